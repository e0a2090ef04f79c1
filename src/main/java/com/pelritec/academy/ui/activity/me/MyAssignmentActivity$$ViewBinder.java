/*
 * Copies the four status TextViews of the task screen from the inflated layout into the activity's
 * package-visible fields, and clears them again on unbind. ButterKnife calls bind with a Finder
 * that looks each id up in source and casts it, so a missing id or a view of another type fails at
 * bind time with the quoted field name in the message.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyAssignmentActivity$$ViewBinder<T extends MyAssignmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView throws rather than returning null, so the
    // activity's later setOnClickListener calls can rely on non-null fields.
    view = finder.findRequiredView(source, R.id.bing_phone_state_tv, "field 'bing_phone_state_tv'");
    target.bing_phone_state_tv = (TextView) finder.castView(view, R.id.bing_phone_state_tv, "field 'bing_phone_state_tv'");
    view = finder.findRequiredView(source, R.id.bing_header_state_tv, "field 'bing_header_state_tv'");
    target.bing_header_state_tv = (TextView) finder.castView(view, R.id.bing_header_state_tv, "field 'bing_header_state_tv'");
    view = finder.findRequiredView(source, R.id.bing_user_info_state_tv, "field 'bing_user_info_state_tv'");
    target.bing_user_info_state_tv = (TextView) finder.castView(view, R.id.bing_user_info_state_tv, "field 'bing_user_info_state_tv'");
    view = finder.findRequiredView(source, R.id.new_cus_state_tv, "field 'new_cus_state_tv'");
    target.new_cus_state_tv = (TextView) finder.castView(view, R.id.new_cus_state_tv, "field 'new_cus_state_tv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the view references, so the activity must not touch these fields
    // after unbind.
    target.bing_phone_state_tv = null;
    target.bing_header_state_tv = null;
    target.bing_user_info_state_tv = null;
    target.new_cus_state_tv = null;
  }
}
