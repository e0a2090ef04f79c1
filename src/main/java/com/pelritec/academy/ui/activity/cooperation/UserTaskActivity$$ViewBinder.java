/*
 * Connects the task screen's single list field to the tasksList_recycler view, failing at bind
 * time if the layout lacks it, and nulls the field again on unbind.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class UserTaskActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.cooperation.UserTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tasksList_recycler, "field 'tasksListRecycler'");
    target.tasksListRecycler = finder.castView(view, R.id.tasksList_recycler, "field 'tasksListRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.tasksListRecycler = null;
  }
}
