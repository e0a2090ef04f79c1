/*
 * Binds the view fields of UserEditAcitvity to views in its layout, and clears them again. bind
 * looks up eleven ids through the Finder, casts each view to its field's type and stores it on the
 * target. unbind nulls the same eleven fields, so the activity no longer holds the views. Any
 * field added to bind also has to be reset in unbind.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

/**
 * Generated class from Butter Knife.
 */
public class UserEditAcitvity$$ViewBinder<T extends UserEditAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks the view up by id with findRequiredView, which fails instead of returning null
   * when the view is absent, and uses the quoted field description in that error. castView then
   * converts the view to the field's declared type. The one local view is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_header_img, "field 'userHeaderImg'");
    target.userHeaderImg = finder.castView(view, R.id.user_header_img, "field 'userHeaderImg'");
    view = finder.findRequiredView(source, R.id.edit_name_tv, "field 'editNameTv'");
    target.editNameTv = finder.castView(view, R.id.edit_name_tv, "field 'editNameTv'");
    view = finder.findRequiredView(source, R.id.student_id_tv, "field 'studentIdTv'");
    target.studentIdTv = finder.castView(view, R.id.student_id_tv, "field 'studentIdTv'");
    view = finder.findRequiredView(source, R.id.rad_group, "field 'rad_group'");
    target.rad_group = finder.castView(view, R.id.rad_group, "field 'rad_group'");
    view = finder.findRequiredView(source, R.id.radio_m, "field 'radio_m'");
    target.radio_m = finder.castView(view, R.id.radio_m, "field 'radio_m'");
    view = finder.findRequiredView(source, R.id.radio_w, "field 'radio_w'");
    target.radio_w = finder.castView(view, R.id.radio_w, "field 'radio_w'");
    view = finder.findRequiredView(source, R.id.edit_inviter_tv, "field 'editInviter'");
    target.editInviter = finder.castView(view, R.id.edit_inviter_tv, "field 'editInviter'");
    view = finder.findRequiredView(source, R.id.edit_phone_rel, "field 'edit_phone_rel'");
    target.edit_phone_rel = finder.castView(view, R.id.edit_phone_rel, "field 'edit_phone_rel'");
    view = finder.findRequiredView(source, R.id.bing_phone_tv, "field 'bing_phone_tv'");
    target.bing_phone_tv = finder.castView(view, R.id.bing_phone_tv, "field 'bing_phone_tv'");
    view = finder.findRequiredView(source, R.id.edit_school_tv, "field 'edit_school_tv'");
    target.edit_school_tv = finder.castView(view, R.id.edit_school_tv, "field 'edit_school_tv'");
    view = finder.findRequiredView(source, R.id.student_from_tv, "field 'student_from_tv'");
    target.student_from_tv = finder.castView(view, R.id.student_from_tv, "field 'student_from_tv'");
  }

  /**
   * Clears the fields in the order bind set them, leaving the target with null references. Any use
   * of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.userHeaderImg = null;
    target.editNameTv = null;
    target.studentIdTv = null;
    target.rad_group = null;
    target.radio_m = null;
    target.radio_w = null;
    target.editInviter = null;
    target.edit_phone_rel = null;
    target.bing_phone_tv = null;
    target.edit_school_tv = null;
    target.student_from_tv = null;
  }
}
