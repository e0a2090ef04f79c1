/*
 * Connects the list activity to its layout. bind looks up the recycler view and the empty-state
 * image by id in the source and stores each in the matching target field; findRequiredView fails
 * if either is absent. unbind clears both fields so the views can be released.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MonthGameListActivity$$ViewBinder<T extends MonthGameListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_game_list_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.month_game_list_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.month_game_no_img, "field 'month_game_no_img'");
    target.month_game_no_img = finder.castView(view, R.id.month_game_no_img, "field 'month_game_no_img'");
  }

  @Override
  public void unbind(T target) {
    target.liveRecyclerView = null;
    target.month_game_no_img = null;
  }
}
