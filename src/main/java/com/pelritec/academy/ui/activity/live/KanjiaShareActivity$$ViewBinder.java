/*
 * Attaches KanjiaShareActivity's twelve view fields to its layout and clears them on unbind, in
 * ButterKnife's generated form. Besides assigning the fields, bind routes clicks on the cut-price
 * text view to target.doClick through a debouncing listener. That is the only click handling set
 * up here.
 */
package com.pelritec.academy.ui.activity.live;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class KanjiaShareActivity$$ViewBinder<T extends KanjiaShareActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    // This description names both the field and the method because a single lookup serves both. A
    // missing view is reported against either of them.
    view = finder.findRequiredView(source, R.id.tv_cut_price, "field 'tv_cut_price' and method 'doClick'");
    target.tv_cut_price = finder.castView(view, R.id.tv_cut_price, "field 'tv_cut_price'");
    // The debouncing listener filters rapid repeat clicks before they reach doClick, which then
    // applies its own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it, and the view keeps the
        // activity reachable for as long as it holds this listener.
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.li_login, "field 'li_login'");
    target.li_login = finder.castView(view, R.id.li_login, "field 'li_login'");
    view = finder.findRequiredView(source, R.id.cl_guide, "field 'cl_guide'");
    target.cl_guide = finder.castView(view, R.id.cl_guide, "field 'cl_guide'");
    view = finder.findRequiredView(source, R.id.tv_des_cut, "field 'tv_des_cut'");
    target.tv_des_cut = finder.castView(view, R.id.tv_des_cut, "field 'tv_des_cut'");
    view = finder.findRequiredView(source, R.id.tv_cut_time, "field 'tv_cut_time'");
    target.tv_cut_time = finder.castView(view, R.id.tv_cut_time, "field 'tv_cut_time'");
    view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'course_thumb_img'");
    target.course_thumb_img = finder.castView(view, R.id.course_thumb_img, "field 'course_thumb_img'");
    view = finder.findRequiredView(source, R.id.course_title_tv, "field 'course_title_tv'");
    target.course_title_tv = finder.castView(view, R.id.course_title_tv, "field 'course_title_tv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integral_tv'");
    target.integral_tv = finder.castView(view, R.id.integral_tv, "field 'integral_tv'");
    view = finder.findRequiredView(source, R.id.progress_cut, "field 'progress_cut'");
    target.progress_cut = finder.castView(view, R.id.progress_cut, "field 'progress_cut'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener set in bind stays on the tv_cut_price
    // view.
    target.tv_des = null;
    target.tv_cut_price = null;
    target.li_login = null;
    target.cl_guide = null;
    target.tv_des_cut = null;
    target.tv_cut_time = null;
    target.course_thumb_img = null;
    target.course_title_tv = null;
    target.integral_tv = null;
    target.progress_cut = null;
    target.tv_name = null;
    target.img_header = null;
  }
}
