/*
 * Wires the views of UserCenterFragment's layout to its fields and click handler. bind looks up
 * each required view by id in source through the Finder, casts it to the field's type and stores
 * it on target. For clickable ids it also sets a debouncing listener that forwards the clicked
 * view to target.myOnclickListener. The description string given with each lookup names the field
 * or method that needs the view, so a missing or mistyped view fails with that text. unbind nulls
 * every field bind assigned, so the fields are only usable between the two calls.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

/**
 * T is bounded by UserCenterFragment so bind and unbind can write its package-private view fields
 * by direct assignment.
 */
public class UserCenterFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type; the quoted text identifies the field in that error.
    view = finder.findRequiredView(source, R.id.user_header_img, "field 'userHeaderImg'");
    target.userHeaderImg = finder.castView(view, R.id.user_header_img, "field 'userHeaderImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.my_integral_tv, "field 'myIntegralTv'");
    target.myIntegralTv = finder.castView(view, R.id.my_integral_tv, "field 'myIntegralTv'");
    view = finder.findRequiredView(source, R.id.study_time_tv, "field 'studyTimeTv'");
    target.studyTimeTv = finder.castView(view, R.id.study_time_tv, "field 'studyTimeTv'");
    view = finder.findRequiredView(source, R.id.study_continuous_tv, "field 'studyContinuousTv'");
    target.studyContinuousTv = finder.castView(view, R.id.study_continuous_tv, "field 'studyContinuousTv'");
    // sign_lin serves both a field and the click method, so the description names both; the
    // listener below goes on this same view.
    view = finder.findRequiredView(source, R.id.sign_lin, "field 'signLin' and method 'myOnclickListener'");
    target.signLin = finder.castView(view, R.id.sign_lin, "field 'signLin'");
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before its posted
    // re-enable runs on the main thread, then forwards the clicked view so myOnclickListener can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_tv, "field 'signTv'");
    target.signTv = finder.castView(view, R.id.sign_tv, "field 'signTv'");
    // Only the RecyclerView reference is stored here; its layout manager and adapter are set later
    // by the fragment.
    view = finder.findRequiredView(source, R.id.cache_video_recycl, "field 'cacheVideoRecycl'");
    target.cacheVideoRecycl = finder.castView(view, R.id.cache_video_recycl, "field 'cacheVideoRecycl'");
    view = finder.findRequiredView(source, R.id.no_cache_data_img, "field 'noCacheDataImg'");
    target.noCacheDataImg = finder.castView(view, R.id.no_cache_data_img, "field 'noCacheDataImg'");
    view = finder.findRequiredView(source, R.id.tasks_list_recycl, "field 'tasksListRecycl'");
    target.tasksListRecycl = finder.castView(view, R.id.tasks_list_recycl, "field 'tasksListRecycl'");
    // my_signUp_rel, like task_rel below, keeps a field and also receives the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.my_signUp_rel, "field 'mySignUpRel' and method 'myOnclickListener'");
    target.mySignUpRel = finder.castView(view, R.id.my_signUp_rel, "field 'mySignUpRel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_rel, "field 'taskRel' and method 'myOnclickListener'");
    target.taskRel = finder.castView(view, R.id.task_rel, "field 'taskRel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_live_state_tv, "field 'taskLiveStateTv'");
    target.taskLiveStateTv = finder.castView(view, R.id.task_live_state_tv, "field 'taskLiveStateTv'");
    view = finder.findRequiredView(source, R.id.task_live_name_tv, "field 'taskLiveNameTv'");
    target.taskLiveNameTv = finder.castView(view, R.id.task_live_name_tv, "field 'taskLiveNameTv'");
    view = finder.findRequiredView(source, R.id.task_live_time_tv, "field 'taskLiveTimeTv'");
    target.taskLiveTimeTv = finder.castView(view, R.id.task_live_time_tv, "field 'taskLiveTimeTv'");
    view = finder.findRequiredView(source, R.id.tasks_live_rel, "field 'tasksLiveRel'");
    target.tasksLiveRel = finder.castView(view, R.id.tasks_live_rel, "field 'tasksLiveRel'");
    view = finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'");
    target.vipImage = finder.castView(view, R.id.vipImage, "field 'vipImage'");
    // Id rv_award feeds the field awardImg; the id and field names differ, so search by either
    // when changing the layout.
    view = finder.findRequiredView(source, R.id.rv_award, "field 'awardImg'");
    target.awardImg = finder.castView(view, R.id.rv_award, "field 'awardImg'");
    view = finder.findRequiredView(source, R.id.userAppellation, "field 'appellation'");
    target.appellation = finder.castView(view, R.id.userAppellation, "field 'appellation'");
    view = finder.findRequiredView(source, R.id.noApproveTv, "field 'noApproveTv'");
    target.noApproveTv = finder.castView(view, R.id.noApproveTv, "field 'noApproveTv'");
    view = finder.findRequiredView(source, R.id.officialText, "field 'officialText'");
    target.officialText = finder.castView(view, R.id.officialText, "field 'officialText'");
    // more_money is bound as a plain View and stored without castView; the field must keep type
    // View for this direct assignment to compile.
    view = finder.findRequiredView(source, R.id.more_money, "field 'tvMoreMoney' and method 'myOnclickListener'");
    target.tvMoreMoney = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    // These four View-typed fields take findRequiredView's result directly, with no cast and no
    // listener.
    target.moreMoneyLayout = finder.findRequiredView(source, R.id.layout_more_money, "field 'moreMoneyLayout'");
    target.newMsgView = finder.findRequiredView(source, R.id.new_msg_view, "field 'newMsgView'");
    target.newReplyView = finder.findRequiredView(source, R.id.new_reply_view, "field 'newReplyView'");
    target.newMomentsView = finder.findRequiredView(source, R.id.new_moments_view, "field 'newMomentsView'");
    // cache_rel keeps a field so the fragment can enable or disable it; its listener is attached
    // like the others.
    view = finder.findRequiredView(source, R.id.cache_rel, "field 'cacheRel' and method 'myOnclickListener'");
    target.cacheRel = finder.castView(view, R.id.cache_rel, "field 'cacheRel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    // From here on, ids are looked up only to attach a listener and are kept in no field, so
    // unbind has nothing to clear for them; each must still exist in the layout because the lookup
    // is required.
    view = finder.findRequiredView(source, R.id.integral_pay_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    // All these listeners share one handler; which screen opens is decided solely by the clicked
    // view's id inside myOnclickListener.
    view = finder.findRequiredView(source, R.id.my_medal_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_task_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_collect_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_live_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_order_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_message_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_setting_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_integral_lin, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coupon_center_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_class_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_idea_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_certificate_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_month_game_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_moments_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    // Together with the five listeners set earlier on field-backed views, this gives listeners to
    // the same twenty-two ids the fragment lists in its @OnClick annotation.
    view = finder.findRequiredView(source, R.id.invite_friends, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_money_rel, "method 'myOnclickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclickListener(p0);
        }
      });
  }

  /**
   * Clears each of the 28 fields bind assigned so the fragment holds no view references after its
   * view is torn down; the click listeners stay on the views and are not removed. Fragment code
   * reading these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.userHeaderImg = null;
    target.userName = null;
    target.userId = null;
    target.myIntegralTv = null;
    target.studyTimeTv = null;
    target.studyContinuousTv = null;
    target.signLin = null;
    target.signTv = null;
    target.cacheVideoRecycl = null;
    target.noCacheDataImg = null;
    target.tasksListRecycl = null;
    target.mySignUpRel = null;
    target.taskRel = null;
    target.taskLiveStateTv = null;
    target.taskLiveNameTv = null;
    target.taskLiveTimeTv = null;
    target.tasksLiveRel = null;
    target.vipImage = null;
    target.awardImg = null;
    target.appellation = null;
    target.noApproveTv = null;
    target.officialText = null;
    target.tvMoreMoney = null;
    target.moreMoneyLayout = null;
    target.newMsgView = null;
    target.newReplyView = null;
    target.newMomentsView = null;
    target.cacheRel = null;
  }
}
