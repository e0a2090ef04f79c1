/*
 * Binds the ten views of a topic-comment row holder. Each id is found in the source and stored on
 * the target, and unbind nulls all ten so the holder drops its row views. A missing id makes bind
 * throw, with the quoted field name in the message.
 */
package com.pelritec.academy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TopicCommentListAdapter$ViewHolder$$ViewBinder<T extends TopicCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_header_img, "field 'studentHeaderImg'");
    target.studentHeaderImg = finder.castView(view, R.id.student_header_img, "field 'studentHeaderImg'");
    view = finder.findRequiredView(source, R.id.official_img, "field 'officialImg'");
    target.officialImg = finder.castView(view, R.id.official_img, "field 'officialImg'");
    view = finder.findRequiredView(source, R.id.student_name_tv, "field 'studentNameTv'");
    target.studentNameTv = finder.castView(view, R.id.student_name_tv, "field 'studentNameTv'");
    view = finder.findRequiredView(source, R.id.comment_time_tv, "field 'commentTimeTv'");
    target.commentTimeTv = finder.castView(view, R.id.comment_time_tv, "field 'commentTimeTv'");
    view = finder.findRequiredView(source, R.id.comment_content_tv, "field 'commentContentTv'");
    target.commentContentTv = finder.castView(view, R.id.comment_content_tv, "field 'commentContentTv'");
    view = finder.findRequiredView(source, R.id.comment_id_tv, "field 'commentIdTv'");
    target.commentIdTv = finder.castView(view, R.id.comment_id_tv, "field 'commentIdTv'");
    // itemCommentView is kept as a plain View. Unlike the other fields, no cast is made, so any
    // view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.item_comment_view, "field 'itemCommentView'");
    target.itemCommentView = view;
    view = finder.findRequiredView(source, R.id.comment_content_lin, "field 'commentContentLin'");
    target.commentContentLin = finder.castView(view, R.id.comment_content_lin, "field 'commentContentLin'");
    view = finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'");
    target.vipImage = finder.castView(view, R.id.vipImage, "field 'vipImage'");
    // rvAward must be a RecyclerView. The holder's constructor sets its layout manager and adapter
    // right after ButterKnife.bind, so this assignment has to succeed first.
    view = finder.findRequiredView(source, R.id.rv_award, "field 'rvAward'");
    target.rvAward = finder.castView(view, R.id.rv_award, "field 'rvAward'");
  }

  /**
   * Only the view fields are cleared. The holder's awardAdapter is left as it is.
   */
  @Override public void unbind(T target) {
    target.studentHeaderImg = null;
    target.officialImg = null;
    target.studentNameTv = null;
    target.commentTimeTv = null;
    target.commentContentTv = null;
    target.commentIdTv = null;
    target.itemCommentView = null;
    target.commentContentLin = null;
    target.vipImage = null;
    target.rvAward = null;
  }
}
