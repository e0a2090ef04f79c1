/*
 * Looks up each view that a live-list row's ViewHolder needs in the row layout and stores it, cast
 * to the field's type, in the matching holder field. unbind clears the same nine fields to null.
 * The holder's constructor triggers bind, so every field is filled before the adapter's
 * onBindViewHolder reads it.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LiveListAdapter$ViewHolder$$ViewBinder<T extends LiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field given in its last argument when the id
   * is absent from source, so a layout missing any of these ids breaks when the holder is built
   * rather than later with a null. castView converts the found view to the declared field type,
   * which is ImageView, TextView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_cover_img, "field 'liveCoverImg'");
    target.liveCoverImg = finder.castView(view, R.id.live_cover_img, "field 'liveCoverImg'");
    view = finder.findRequiredView(source, R.id.live_ing_img, "field 'liveIngImg'");
    target.liveIngImg = finder.castView(view, R.id.live_ing_img, "field 'liveIngImg'");
    view = finder.findRequiredView(source, R.id.live_foreshow_tv, "field 'liveForeshowTv'");
    target.liveForeshowTv = finder.castView(view, R.id.live_foreshow_tv, "field 'liveForeshowTv'");
    view = finder.findRequiredView(source, R.id.live_back_rel, "field 'liveBackRel'");
    target.liveBackRel = finder.castView(view, R.id.live_back_rel, "field 'liveBackRel'");
    view = finder.findRequiredView(source, R.id.live_out_rel, "field 'liveOutRel'");
    target.liveOutRel = finder.castView(view, R.id.live_out_rel, "field 'liveOutRel'");
    view = finder.findRequiredView(source, R.id.live_name_tv, "field 'liveNameTv'");
    target.liveNameTv = finder.castView(view, R.id.live_name_tv, "field 'liveNameTv'");
    view = finder.findRequiredView(source, R.id.live_time_tv, "field 'liveTimeTv'");
    target.liveTimeTv = finder.castView(view, R.id.live_time_tv, "field 'liveTimeTv'");
    view = finder.findRequiredView(source, R.id.read_count_tv, "field 'readCountTv'");
    target.readCountTv = finder.castView(view, R.id.read_count_tv, "field 'readCountTv'");
    view = finder.findRequiredView(source, R.id.appoint_count_tv, "field 'appointPountTv'");
    target.appointPountTv = finder.castView(view, R.id.appoint_count_tv, "field 'appointPountTv'");
  }

  /**
   * Drops every view reference the bind step set and leaves the holder's fields null, so the
   * holder must not be used for display afterwards.
   */
  @Override public void unbind(T target) {
    target.liveCoverImg = null;
    target.liveIngImg = null;
    target.liveForeshowTv = null;
    target.liveBackRel = null;
    target.liveOutRel = null;
    target.liveNameTv = null;
    target.liveTimeTv = null;
    target.readCountTv = null;
    target.appointPountTv = null;
  }
}
