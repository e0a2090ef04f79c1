/*
 * ButterKnife binder for TeacherListActivity. bind fills tabLayout and viewPager from tab_layout
 * and view_pager and throws if either id is missing or has the wrong type. unbind sets both fields
 * back to null.
 */
package com.pelritec.academy.ui.activity.teacher;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TeacherListActivity$$ViewBinder<T extends TeacherListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) after the activity inflates its layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
