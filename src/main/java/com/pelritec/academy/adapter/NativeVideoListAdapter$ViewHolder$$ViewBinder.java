/*
 * Assigns the five row views of NativeVideoListAdapter.ViewHolder by resource id and clears them
 * again. bind finds each id in source, stops with the field name if the id is missing, and casts
 * the view to the field's type. unbind sets the same five fields to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class NativeVideoListAdapter$ViewHolder$$ViewBinder<T extends NativeVideoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_cover_img, "field 'video_cover_img'");
    target.video_cover_img = finder.castView(view, R.id.video_cover_img, "field 'video_cover_img'");
    view = finder.findRequiredView(source, R.id.video_name_tv, "field 'video_name_tv'");
    target.video_name_tv = finder.castView(view, R.id.video_name_tv, "field 'video_name_tv'");
    view = finder.findRequiredView(source, R.id.video_duration_tv, "field 'video_duration_tv'");
    target.video_duration_tv = finder.castView(view, R.id.video_duration_tv, "field 'video_duration_tv'");
    view = finder.findRequiredView(source, R.id.video_size_tv, "field 'video_size_tv'");
    target.video_size_tv = finder.castView(view, R.id.video_size_tv, "field 'video_size_tv'");
    view = finder.findRequiredView(source, R.id.item_video_rel, "field 'item_video_rel'");
    target.item_video_rel = finder.castView(view, R.id.item_video_rel, "field 'item_video_rel'");
  }

  /**
   * After this, every bound field of the holder reads as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.video_cover_img = null;
    target.video_name_tv = null;
    target.video_duration_tv = null;
    target.video_size_tv = null;
    target.item_video_rel = null;
  }
}
