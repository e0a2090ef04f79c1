/*
 * Connects the voting activity to its layout. bind looks up each required view by id in the source
 * and casts it into the matching target field. For the brief text, the ranking link and the detail
 * link, bind also attaches a click listener that forwards to addOnClickListerer. unbind nulls
 * every bound field but leaves the listeners on the views. The description string passed with each
 * lookup names the field or method and only appears in the error raised when a view is missing or
 * has the wrong type.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MonthGameVoteingActivity$$ViewBinder<T extends MonthGameVoteingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
    target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
    view = finder.findRequiredView(source, R.id.game_cover_img, "field 'gameCoverImg'");
    target.gameCoverImg = finder.castView(view, R.id.game_cover_img, "field 'gameCoverImg'");
    view = finder.findRequiredView(source, R.id.vote_time_start_tv, "field 'voteTimeStartTv'");
    target.voteTimeStartTv = finder.castView(view, R.id.vote_time_start_tv, "field 'voteTimeStartTv'");
    view = finder.findRequiredView(source, R.id.vote_time_end_tv, "field 'voteTimeEndTv'");
    target.voteTimeEndTv = finder.castView(view, R.id.vote_time_end_tv, "field 'voteTimeEndTv'");
    view = finder.findRequiredView(source, R.id.read_count_tv, "field 'readCountTv'");
    target.readCountTv = finder.castView(view, R.id.read_count_tv, "field 'readCountTv'");
    view = finder.findRequiredView(source, R.id.video_num_tv, "field 'videoNumTv'");
    target.videoNumTv = finder.castView(view, R.id.video_num_tv, "field 'videoNumTv'");
    view = finder.findRequiredView(source, R.id.brief_tv, "field 'briefTv' and method 'addOnClickListerer'");
    target.briefTv = finder.castView(view, R.id.brief_tv, "field 'briefTv'");
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClickListerer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_works_edit, "field 'searchWorksEdit'");
    target.searchWorksEdit = finder.castView(view, R.id.search_works_edit, "field 'searchWorksEdit'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The ranking link is bound even though the activity may later make it invisible; the lookup
    // still needs the view present in the layout.
    view = finder.findRequiredView(source, R.id.look_ranking_tv, "field 'lookRankingTv' and method 'addOnClickListerer'");
    target.lookRankingTv = finder.castView(view, R.id.look_ranking_tv, "field 'lookRankingTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClickListerer(p0);
      }
    });
    // The detail link has a click handler but no field, so it needs no line in unbind.
    view = finder.findRequiredView(source, R.id.look_brief_tv, "method 'addOnClickListerer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClickListerer(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The order of these lines does not matter; each only drops a reference and touches no view.
    target.gameNameTv = null;
    target.gameCoverImg = null;
    target.voteTimeStartTv = null;
    target.voteTimeEndTv = null;
    target.readCountTv = null;
    target.videoNumTv = null;
    target.briefTv = null;
    target.searchWorksEdit = null;
    target.appbarlayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.lookRankingTv = null;
  }
}
