/*
 * Connects the certificate screen's views to the activity's fields and sends clicks on the buy
 * button and the topic row to the activity's one click handler. bind must run before the activity
 * touches any bound field, and unbind nulls those fields again.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MyCertificateActivity$$ViewBinder<T extends MyCertificateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here rather than
   * leaving a null field; the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.cover_img, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.cerificate_price_tv, "field 'cerificatePriceTv'");
    target.cerificatePriceTv = finder.castView(view, R.id.cerificate_price_tv, "field 'cerificatePriceTv'");
    view = finder.findRequiredView(source, R.id.haveRight_tv, "field 'haveRightTv'");
    target.haveRightTv = finder.castView(view, R.id.haveRight_tv, "field 'haveRightTv'");
    view = finder.findRequiredView(source, R.id.regard_tv, "field 'regardTv'");
    target.regardTv = finder.castView(view, R.id.regard_tv, "field 'regardTv'");
    view = finder.findRequiredView(source, R.id.tv_title_condition, "field 'conditionTitle'");
    target.conditionTitle = finder.castView(view, R.id.tv_title_condition, "field 'conditionTitle'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'conditionTv'");
    target.conditionTv = finder.castView(view, R.id.condition_tv, "field 'conditionTv'");
    view = finder.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin'");
    target.bottomLin = finder.castView(view, R.id.bottom_lin, "field 'bottomLin'");
    view = finder.findRequiredView(source, R.id.topic_lin, "field 'topicLin'");
    target.topicLin = finder.castView(view, R.id.topic_lin, "field 'topicLin'");
    // The buy view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onClickListener'");
    target.buyTv = finder.castView(view, R.id.buy_tv, "field 'buyTv'");
    // The debouncing listener keeps a quick double tap from running the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    // The topic row has no field, only the shared click handler, which tells it apart from the buy
    // button by view id.
    view = finder.findRequiredView(source, R.id.topic_rel, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.coverImg = null;
    target.cerificatePriceTv = null;
    target.haveRightTv = null;
    target.regardTv = null;
    target.conditionTitle = null;
    target.conditionTv = null;
    target.bottomLin = null;
    target.topicLin = null;
    target.buyTv = null;
  }
}
