/*
 * Looks up each view that a row of AllianceCommentAbListAdapter needs by id, casts it to the
 * holder field's type and assigns it, then sets every field back to null on unbind.
 * ButterKnife.bind on AllianceCommentAbListAdapter.ViewHolder reaches this binder through its
 * class name. The ids and field names here must therefore match the holder's @Bind annotations,
 * and adding a holder field means adding both an assignment and a clearing line.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

public class AllianceCommentAbListAdapter$ViewHolder$$ViewBinder<T extends AllianceCommentAbListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup. findRequiredView throws if the id is missing
        // from the row and names the given field text; castView throws if the found view is not of
        // the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.student_header_img, "field 'student_header_img'");
        target.student_header_img = finder.castView(view, R.id.student_header_img, "field 'student_header_img'");
        view = finder.findRequiredView(source, R.id.student_name_tv, "field 'student_name_tv'");
        target.student_name_tv = finder.castView(view, R.id.student_name_tv, "field 'student_name_tv'");
        view = finder.findRequiredView(source, R.id.student_id_tv, "field 'student_id_tv'");
        target.student_id_tv = finder.castView(view, R.id.student_id_tv, "field 'student_id_tv'");
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
        target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
        view = finder.findRequiredView(source, R.id.scores_tv, "field 'scores_tv'");
        target.scores_tv = finder.castView(view, R.id.scores_tv, "field 'scores_tv'");
        view = finder.findRequiredView(source, R.id.comment_content_tv, "field 'comment_content_tv'");
        target.comment_content_tv = finder.castView(view, R.id.comment_content_tv, "field 'comment_content_tv'");
        view = finder.findRequiredView(source, R.id.comment_img, "field 'comment_img'");
        target.comment_img = finder.castView(view, R.id.comment_img, "field 'comment_img'");
        view = finder.findRequiredView(source, R.id.comment_time_tv, "field 'comment_time_tv'");
        target.comment_time_tv = finder.castView(view, R.id.comment_time_tv, "field 'comment_time_tv'");
        view = finder.findRequiredView(source, R.id.zan_num_tv, "field 'zan_num_tv'");
        target.zan_num_tv = finder.castView(view, R.id.zan_num_tv, "field 'zan_num_tv'");
        view = finder.findRequiredView(source, R.id.like_img, "field 'like_img'");
        target.like_img = finder.castView(view, R.id.like_img, "field 'like_img'");
        view = finder.findRequiredView(source, R.id.dianzan_lin, "field 'dianzan_lin'");
        target.dianzan_lin = finder.castView(view, R.id.dianzan_lin, "field 'dianzan_lin'");
        view = finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'");
        target.vipImage = finder.castView(view, R.id.vipImage, "field 'vipImage'");
        // Here the rv_award id feeds the field named awardImage, matching the holder's
        // @Bind(R.id.rv_award) on that field.
        view = finder.findRequiredView(source, R.id.rv_award, "field 'awardImage'");
        target.awardImage = finder.castView(view, R.id.rv_award, "field 'awardImage'");
        view = finder.findRequiredView(source, R.id.img_alliance, "field 'img_alliance'");
        target.img_alliance = finder.castView(view, R.id.img_alliance, "field 'img_alliance'");
        view = finder.findRequiredView(source, R.id.tv_name_alliance, "field 'tvAllianceName'");
        target.tvAllianceName = finder.castView(view, R.id.tv_name_alliance, "field 'tvAllianceName'");
        view = finder.findRequiredView(source, R.id.tv_time_reply, "field 'tvReplyTime'");
        target.tvReplyTime = finder.castView(view, R.id.tv_time_reply, "field 'tvReplyTime'");
        view = finder.findRequiredView(source, R.id.tv_content_reply, "field 'tvReplyContent'");
        target.tvReplyContent = finder.castView(view, R.id.tv_content_reply, "field 'tvReplyContent'");
        // No cast is needed because replyLayout is declared as a plain View.
        view = finder.findRequiredView(source, R.id.layout_reply, "field 'replyLayout'");
        target.replyLayout = view;
    }

    /**
     * Clearing the fields drops the holder's references to the row's views. There is one line for
     * each of the eighteen fields assigned in bind.
     */
    @Override public void unbind(T target) {
        target.student_header_img = null;
        target.student_name_tv = null;
        target.student_id_tv = null;
        target.ratingbar = null;
        target.scores_tv = null;
        target.comment_content_tv = null;
        target.comment_img = null;
        target.comment_time_tv = null;
        target.zan_num_tv = null;
        target.like_img = null;
        target.dianzan_lin = null;
        target.vipImage = null;
        target.awardImage = null;
        target.img_alliance = null;
        target.tvAllianceName = null;
        target.tvReplyTime = null;
        target.tvReplyContent = null;
        target.replyLayout = null;
    }
}
