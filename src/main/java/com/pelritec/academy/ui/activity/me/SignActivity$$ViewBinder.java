/*
 * Wires the sign-in screen's views and click handlers into a SignActivity instance, and clears
 * those references again. bind looks up each required view by id through the ButterKnife Finder
 * and casts it into the matching field of the target. For four ids it also attaches a debouncing
 * click listener that forwards to target.doClick: tv_sign, btn_expand_calendar, iv_sub_month and
 * iv_add_month. unbind nulls the same fourteen fields that bind filled.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class SignActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.me.SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source and puts the quoted description in
   * the message, so every id here must exist in the inflated layout before bind runs.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.calendarView, "field 'mCalendarView'");
    view = finder.findRequiredView(source, R.id.calendarLayout, "field 'mCalendarLayout'");
    target.mCalendarLayout = finder.castView(view, R.id.calendarLayout, "field 'mCalendarLayout'");
    view = finder.findRequiredView(source, R.id.arrow_toggle, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.arrow_toggle, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_top_sign, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top_sign, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_year_month_sign, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_year_month_sign, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_day_sign, "field 'tvSignDay'");
    target.tvSignDay = finder.castView(view, R.id.tv_day_sign, "field 'tvSignDay'");
    view = finder.findRequiredView(source, R.id.tv_get_sign, "field 'tvSignGet'");
    target.tvSignGet = finder.castView(view, R.id.tv_get_sign, "field 'tvSignGet'");
    // tv_sign is both the btnSign field and a click source, so the one lookup feeds both the cast
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'btnSign' and method 'doClick'");
    target.btnSign = finder.castView(view, R.id.tv_sign, "field 'btnSign'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap reaches doClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_sign, "field 'tvSignCount'");
    target.tvSignCount = finder.castView(view, R.id.tv_count_sign, "field 'tvSignCount'");
    view = finder.findRequiredView(source, R.id.rv_task_day, "field 'rvDayTask'");
    target.rvDayTask = finder.castView(view, R.id.rv_task_day, "field 'rvDayTask'");
    view = finder.findRequiredView(source, R.id.rv_task_activity, "field 'rv_task_activity'");
    target.rv_task_activity = finder.castView(view, R.id.rv_task_activity, "field 'rv_task_activity'");
    view = finder.findRequiredView(source, R.id.frame1, "field 'frame1'");
    target.frame1 = finder.castView(view, R.id.frame1, "field 'frame1'");
    view = finder.findRequiredView(source, R.id.frame2, "field 'frame2'");
    target.frame2 = finder.castView(view, R.id.frame2, "field 'frame2'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // These last three views have no field; they are looked up only to attach listeners, and all
    // of them go to the same doClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_expand_calendar, "method 'doClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sub_month, "method 'doClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_month, "method 'doClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.doClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  public void unbind(T target) {
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.ivArrow = null;
    target.tvTop = null;
    target.tvDate = null;
    target.tvSignDay = null;
    target.tvSignGet = null;
    target.btnSign = null;
    target.tvSignCount = null;
    target.rvDayTask = null;
    target.rv_task_activity = null;
    target.frame1 = null;
    target.frame2 = null;
    target.scrollView = null;
  }
}
