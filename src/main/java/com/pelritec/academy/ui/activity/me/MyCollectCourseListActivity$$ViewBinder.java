/*
 * Binds the collected-course list and its empty-state image into the activity's fields and clears
 * them on unbind. The list is looked up under my_collect_recycl but stored in liveRecyclerView, so
 * an error message quotes the field name, not the id; a missing view or wrong type throws during
 * bind.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCollectCourseListActivity$$ViewBinder<T extends MyCollectCourseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collect_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = (XRecyclerView) finder.castView(view, R.id.my_collect_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_collect_img, "field 'no_collect_img'");
    target.no_collect_img = (ImageView) finder.castView(view, R.id.no_collect_img, "field 'no_collect_img'");
  }

  @Override
  public void unbind(T target) {
    target.liveRecyclerView = null;
    target.no_collect_img = null;
  }
}
