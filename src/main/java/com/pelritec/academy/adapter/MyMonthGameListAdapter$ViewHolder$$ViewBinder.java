/*
 * Copies view references into a MyMonthGameListAdapter.ViewHolder and clears them again. bind
 * looks up each of the seven row views by resource id in source and casts each one to the type of
 * its holder field. unbind sets the same seven fields back to null. The holder's constructor
 * reaches bind through ButterKnife.bind.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyMonthGameListAdapter$ViewHolder$$ViewBinder<T extends MyMonthGameListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string that names the field when the id is
    // absent from source, so the row layout must contain every id used below.
    view = finder.findRequiredView(source, R.id.game_cover_img, "field 'game_cover_img'");
    target.game_cover_img = finder.castView(view, R.id.game_cover_img, "field 'game_cover_img'");
    view = finder.findRequiredView(source, R.id.game_title_tv, "field 'game_title_tv'");
    target.game_title_tv = finder.castView(view, R.id.game_title_tv, "field 'game_title_tv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'");
    target.state_tv = finder.castView(view, R.id.state_tv, "field 'state_tv'");
    view = finder.findRequiredView(source, R.id.vote_num_tv, "field 'vote_num_tv'");
    target.vote_num_tv = finder.castView(view, R.id.vote_num_tv, "field 'vote_num_tv'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.score_tv = finder.castView(view, R.id.score_tv, "field 'score_tv'");
    view = finder.findRequiredView(source, R.id.rankno_tv, "field 'rankno_tv'");
    target.rankno_tv = finder.castView(view, R.id.rankno_tv, "field 'rankno_tv'");
    view = finder.findRequiredView(source, R.id.my_month_game_item, "field 'my_month_game_item'");
    target.my_month_game_item = finder.castView(view, R.id.my_month_game_item, "field 'my_month_game_item'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referencing the row views and
   * reading them afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.game_cover_img = null;
    target.game_title_tv = null;
    target.state_tv = null;
    target.vote_num_tv = null;
    target.score_tv = null;
    target.rankno_tv = null;
    target.my_month_game_item = null;
  }
}
