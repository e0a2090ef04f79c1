/*
 * Assigns the avatar ImageView and the name, time and content TextViews of a
 * LaxinRecordAdapter.ViewHolder through ButterKnife. bind requires each id to be present in the
 * source and casts it to the field's type. unbind releases all four references.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LaxinRecordAdapter$ViewHolder$$ViewBinder<T extends LaxinRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes ButterKnife fail, with an error that names
    // the quoted field.
    view = finder.findRequiredView(source, R.id.iv_avatar_item, "field 'iv_avatar_item'");
    target.iv_avatar_item = finder.castView(view, R.id.iv_avatar_item, "field 'iv_avatar_item'");
    view = finder.findRequiredView(source, R.id.tv_name_item, "field 'tv_name_item'");
    target.tv_name_item = finder.castView(view, R.id.tv_name_item, "field 'tv_name_item'");
    view = finder.findRequiredView(source, R.id.tv_time_item, "field 'tv_time_item'");
    target.tv_time_item = finder.castView(view, R.id.tv_time_item, "field 'tv_time_item'");
    view = finder.findRequiredView(source, R.id.tv_content_item, "field 'tv_content_item'");
    target.tv_content_item = finder.castView(view, R.id.tv_content_item, "field 'tv_content_item'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, so the holder no longer keeps the views.
    target.iv_avatar_item = null;
    target.tv_name_item = null;
    target.tv_time_item = null;
    target.tv_content_item = null;
  }
}
