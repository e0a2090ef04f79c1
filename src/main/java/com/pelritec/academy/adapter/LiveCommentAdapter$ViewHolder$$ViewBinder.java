/*
 * Connects seven views of a LiveCommentAdapter.ViewHolder to the comment row layout through
 * ButterKnife. bind finds each required id in the source. For six of them it casts the view to the
 * field's type, and the remaining one is assigned as a plain View. unbind sets all seven fields to
 * null, releasing the holder's hold on the row views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LiveCommentAdapter$ViewHolder$$ViewBinder<T extends LiveCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent, so the layout
    // must contain all seven.
    view = finder.findRequiredView(source, R.id.student_header_img, "field 'studentHeaderImg'");
    target.studentHeaderImg = finder.castView(view, R.id.student_header_img, "field 'studentHeaderImg'");
    view = finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'");
    target.vipImage = finder.castView(view, R.id.vipImage, "field 'vipImage'");
    view = finder.findRequiredView(source, R.id.student_name_tv, "field 'studentNameTv'");
    target.studentNameTv = finder.castView(view, R.id.student_name_tv, "field 'studentNameTv'");
    view = finder.findRequiredView(source, R.id.comment_time_tv, "field 'commentTimeTv'");
    target.commentTimeTv = finder.castView(view, R.id.comment_time_tv, "field 'commentTimeTv'");
    view = finder.findRequiredView(source, R.id.comment_content_tv, "field 'commentContentTv'");
    target.commentContentTv = finder.castView(view, R.id.comment_content_tv, "field 'commentContentTv'");
    // live_comment_view is typed as a plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.live_comment_view, "field 'live_comment_view'");
    target.live_comment_view = view;
    // The awardImage field is filled from rv_award; the id and the field name differ.
    view = finder.findRequiredView(source, R.id.rv_award, "field 'awardImage'");
    target.awardImage = finder.castView(view, R.id.rv_award, "field 'awardImage'");
  }

  @Override
  public void unbind(T target) {
    target.studentHeaderImg = null;
    target.vipImage = null;
    target.studentNameTv = null;
    target.commentTimeTv = null;
    target.commentContentTv = null;
    target.live_comment_view = null;
    target.awardImage = null;
  }
}
