/*
 * Connects the comment fragment's fields to the views in its layout. bind looks up each view by id
 * and assigns it to its field, and unbind sets the same six fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class ClassCommentFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.ClassCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every one of
    // these views must exist in the inflated layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.refresh_class_comment, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_class_comment, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.commentList_recycl, "field 'commentRecyclerView'");
    target.commentRecyclerView = finder.castView(view, R.id.commentList_recycl, "field 'commentRecyclerView'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.comment_publish_tv, "field 'commentPublishTv'");
    target.commentPublishTv = finder.castView(view, R.id.comment_publish_tv, "field 'commentPublishTv'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = finder.findRequiredView(source, R.id.include_comment, "field 'commentLayout'");
    // commentLayout is declared as a plain View, so it is assigned without a cast step.
    target.commentLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's hold on the view tree once it is unbound.
    target.refreshLayout = null;
    target.commentRecyclerView = null;
    target.commentEdit = null;
    target.commentPublishTv = null;
    target.noDataImg = null;
    target.commentLayout = null;
  }
}
