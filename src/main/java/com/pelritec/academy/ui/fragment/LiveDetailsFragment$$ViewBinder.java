/*
 * Connects LiveDetailsFragment to its layout. bind finds seven views by id, each one required,
 * casts six of them to TextView and one to AbListView, and stores each in the matching field.
 * unbind sets all seven fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.AbListView;

public class LiveDetailsFragment$$ViewBinder<T extends LiveDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when a view is missing or
    // has another type.
    view = finder.findRequiredView(source, R.id.live_state_tv, "field 'liveStateTv'");
    target.liveStateTv = (TextView) finder.castView(view, R.id.live_state_tv, "field 'liveStateTv'");
    view = finder.findRequiredView(source, R.id.live_name_tv, "field 'liveNameTv'");
    target.liveNameTv = (TextView) finder.castView(view, R.id.live_name_tv, "field 'liveNameTv'");
    view = finder.findRequiredView(source, R.id.applyNum_tv, "field 'applyNumTv'");
    target.applyNumTv = (TextView) finder.castView(view, R.id.applyNum_tv, "field 'applyNumTv'");
    view = finder.findRequiredView(source, R.id.pvNum_tv, "field 'pvNumTv'");
    target.pvNumTv = (TextView) finder.castView(view, R.id.pvNum_tv, "field 'pvNumTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.live_des_tv, "field 'liveDesTv'");
    target.liveDesTv = (TextView) finder.castView(view, R.id.live_des_tv, "field 'liveDesTv'");
    view = finder.findRequiredView(source, R.id.tracher_ablistview, "field 'tracherAblistview'");
    // tracher_ablistview must be an AbListView in the layout, or castView fails.
    target.tracherAblistview = (AbListView) finder.castView(view, R.id.tracher_ablistview, "field 'tracherAblistview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code that touches them must run between bind and
    // unbind.
    target.liveStateTv = null;
    target.liveNameTv = null;
    target.applyNumTv = null;
    target.pvNumTv = null;
    target.integralTv = null;
    target.liveDesTv = null;
    target.tracherAblistview = null;
  }
}
