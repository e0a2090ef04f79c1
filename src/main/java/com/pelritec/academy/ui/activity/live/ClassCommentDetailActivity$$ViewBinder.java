/*
 * Binds the comment-detail activity's view fields and click handlers from the inflated source by
 * resource id, then clears those fields on unbind. bind finds each required view, casts it to the
 * field's declared type and assigns it to the target. Two views get click listeners that forward
 * to target.doClick, which then switches on the clicked view's id. unbind nulls the same nine
 * fields but leaves the listeners set on the views.
 */
package com.pelritec.academy.ui.activity.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

public class ClassCommentDetailActivity$$ViewBinder<T extends ClassCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup. The quoted text such as "field 'ivHeader'" only
    // names the member in the error ButterKnife raises when a required id is missing from the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout_class, "field 'refreshLayout'");
    // castView converts the found view to the type of the field being assigned, so a layout view
    // of the wrong class fails here during bind rather than later.
    target.refreshLayout = finder.castView(view, R.id.refresh_layout_class, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name_comment, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name_comment, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time_comment, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time_comment, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.vipImage, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.vipImage, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.rv_award, "field 'rvAward'");
    target.rvAward = finder.castView(view, R.id.rv_award, "field 'rvAward'");
    view = finder.findRequiredView(source, R.id.tv_content_comment, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content_comment, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rv_reply, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_reply, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.comment_edit, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.iv_reply_owner, "method 'doClick'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap on a bound view reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Both click targets call the same doClick, so the activity must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.comment_publish_tv, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the two click listeners stay attached and still hold
    // the target.
    target.refreshLayout = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivVip = null;
    target.rvAward = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.etComment = null;
  }
}
