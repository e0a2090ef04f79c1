/*
 * Wires the seven views of one course row into the fields of a HotNewListAdapter.ViewHolder, and
 * clears them again. bind looks up each view by resource id in the source and casts it to the
 * field's type. unbind nulls the same fields so the holder no longer holds the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class HotNewListAdapter$ViewHolder$$ViewBinder<T extends HotNewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup before its cast into the matching field.
    View view;
    // findRequiredView fails if the id is not in the source. The quoted text names the field in
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.class_cover_img, "field 'classCoverImg'");
    target.classCoverImg = (ImageView) finder.castView(view, R.id.class_cover_img, "field 'classCoverImg'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'classNameTv'");
    target.classNameTv = (TextView) finder.castView(view, R.id.class_name_tv, "field 'classNameTv'");
    view = finder.findRequiredView(source, R.id.class_time_tv, "field 'classTimeTv'");
    target.classTimeTv = (TextView) finder.castView(view, R.id.class_time_tv, "field 'classTimeTv'");
    // The field readCountTv is fed from hot_read_count_tv, so here the field name and the id name
    // differ.
    view = finder.findRequiredView(source, R.id.hot_read_count_tv, "field 'readCountTv'");
    target.readCountTv = (TextView) finder.castView(view, R.id.hot_read_count_tv, "field 'readCountTv'");
    view = finder.findRequiredView(source, R.id.section_tv, "field 'sectionTv'");
    target.sectionTv = (TextView) finder.castView(view, R.id.section_tv, "field 'sectionTv'");
    view = finder.findRequiredView(source, R.id.class_hour_tv, "field 'classHourTv'");
    target.classHourTv = (TextView) finder.castView(view, R.id.class_hour_tv, "field 'classHourTv'");
    view = finder.findRequiredView(source, R.id.commentNum_tv, "field 'commentNumTv'");
    target.commentNumTv = (TextView) finder.castView(view, R.id.commentNum_tv, "field 'commentNumTv'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is nulled, so the holder must be bound again before any field is used.
    target.classCoverImg = null;
    target.classNameTv = null;
    target.classTimeTv = null;
    target.readCountTv = null;
    target.sectionTv = null;
    target.classHourTv = null;
    target.commentNumTv = null;
  }
}
