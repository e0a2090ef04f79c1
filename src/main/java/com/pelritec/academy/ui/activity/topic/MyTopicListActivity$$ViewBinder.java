/*
 * Connects MyTopicListActivity to its layout. bind looks up the tab strip and the pager by
 * resource id, casts them into the activity's fields, and hooks the back button to
 * addBackListener. unbind clears the two view fields again.
 */
package com.pelritec.academy.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MyTopicListActivity$$ViewBinder<T extends MyTopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The back button is not kept in a field; only its click listener holds it.
    // DebouncingOnClickListener ignores taps that follow too closely after one it has just
    // handled.
    view = finder.findRequiredView(source, R.id.back_mytopic_btn, "method 'addBackListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.addBackListener();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
