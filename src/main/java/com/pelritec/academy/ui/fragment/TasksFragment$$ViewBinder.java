/*
 * Connects the fragment's view fields and click handler to the views in its inflated layout, and
 * disconnects them again. ButterKnife.bind(fragment, view) runs bind. For each id, bind looks the
 * view up in source, casts it to the field's type and assigns it; three text views also get a
 * click listener that forwards to onViewClicked. ButterKnife.unbind runs unbind, which sets every
 * field assigned in bind back to null. The fragment relies on that null state: its network
 * callbacks test these fields before touching them.
 */
package com.pelritec.academy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

/**
 * The binder sits in the fragment's package so it can assign the fragment's package-private fields
 * directly; the bound on T also accepts subclasses of TasksFragment.
 */
public class TasksFragment$$ViewBinder<T extends TasksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, naming the field with the
    // given text. A missing view therefore shows up when the screen is built rather than as a null
    // field later on.
    view = finder.findRequiredView(source, R.id.rl_required_total, "field 'rlRequiredTotal'");
    // castView casts to the type of the field being assigned, so a layout element of another class
    // is reported here with the same field text.
    target.rlRequiredTotal = finder.castView(view, R.id.rl_required_total, "field 'rlRequiredTotal'");
    view = finder.findRequiredView(source, R.id.rl_optional_total, "field 'rlOptionalTotal'");
    target.rlOptionalTotal = finder.castView(view, R.id.rl_optional_total, "field 'rlOptionalTotal'");
    view = finder.findRequiredView(source, R.id.ll_courseDuration, "field 'llCourseDuration'");
    target.llCourseDuration = finder.castView(view, R.id.ll_courseDuration, "field 'llCourseDuration'");
    view = finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'");
    target.vipImage = finder.castView(view, R.id.vipImage, "field 'vipImage'");
    view = finder.findRequiredView(source, R.id.rv_award, "field 'awardImg'");
    target.awardImg = finder.castView(view, R.id.rv_award, "field 'awardImg'");
    view = finder.findRequiredView(source, R.id.user_header_find, "field 'userHeaderFind'");
    target.userHeaderFind = finder.castView(view, R.id.user_header_find, "field 'userHeaderFind'");
    view = finder.findRequiredView(source, R.id.userName_find, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName_find, "field 'userName'");
    view = finder.findRequiredView(source, R.id.recycler_userType, "field 'recyclerUserType'");
    target.recyclerUserType = finder.castView(view, R.id.recycler_userType, "field 'recyclerUserType'");
    view = finder.findRequiredView(source, R.id.tv_checkAllCooperation_find, "field 'tvCheckAllCooperation' and method 'onViewClicked'");
    target.tvCheckAllCooperation = finder.castView(view, R.id.tv_checkAllCooperation_find, "field 'tvCheckAllCooperation'");
    // The listener goes on the found view itself. All three listeners call the same onViewClicked,
    // which tells them apart by the id of the view passed in. ButterKnife's
    // DebouncingOnClickListener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_cooperation_find, "field 'recyclerCooperation'");
    target.recyclerCooperation = finder.castView(view, R.id.recycler_cooperation_find, "field 'recyclerCooperation'");
    view = finder.findRequiredView(source, R.id.tv_checkMoreSalon_find, "field 'tvCheckMoreSalonFind' and method 'onViewClicked'");
    target.tvCheckMoreSalonFind = finder.castView(view, R.id.tv_checkMoreSalon_find, "field 'tvCheckMoreSalonFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkMoreExamLegal_find, "field 'tvCheckMoreExamLegal' and method 'onViewClicked'");
    target.tvCheckMoreExamLegal = finder.castView(view, R.id.tv_checkMoreExamLegal_find, "field 'tvCheckMoreExamLegal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress text and bar pairs are bound here; the fragment's progress callback checks only
    // textRequired for null and then uses the other three views.
    view = finder.findRequiredView(source, R.id.tv_progress_text_required, "field 'textRequired'");
    target.textRequired = finder.castView(view, R.id.tv_progress_text_required, "field 'textRequired'");
    view = finder.findRequiredView(source, R.id.progress_required_find, "field 'progressRequired'");
    target.progressRequired = finder.castView(view, R.id.progress_required_find, "field 'progressRequired'");
    view = finder.findRequiredView(source, R.id.tv_progress_text_optional, "field 'textOptional'");
    target.textOptional = finder.castView(view, R.id.tv_progress_text_optional, "field 'textOptional'");
    view = finder.findRequiredView(source, R.id.progress_optional_find, "field 'progressOptional'");
    target.progressOptional = finder.castView(view, R.id.progress_optional_find, "field 'progressOptional'");
    view = finder.findRequiredView(source, R.id.recycler_salon_find, "field 'recyclerSalon'");
    target.recyclerSalon = finder.castView(view, R.id.recycler_salon_find, "field 'recyclerSalon'");
  }

  /**
   * Clears the same fields set in bind but leaves the click listeners on the views, so the
   * fragment holds no view references after onDestroyView calls ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.rlRequiredTotal = null;
    target.rlOptionalTotal = null;
    target.llCourseDuration = null;
    target.vipImage = null;
    target.awardImg = null;
    target.userHeaderFind = null;
    target.userName = null;
    target.recyclerUserType = null;
    target.tvCheckAllCooperation = null;
    target.recyclerCooperation = null;
    target.tvCheckMoreSalonFind = null;
    target.tvCheckMoreExamLegal = null;
    target.textRequired = null;
    target.progressRequired = null;
    target.textOptional = null;
    target.progressOptional = null;
    target.recyclerSalon = null;
  }
}
