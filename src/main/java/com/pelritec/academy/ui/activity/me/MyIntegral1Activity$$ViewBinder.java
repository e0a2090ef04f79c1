/*
 * Binds the views of the points screen into the fields of a MyIntegral1Activity and wires clicks
 * on three of them to its onViewClicked handler. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. unbind nulls the same
 * eight fields, so the pair must be called in that order over the activity's view lifetime.
 */
package com.pelritec.academy.ui.activity.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MyIntegral1Activity$$ViewBinder<T extends MyIntegral1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id used here must exist in that layout; castView then converts the view to
    // the declared field type.
    view = finder.findRequiredView(source, R.id.tabs_myIntegral, "field 'tabsMyIntegral'");
    target.tabsMyIntegral = finder.castView(view, R.id.tabs_myIntegral, "field 'tabsMyIntegral'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.my_back_btn, "field 'myBackBtn' and method 'onViewClicked'");
    target.myBackBtn = finder.castView(view, R.id.my_back_btn, "field 'myBackBtn'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap does not call finish or start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.get_int_lin, "field 'getIntLin' and method 'onViewClicked'");
    target.getIntLin = finder.castView(view, R.id.get_int_lin, "field 'getIntLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.intrgral_shoping_rel, "field 'intrgralShopingRel' and method 'onViewClicked'");
    target.intrgralShopingRel = finder.castView(view, R.id.intrgral_shoping_rel, "field 'intrgralShopingRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_text, "field 'myIntegralText'");
    target.myIntegralText = finder.castView(view, R.id.my_integral_text, "field 'myIntegralText'");
    view = finder.findRequiredView(source, R.id.roseNum_tv, "field 'roseNumTv'");
    target.roseNumTv = finder.castView(view, R.id.roseNum_tv, "field 'roseNumTv'");
    view = finder.findRequiredView(source, R.id.shipNum_tv, "field 'shipNumTv'");
    target.shipNumTv = finder.castView(view, R.id.shipNum_tv, "field 'shipNumTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity stops holding its views; code that runs
    // after this sees null in these fields.
    target.tabsMyIntegral = null;
    target.viewpager = null;
    target.myBackBtn = null;
    target.getIntLin = null;
    target.intrgralShopingRel = null;
    target.myIntegralText = null;
    target.roseNumTv = null;
    target.shipNumTv = null;
  }
}
