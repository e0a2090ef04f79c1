/*
 * Binds the ranking screen's views after its layout is set: it looks up the required recycler
 * view, stores it in the activity's field, and routes clicks on the back and share images to the
 * activity's one click handler through debouncing listeners. Unbinding clears only the recycler
 * field.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RanklingListActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.monthgame.RanklingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.ranking_list_recycl, "field 'rankingListRecycl'");
    target.rankingListRecycl = finder.castView(view, R.id.ranking_list_recycl, "field 'rankingListRecycl'");
    view = finder.findRequiredView(source, R.id.ranking_back_img, "method 'addClickListener'");
    // Both images share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_share_img, "method 'addClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addClickListener(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rankingListRecycl = null;
  }
}
