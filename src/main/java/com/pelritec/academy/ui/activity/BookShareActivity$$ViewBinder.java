/*
 * Binds five required views of BookShareActivity by id, casting each one into its field, and
 * unbind sets all five to null so the activity no longer holds its views after unbinding.
 * findRequiredView fails at bind time when an id is not in the inflated layout.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BookShareActivity$$ViewBinder<T extends BookShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_rel, "field 'shareRel'");
    target.shareRel = finder.castView(view, R.id.share_rel, "field 'shareRel'");
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    view = finder.findRequiredView(source, R.id.student_code_tv, "field 'student_code_tv'");
    target.student_code_tv = finder.castView(view, R.id.student_code_tv, "field 'student_code_tv'");
    view = finder.findRequiredView(source, R.id.qr_code_img, "field 'qr_code_img'");
    target.qr_code_img = finder.castView(view, R.id.qr_code_img, "field 'qr_code_img'");
    view = finder.findRequiredView(source, R.id.friend_lin, "field 'friendLin'");
    target.friendLin = finder.castView(view, R.id.friend_lin, "field 'friendLin'");
  }

  @Override public void unbind(T target) {
    target.shareRel = null;
    target.shareImg = null;
    target.student_code_tv = null;
    target.qr_code_img = null;
    target.friendLin = null;
  }
}
