/*
 * Looks up the three views with ids recycler_myCertificate, recycler_myCertificate1 and
 * emptyView_certification in the source, casts each one to the type of its matching activity field
 * and stores it there, and unbind clears those same three fields. Every lookup is required, so a
 * layout that lacks one of the ids makes bind fail instead of leaving a null field.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCertificateListActivity$$ViewBinder<T extends MyCertificateListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_myCertificate, "field 'recyclerMyCertificate'");
    target.recyclerMyCertificate = finder.castView(view, R.id.recycler_myCertificate, "field 'recyclerMyCertificate'");
    view = finder.findRequiredView(source, R.id.recycler_myCertificate1, "field 'recyclerMyCertificate1'");
    target.recyclerMyCertificate1 = finder.castView(view, R.id.recycler_myCertificate1, "field 'recyclerMyCertificate1'");
    view = finder.findRequiredView(source, R.id.emptyView_certification, "field 'emptyViewCertification'");
    target.emptyViewCertification = finder.castView(view, R.id.emptyView_certification, "field 'emptyViewCertification'");
  }

  /**
   * After unbind the fields no longer hold the views, so they must not be touched.
   */
  @Override public void unbind(T target) {
    target.recyclerMyCertificate = null;
    target.recyclerMyCertificate1 = null;
    target.emptyViewCertification = null;
  }
}
