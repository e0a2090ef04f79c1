/*
 * Binds the seven views of a comment row to CommentAdapter.ViewHolder: the header image, the VIP
 * badge, the name, time and content texts, the view itemCommentView and the medal image
 * awardImage. Each lookup must find its id or binding fails. unbind sets every field to null so
 * the holder drops the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // itemCommentView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.item_comment_view, "field 'itemCommentView'");
    target.itemCommentView = view;
    view = finder.findRequiredView(source, R.id.rv_award, "field 'awardImage'");
    target.awardImage = finder.castView(view, R.id.rv_award, "field 'awardImage'");
  }

  @Override public void unbind(T target) {
    target.studentHeaderImg = null;
    target.vipImage = null;
    target.studentNameTv = null;
    target.commentTimeTv = null;
    target.commentContentTv = null;
    target.itemCommentView = null;
    target.awardImage = null;
  }
}
