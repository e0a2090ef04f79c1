/*
 * Binds DownloadAllActivity's two required views, the list and the empty-data image, by id from
 * the given source, and sets both fields back to null on unbind; each lookup passes the field name
 * for the error message.
 */
package com.pelritec.academy.download;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class DownloadAllActivity$$ViewBinder<T extends DownloadAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView(finder.<View>findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.no_cache_data_img = finder.castView(finder.<View>findRequiredView(source, R.id.no_cache_data_img, "field 'no_cache_data_img'"), R.id.no_cache_data_img, "field 'no_cache_data_img'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.no_cache_data_img = null;
  }
}
