/*
 * Copies four views out of a gift list row into a GiftListAdapter.ViewHolder and clears them
 * again. bind looks up each view by id and casts it to the field's type, and unbind sets the same
 * four fields to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class GiftListAdapter$ViewHolder$$ViewBinder<T extends GiftListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from the
   * row, so the item layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_img, "field 'giftImg'");
    target.giftImg = finder.castView(view, R.id.gift_img, "field 'giftImg'");
    view = finder.findRequiredView(source, R.id.gift_name_tv, "field 'giftNmaeTv'");
    target.giftNmaeTv = finder.castView(view, R.id.gift_name_tv, "field 'giftNmaeTv'");
    view = finder.findRequiredView(source, R.id.gift_integral_tv, "field 'giftIntegralTv'");
    target.giftIntegralTv = finder.castView(view, R.id.gift_integral_tv, "field 'giftIntegralTv'");
    view = finder.findRequiredView(source, R.id.gift_lin, "field 'giftLin'");
    target.giftLin = finder.castView(view, R.id.gift_lin, "field 'giftLin'");
  }

  @Override public void unbind(T target) {
    target.giftImg = null;
    target.giftNmaeTv = null;
    target.giftIntegralTv = null;
    target.giftLin = null;
  }
}
