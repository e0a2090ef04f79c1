/*
 * Connects TeacherListFragment to its inflated layout: bind stores the recycler and the no-data
 * image, looked up by id, in the fragment's fields, and unbind sets both fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherListFragment$$ViewBinder<T extends TeacherListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent, and
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.teacher_List_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.teacher_List_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
  }

  @Override public void unbind(T target) {
    target.liveRecyclerView = null;
    target.noDataImg = null;
  }
}
