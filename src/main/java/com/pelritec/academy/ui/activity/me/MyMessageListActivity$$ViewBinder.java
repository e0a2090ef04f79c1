/*
 * Binds the message list screen: bind looks up the required my_msg_recycl and no_msg_img views in
 * source, casts them to XRecyclerView and ImageView and assigns them to the target's fields;
 * unbind sets both fields back to null.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyMessageListActivity$$ViewBinder<T extends MyMessageListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.liveRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_msg_recycl, "field 'liveRecyclerView'"), R.id.my_msg_recycl, "field 'liveRecyclerView'");
    target.no_msg_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_msg_img, "field 'no_msg_img'"), R.id.no_msg_img, "field 'no_msg_img'");
  }

  @Override public void unbind(T target) {
    target.liveRecyclerView = null;
    target.no_msg_img = null;
  }
}
