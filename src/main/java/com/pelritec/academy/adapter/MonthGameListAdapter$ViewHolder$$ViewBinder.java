/*
 * Fills the seven view fields of a month-game list row holder from its item view, and clears them
 * again. bind looks up each id with findRequiredView and then casts the result to the field's type
 * with castView. unbind sets every one of those fields back to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MonthGameListAdapter$ViewHolder$$ViewBinder<T extends MonthGameListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear only in exception text. findRequiredView fails if the source has
   * no view with that id, and castView fails if the view is not of the field's type. A layout
   * missing any of these ids therefore stops binding at that lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_month_game_root_lin, "field 'item_month_game_root_lin'");
    target.item_month_game_root_lin = finder.castView(view, R.id.item_month_game_root_lin, "field 'item_month_game_root_lin'");
    view = finder.findRequiredView(source, R.id.game_cover_img, "field 'gameCoverImg'");
    target.gameCoverImg = finder.castView(view, R.id.game_cover_img, "field 'gameCoverImg'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
    target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
    view = finder.findRequiredView(source, R.id.game_state_tv, "field 'gameStateTv'");
    target.gameStateTv = finder.castView(view, R.id.game_state_tv, "field 'gameStateTv'");
    view = finder.findRequiredView(source, R.id.residue_day_tv, "field 'residueDayTv'");
    target.residueDayTv = finder.castView(view, R.id.residue_day_tv, "field 'residueDayTv'");
    view = finder.findRequiredView(source, R.id.read_count_tv, "field 'readCountTv'");
    target.readCountTv = finder.castView(view, R.id.read_count_tv, "field 'readCountTv'");
    view = finder.findRequiredView(source, R.id.video_num_tv, "field 'videoNumTv'");
    target.videoNumTv = finder.castView(view, R.id.video_num_tv, "field 'videoNumTv'");
  }

  /**
   * Dropping the references lets the row views be collected once the holder is released. After
   * this call every field is null, so the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.item_month_game_root_lin = null;
    target.gameCoverImg = null;
    target.gameNameTv = null;
    target.gameStateTv = null;
    target.residueDayTv = null;
    target.readCountTv = null;
    target.videoNumTv = null;
  }
}
