/*
 * Binds the three views of the classes screen to the fragment's fields. bind looks up each id in
 * the source through the finder, which fails if a view is missing, and casts it to the field's
 * type. unbind nulls the same three fields so the fragment stops holding the views.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.AbListView;

public class ClassesFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.ClassesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that is raised when this id is not found
    // in the source.
    view = finder.findRequiredView(source, R.id.classify_listview, "field 'classifyListview'");
    target.classifyListview = finder.castView(view, R.id.classify_listview, "field 'classifyListview'");
    view = finder.findRequiredView(source, R.id.classify_banner_img, "field 'classify_banner_img'");
    target.classify_banner_img = finder.castView(view, R.id.classify_banner_img, "field 'classify_banner_img'");
    view = finder.findRequiredView(source, R.id.classify_second_listview, "field 'classify_second_listview'");
    target.classify_second_listview = finder.castView(view, R.id.classify_second_listview, "field 'classify_second_listview'");
  }

  @Override
  public void unbind(T target) {
    target.classifyListview = null;
    target.classify_banner_img = null;
    target.classify_second_listview = null;
  }
}
