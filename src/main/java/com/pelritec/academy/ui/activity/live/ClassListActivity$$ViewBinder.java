/*
 * Copies views out of a layout into the fields of a ClassListActivity. bind looks up each id in
 * the source, requires it to be present and casts it to the field's type. unbind later clears the
 * same twelve fields. bind must run after the activity's content view is set, since every lookup
 * is required.
 */
package com.pelritec.academy.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

/**
 * The type bound lets the same binder fill any subclass of ClassListActivity, because it only
 * touches fields declared there.
 */
public class ClassListActivity$$ViewBinder<T extends ClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.no_course_img, "field 'no_course_img'");
    // castView converts the found view to the target field's type; the text argument only labels
    // the field in error messages.
    target.no_course_img = finder.castView(view, R.id.no_course_img, "field 'no_course_img'");
    view = finder.findRequiredView(source, R.id.class_list_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.class_list_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.filtr_lin, "field 'include_filtr'");
    target.include_filtr = finder.castView(view, R.id.filtr_lin, "field 'include_filtr'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.serier_tv, "field 'serierTv'");
    target.serierTv = finder.castView(view, R.id.serier_tv, "field 'serierTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.model_tv, "field 'modelTv'");
    target.modelTv = finder.castView(view, R.id.model_tv, "field 'modelTv'");
    view = finder.findRequiredView(source, R.id.obj_tv, "field 'objTv'");
    target.objTv = finder.castView(view, R.id.obj_tv, "field 'objTv'");
    view = finder.findRequiredView(source, R.id.serier_img, "field 'serierImg'");
    target.serierImg = finder.castView(view, R.id.serier_img, "field 'serierImg'");
    view = finder.findRequiredView(source, R.id.type_img, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.type_img, "field 'typeImg'");
    view = finder.findRequiredView(source, R.id.model_img, "field 'modelImg'");
    target.modelImg = finder.castView(view, R.id.model_img, "field 'modelImg'");
    view = finder.findRequiredView(source, R.id.obj_img, "field 'objImg'");
    target.objImg = finder.castView(view, R.id.obj_img, "field 'objImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above drops the activity's references to its views, so any access
    // after unbind meets null.
    target.no_course_img = null;
    target.liveRecyclerView = null;
    target.include_filtr = null;
    target.searchEdit = null;
    target.serierTv = null;
    target.typeTv = null;
    target.modelTv = null;
    target.objTv = null;
    target.serierImg = null;
    target.typeImg = null;
    target.modelImg = null;
    target.objImg = null;
  }
}
