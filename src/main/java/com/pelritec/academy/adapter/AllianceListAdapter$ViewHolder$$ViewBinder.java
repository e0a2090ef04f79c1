/*
 * Fills and clears the ten view fields of AllianceListAdapter.ViewHolder. bind looks up each id
 * under source with findRequiredView, which fails with the quoted field description if the view is
 * absent. It then casts the view to the field's declared type, including RatingBar and
 * TagFlowLayout. unbind nulls every field that bind set, so the holder stops referencing the
 * views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

import zhouyou.flexbox.widget.TagFlowLayout;

public class AllianceListAdapter$ViewHolder$$ViewBinder<T extends AllianceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alliance_list_img, "field 'alliance_list_img'");
    target.alliance_list_img = (ImageView) finder.castView(view, R.id.alliance_list_img, "field 'alliance_list_img'");
    view = finder.findRequiredView(source, R.id.is_vip_img, "field 'is_vip_img'");
    target.is_vip_img = (ImageView) finder.castView(view, R.id.is_vip_img, "field 'is_vip_img'");
    view = finder.findRequiredView(source, R.id.alliance_name_tv, "field 'alliance_name_tv'");
    target.alliance_name_tv = (TextView) finder.castView(view, R.id.alliance_name_tv, "field 'alliance_name_tv'");
    view = finder.findRequiredView(source, R.id.alliance_dis_tv, "field 'alliance_dis_tv'");
    target.alliance_dis_tv = (TextView) finder.castView(view, R.id.alliance_dis_tv, "field 'alliance_dis_tv'");
    view = finder.findRequiredView(source, R.id.alliance_introduce_tv, "field 'alliance_introduce_tv'");
    target.alliance_introduce_tv = (TextView) finder.castView(view, R.id.alliance_introduce_tv, "field 'alliance_introduce_tv'");
    view = finder.findRequiredView(source, R.id.item_alliance_lin, "field 'item_alliance_lin'");
    target.item_alliance_lin = (LinearLayout) finder.castView(view, R.id.item_alliance_lin, "field 'item_alliance_lin'");
    // The id and the field name differ here, and for the next two fields as well; the description
    // quotes the field name, so a failure message names item_ratingBar, not rating_alliance_list.
    view = finder.findRequiredView(source, R.id.rating_alliance_list, "field 'item_ratingBar'");
    target.item_ratingBar = (RatingBar) finder.castView(view, R.id.rating_alliance_list, "field 'item_ratingBar'");
    view = finder.findRequiredView(source, R.id.scores_alliance_tv, "field 'item_scores'");
    target.item_scores = (TextView) finder.castView(view, R.id.scores_alliance_tv, "field 'item_scores'");
    // The cast must match the TagFlowLayout class declared in the layout, or castView fails for
    // field 'flowLayout'.
    view = finder.findRequiredView(source, R.id.flowlayout_item, "field 'flowLayout'");
    target.flowLayout = (TagFlowLayout) finder.castView(view, R.id.flowlayout_item, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.is_recommend_img, "field 'is_recommend_img'");
    target.is_recommend_img = (ImageView) finder.castView(view, R.id.is_recommend_img, "field 'is_recommend_img'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; keep the two lists in step when adding a view.
    target.alliance_list_img = null;
    target.is_vip_img = null;
    target.alliance_name_tv = null;
    target.alliance_dis_tv = null;
    target.alliance_introduce_tv = null;
    target.item_alliance_lin = null;
    target.item_ratingBar = null;
    target.item_scores = null;
    target.flowLayout = null;
    target.is_recommend_img = null;
  }
}
