/*
 * Connects the alliance list screen's view fields to the views of its inflated layout, and later
 * clears them. bind finds each required view by resource id through the Finder, casts it to the
 * field's type and assigns it to the target. The two arrow image views also get a click listener
 * that forwards to the target's onViewClicked. unbind sets the same fields back to null. bind must
 * run before the activity touches any bound field, so the activity calls ButterKnife.bind(this)
 * right after setContentView.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

/**
 * ButterKnife picks this binder for an AllianceIndexActivity target, so each field it assigns must
 * be non-private in that activity and have a type compatible with its view.
 */
public class AllianceIndexActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored in its field
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field in that failure message.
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
    // The description names both a field and a method because this view also gets a click
    // listener, and both arrows share one handler that tells them apart by view id.
    view = finder.findRequiredView(source, R.id.alliance_toLeft, "field 'allianceToLeft' and method 'onViewClicked'");
    target.allianceToLeft = finder.castView(view, R.id.alliance_toLeft, "field 'allianceToLeft'");
    // The debouncing listener drops rapid repeated taps before calling doClick, so a quick double
    // tap does not step the header twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alliance_toRight, "field 'allianceToRight' and method 'onViewClicked'");
    target.allianceToRight = finder.castView(view, R.id.alliance_toRight, "field 'allianceToRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_recy, "field 'headerRecyclerView'");
    target.headerRecyclerView = finder.castView(view, R.id.header_recy, "field 'headerRecyclerView'");
    view = finder.findRequiredView(source, R.id.default_alliance_filtr_tv, "field 'default_alliance_filtr_tv'");
    target.default_alliance_filtr_tv = finder.castView(view, R.id.default_alliance_filtr_tv, "field 'default_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.good_alliance_filtr_tv, "field 'good_alliance_filtr_tv'");
    target.good_alliance_filtr_tv = finder.castView(view, R.id.good_alliance_filtr_tv, "field 'good_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.distance_alliance_filtr_tv, "field 'distance_alliance_filtr_tv'");
    target.distance_alliance_filtr_tv = finder.castView(view, R.id.distance_alliance_filtr_tv, "field 'distance_alliance_filtr_tv'");
    view = finder.findRequiredView(source, R.id.all_alliance_filtr_tv, "field 'all_alliance_filtr_tv'");
    target.all_alliance_filtr_tv = finder.castView(view, R.id.all_alliance_filtr_tv, "field 'all_alliance_filtr_tv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views, while the click listeners
    // set in bind stay on the arrow views.
    target.noDataImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.indexUnderline1 = null;
    target.indexUnderline2 = null;
    target.indexUnderline3 = null;
    target.indexUnderline4 = null;
    target.allianceToLeft = null;
    target.allianceToRight = null;
    target.headerRecyclerView = null;
    target.default_alliance_filtr_tv = null;
    target.good_alliance_filtr_tv = null;
    target.distance_alliance_filtr_tv = null;
    target.all_alliance_filtr_tv = null;
  }
}
