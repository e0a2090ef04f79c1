/*
 * Connects PublishTopicActivity's three view fields to views in its layout: bind finds each view
 * by resource id and casts it into the field, and unbind clears the same fields.
 */
package com.pelritec.academy.ui.activity.topic;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;

import zhouyou.flexbox.widget.TagFlowLayout;

public class PublishTopicActivity$$ViewBinder<T extends PublishTopicActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so a layout missing any of these views fails
    // at bind time; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.contentEdit = null;
    target.gridView = null;
    target.flowLayout = null;
  }
}
