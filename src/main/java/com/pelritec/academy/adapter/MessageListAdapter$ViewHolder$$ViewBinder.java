/*
 * Copies the five views of a message row into a MessageListAdapter.ViewHolder and releases them
 * again. bind looks up each id as a required view and casts it to the field's type, so a missing
 * id or a view of another type fails with the quoted field name. The holder constructor sizes
 * messageCoverImg right after this binding, so that field is set before it is read.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_cover_img, "field 'messageCoverImg'");
    target.messageCoverImg = finder.castView(view, R.id.message_cover_img, "field 'messageCoverImg'");
    view = finder.findRequiredView(source, R.id.message_title_tv, "field 'messageTitleTv'");
    target.messageTitleTv = finder.castView(view, R.id.message_title_tv, "field 'messageTitleTv'");
    view = finder.findRequiredView(source, R.id.message_time_tv, "field 'messageTimeTv'");
    target.messageTimeTv = finder.castView(view, R.id.message_time_tv, "field 'messageTimeTv'");
    view = finder.findRequiredView(source, R.id.message_des_tv, "field 'messageDesTv'");
    target.messageDesTv = finder.castView(view, R.id.message_des_tv, "field 'messageDesTv'");
    view = finder.findRequiredView(source, R.id.item_message_lin, "field 'itemMessageLin'");
    target.itemMessageLin = finder.castView(view, R.id.item_message_lin, "field 'itemMessageLin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the row views be released while the holder object lives on.
    target.messageCoverImg = null;
    target.messageTitleTv = null;
    target.messageTimeTv = null;
    target.messageDesTv = null;
    target.itemMessageLin = null;
  }
}
