/*
 * Binds the cooperation screen's four fields to their layout ids and clears them again on unbind:
 * the empty-state LinearLayout, the category TagFlowLayout, the ImageView that toggles the popup,
 * and the case RecyclerView. bind runs from ButterKnife.bind(this) in the activity. A missing id
 * makes findRequiredView fail with the field named in its message, and castView converts each view
 * to the field's type.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CooperationCaseActivity$$ViewBinder<T extends CooperationCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView_cooperation, "field 'emptyViewCooperation'");
    target.emptyViewCooperation = finder.castView(view, R.id.emptyView_cooperation, "field 'emptyViewCooperation'");
    view = finder.findRequiredView(source, R.id.item_title_cooperation, "field 'itemTitleCooperation'");
    target.itemTitleCooperation = finder.castView(view, R.id.item_title_cooperation, "field 'itemTitleCooperation'");
    view = finder.findRequiredView(source, R.id.showCooperation, "field 'showCooperation'");
    target.showCooperation = finder.castView(view, R.id.showCooperation, "field 'showCooperation'");
    view = finder.findRequiredView(source, R.id.recycler_cooperation1, "field 'recyclerCooperation1'");
    target.recyclerCooperation1 = finder.castView(view, R.id.recycler_cooperation1, "field 'recyclerCooperation1'");
  }

  /**
   * After this the activity must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.emptyViewCooperation = null;
    target.itemTitleCooperation = null;
    target.showCooperation = null;
    target.recyclerCooperation1 = null;
  }
}
