/*
 * Connects each @Bind field of SignActivityBack to its view in the activity's layout, and later
 * releases those references. ButterKnife.bind(this) in the activity's onCreate leads to bind,
 * which fills all twenty fields from the source. unbind sets the same twenty fields back to null.
 * The ids and types here must match the @Bind annotations in the activity: a field left out here
 * stays null, and a wrong id fails at bind time.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class SignActivityBack$$ViewBinder<T extends com.pelritec.academy.ui.activity.me.SignActivityBack> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Source is the object the views are looked up in, and finder decides how
   * that lookup is done. Every pair of lines below first finds a view by id, then casts it to the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries each view from findRequiredView to
    // castView.
    View view;
    // findRequiredView throws if the id is absent from the layout, and its error names the quoted
    // field. A layout missing any of these ids therefore fails here instead of leaving a null
    // field for the activity to trip over later.
    view = finder.findRequiredView(source, R.id.sign_day_tv, "field 'signDayTv'");
    target.signDayTv = (TextView) finder.castView(view, R.id.sign_day_tv, "field 'signDayTv'");
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'signBtn'");
    target.signBtn = (Button) finder.castView(view, R.id.sign_btn, "field 'signBtn'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.rose_count_tv, "field 'roseCountTv'");
    target.roseCountTv = (TextView) finder.castView(view, R.id.rose_count_tv, "field 'roseCountTv'");
    view = finder.findRequiredView(source, R.id.ship_count_tv, "field 'shipCountTv'");
    target.shipCountTv = (TextView) finder.castView(view, R.id.ship_count_tv, "field 'shipCountTv'");
    // The seven day circles, and after them the seven day labels, are bound in slot order 1 to 7.
    // The activity's calendar code addresses them by these slot numbers, so each id must stay with
    // its matching field.
    view = finder.findRequiredView(source, R.id.day_1_img, "field 'day_1_img'");
    target.day_1_img = (ImageView) finder.castView(view, R.id.day_1_img, "field 'day_1_img'");
    view = finder.findRequiredView(source, R.id.day_2_img, "field 'day_2_img'");
    target.day_2_img = (ImageView) finder.castView(view, R.id.day_2_img, "field 'day_2_img'");
    view = finder.findRequiredView(source, R.id.day_3_img, "field 'day_3_img'");
    target.day_3_img = (ImageView) finder.castView(view, R.id.day_3_img, "field 'day_3_img'");
    view = finder.findRequiredView(source, R.id.day_4_img, "field 'day_4_img'");
    target.day_4_img = (ImageView) finder.castView(view, R.id.day_4_img, "field 'day_4_img'");
    view = finder.findRequiredView(source, R.id.day_5_img, "field 'day_5_img'");
    target.day_5_img = (ImageView) finder.castView(view, R.id.day_5_img, "field 'day_5_img'");
    view = finder.findRequiredView(source, R.id.day_6_img, "field 'day_6_img'");
    target.day_6_img = (ImageView) finder.castView(view, R.id.day_6_img, "field 'day_6_img'");
    view = finder.findRequiredView(source, R.id.day_7_img, "field 'day_7_img'");
    target.day_7_img = (ImageView) finder.castView(view, R.id.day_7_img, "field 'day_7_img'");
    view = finder.findRequiredView(source, R.id.day_1_tv, "field 'day_1_tv'");
    target.day_1_tv = (TextView) finder.castView(view, R.id.day_1_tv, "field 'day_1_tv'");
    view = finder.findRequiredView(source, R.id.day_2_tv, "field 'day_2_tv'");
    target.day_2_tv = (TextView) finder.castView(view, R.id.day_2_tv, "field 'day_2_tv'");
    view = finder.findRequiredView(source, R.id.day_3_tv, "field 'day_3_tv'");
    target.day_3_tv = (TextView) finder.castView(view, R.id.day_3_tv, "field 'day_3_tv'");
    view = finder.findRequiredView(source, R.id.day_4_tv, "field 'day_4_tv'");
    target.day_4_tv = (TextView) finder.castView(view, R.id.day_4_tv, "field 'day_4_tv'");
    view = finder.findRequiredView(source, R.id.day_5_tv, "field 'day_5_tv'");
    target.day_5_tv = (TextView) finder.castView(view, R.id.day_5_tv, "field 'day_5_tv'");
    view = finder.findRequiredView(source, R.id.day_6_tv, "field 'day_6_tv'");
    target.day_6_tv = (TextView) finder.castView(view, R.id.day_6_tv, "field 'day_6_tv'");
    view = finder.findRequiredView(source, R.id.day_7_tv, "field 'day_7_tv'");
    target.day_7_tv = (TextView) finder.castView(view, R.id.day_7_tv, "field 'day_7_tv'");
    // The explanation image is bound last. The activity fills it with a drawable through Glide as
    // soon as binding is done.
    view = finder.findRequiredView(source, R.id.incentive_explain_img, "field 'incentiveExplainImg'");
    target.incentiveExplainImg = (ImageView) finder.castView(view, R.id.incentive_explain_img, "field 'incentiveExplainImg'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views after unbinding.
   * This list must stay in step with bind whenever a field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.signDayTv = null;
    target.signBtn = null;
    target.integralTv = null;
    target.roseCountTv = null;
    target.shipCountTv = null;
    target.day_1_img = null;
    target.day_2_img = null;
    target.day_3_img = null;
    target.day_4_img = null;
    target.day_5_img = null;
    target.day_6_img = null;
    target.day_7_img = null;
    target.day_1_tv = null;
    target.day_2_tv = null;
    target.day_3_tv = null;
    target.day_4_tv = null;
    target.day_5_tv = null;
    target.day_6_tv = null;
    target.day_7_tv = null;
    target.incentiveExplainImg = null;
  }
}
