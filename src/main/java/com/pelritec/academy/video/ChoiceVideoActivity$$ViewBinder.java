/*
 * Binds the activity's xRecyclerView field to the view with id video_list_recycl, failing through
 * findRequiredView if that view is absent, and sets the field back to null on unbind.
 */
package com.pelritec.academy.video;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChoiceVideoActivity$$ViewBinder<T extends ChoiceVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_list_recycl, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.video_list_recycl, "field 'xRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.xRecyclerView = null;
  }
}
