/*
 * Binds the activity's two RecyclerView fields to the views with the required- and
 * optional-certificate ids. ButterKnife.bind(this) in the activity runs bind after setContentView,
 * and each lookup fails with the quoted field name if the id is absent from the layout.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CertificateClassActivity$$ViewBinder<T extends CertificateClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_required_certificate, "field 'recyclerRequired'");
    target.recyclerRequired = finder.castView(view, R.id.recycler_required_certificate, "field 'recyclerRequired'");
    view = finder.findRequiredView(source, R.id.recycler_optional_certificate, "field 'recyclerOptional'");
    target.recyclerOptional = finder.castView(view, R.id.recycler_optional_certificate, "field 'recyclerOptional'");
  }

  /**
   * Clears both references so the views are no longer reachable through the activity.
   */
  @Override public void unbind(T target) {
    target.recyclerRequired = null;
    target.recyclerOptional = null;
  }
}
