/*
 * Copies four views out of a hot class row into a HomeClassAdapter.ViewHolder and clears them
 * again: the thumbnail, title, viewer count and state text.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class HomeClassAdapter$ViewHolder$$ViewBinder<T extends HomeClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if item_hot_class lacks that id, and
   * each cast needs the view to match its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_thumb_img, "field 'classThumbImg'");
    target.classThumbImg = finder.castView(view, R.id.class_thumb_img, "field 'classThumbImg'");
    view = finder.findRequiredView(source, R.id.class_title_tv, "field 'classTitilTv'");
    target.classTitilTv = finder.castView(view, R.id.class_title_tv, "field 'classTitilTv'");
    view = finder.findRequiredView(source, R.id.class_look_count_tv, "field 'lookCountTv'");
    target.lookCountTv = finder.castView(view, R.id.class_look_count_tv, "field 'lookCountTv'");
    view = finder.findRequiredView(source, R.id.class_state_tv, "field 'classStateTv'");
    target.classStateTv = finder.castView(view, R.id.class_state_tv, "field 'classStateTv'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.classThumbImg = null;
    target.classTitilTv = null;
    target.lookCountTv = null;
    target.classStateTv = null;
  }
}
