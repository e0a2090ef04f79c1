/*
 * Binds the activity's view fields to views in its inflated layout and releases them again. bind
 * looks up each id in the source view with findRequiredView, which names the field in its failure
 * message, and then casts the view to the field's declared type. unbind sets the same eleven
 * fields to null so the activity stops holding those views. bind must run before any code reads
 * these fields, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

/**
 * The generic bound lets the binder assign the package-visible fields of the activity or any
 * subclass directly, so those fields cannot be made private without breaking this class.
 */
public class AllianceListActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.alliance.AllianceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, and each pair of lines finds a view and then casts
    // it into its field.
    View view;
    // The string is the field description used in the error raised when the id is missing from the
    // layout, so a layout without one of these ids fails here at bind time rather than with a
    // later null reference.
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.index_alliance_underline_1, "field 'indexUnderline1'");
    target.indexUnderline1 = finder.castView(view, R.id.index_alliance_underline_1, "field 'indexUnderline1'");
    view = finder.findRequiredView(source, R.id.index_alliance_underline_2, "field 'indexUnderline2'");
    target.indexUnderline2 = finder.castView(view, R.id.index_alliance_underline_2, "field 'indexUnderline2'");
    view = finder.findRequiredView(source, R.id.index_alliance_underline_3, "field 'indexUnderline3'");
    target.indexUnderline3 = finder.castView(view, R.id.index_alliance_underline_3, "field 'indexUnderline3'");
    view = finder.findRequiredView(source, R.id.index_alliance_underline_4, "field 'indexUnderline4'");
    target.indexUnderline4 = finder.castView(view, R.id.index_alliance_underline_4, "field 'indexUnderline4'");
    view = finder.findRequiredView(source, R.id.all_alliance_filtr_tv, "field 'all_alliance_filtr_tv'");
    target.all_alliance_filtr_tv = finder.castView(view, R.id.all_alliance_filtr_tv, "field 'all_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.default_alliance_filtr_tv, "field 'default_alliance_filtr_tv'");
    target.default_alliance_filtr_tv = finder.castView(view, R.id.default_alliance_filtr_tv, "field 'default_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.good_alliance_filtr_tv, "field 'good_alliance_filtr_tv'");
    target.good_alliance_filtr_tv = finder.castView(view, R.id.good_alliance_filtr_tv, "field 'good_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.distance_alliance_filtr_tv, "field 'distance_alliance_filtr_tv'");
    target.distance_alliance_filtr_tv = finder.castView(view, R.id.distance_alliance_filtr_tv, "field 'distance_alliance_filtr_tv'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; a field added to bind needs a matching null
    // line so the two lists stay in step.
    target.noDataImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indexUnderline1 = null;
    target.indexUnderline2 = null;
    target.indexUnderline3 = null;
    target.indexUnderline4 = null;
    target.all_alliance_filtr_tv = null;
    target.default_alliance_filtr_tv = null;
    target.good_alliance_filtr_tv = null;
    target.distance_alliance_filtr_tv = null;
  }
}
