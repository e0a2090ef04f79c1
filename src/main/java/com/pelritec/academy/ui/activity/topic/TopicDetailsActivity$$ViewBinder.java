/*
 * Binds and releases the view fields of TopicDetailsActivity. bind looks up each required view by
 * resource id in the given source and casts it into the matching target field. unbind nulls the
 * same eight fields so the activity no longer holds those views. bind can only succeed after the
 * layout holding all eight ids is in place.
 */
package com.pelritec.academy.ui.activity.topic;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

/**
 * T is bounded to TopicDetailsActivity so the binder can assign that activity's package-visible
 * fields directly.
 */
public class TopicDetailsActivity$$ViewBinder<T extends TopicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id named
    // here must exist in the layout. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.guideImage_reply, "field 'guideImageReply'");
    target.guideImageReply = finder.castView(view, R.id.guideImage_reply, "field 'guideImageReply'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.idea_comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.idea_comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.comment_publish_img, "field 'commentPublishTv'");
    target.commentPublishTv = finder.castView(view, R.id.comment_publish_img, "field 'commentPublishTv'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = finder.findRequiredView(source, R.id.include_comment, "field 'includeComment'");
    // includeComment is declared as a plain View, so the found view is assigned without a cast.
    target.includeComment = view;
    view = finder.findRequiredView(source, R.id.fab_edit_topic, "field 'fabEditTopic'");
    target.fabEditTopic = finder.castView(view, R.id.fab_edit_topic, "field 'fabEditTopic'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears every field that bind set; after this the activity must not touch these views until it
   * is bound again.
   */
  @Override public void unbind(T target) {
    target.guideImageReply = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.commentPublishTv = null;
    target.noDataImg = null;
    target.includeComment = null;
    target.fabEditTopic = null;
    target.recyclerView = null;
  }
}
