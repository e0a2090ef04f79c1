/*
 * Fills and clears the view fields of AllianceCommentRecAdapter.ViewHolder for ButterKnife, which
 * finds this class by the holder's name followed by "$$ViewBinder". bind looks up each id in the
 * row view with findRequiredView, which fails with the quoted field description when the id is
 * absent. castView then converts the view to the field's declared type. unbind sets every field
 * back to null so the holder no longer points at the views.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AllianceCommentRecAdapter$ViewHolder$$ViewBinder<T extends AllianceCommentRecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each looked-up view in turn.
        View view;
        view = finder.findRequiredView(source, R.id.student_header_img, "field 'student_header_img'");
        // castView reports a type mismatch using the same field description, so the message names
        // the holder field.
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
        // From here several ids map to fields with other names, e.g. rv_award to awardImage and
        // tv_name_alliance to tvAllianceName; the quoted text always names the field, not the id.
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
        // replyLayout is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.layout_reply, "field 'replyLayout'");
        target.replyLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the same eighteen fields that bind set, in the same order.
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
