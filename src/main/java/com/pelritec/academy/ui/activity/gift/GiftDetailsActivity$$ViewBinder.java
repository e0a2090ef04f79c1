/*
 * Binds six views from the gift details layout into the matching fields of a GiftDetailsActivity
 * and sends clicks on the exchange button to its showGiftExchangeDialog method; unbind clears
 * those fields again.
 */
package com.pelritec.academy.ui.activity.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class GiftDetailsActivity$$ViewBinder<T extends GiftDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field in that error, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.gift_cover_img, "field 'giftCoverImg'");
    target.giftCoverImg = finder.castView(view, R.id.gift_cover_img, "field 'giftCoverImg'");
    view = finder.findRequiredView(source, R.id.gift_integral_tv, "field 'giftIntegralTv'");
    target.giftIntegralTv = finder.castView(view, R.id.gift_integral_tv, "field 'giftIntegralTv'");
    view = finder.findRequiredView(source, R.id.gift_name_tv, "field 'giftNameTv'");
    target.giftNameTv = finder.castView(view, R.id.gift_name_tv, "field 'giftNameTv'");
    view = finder.findRequiredView(source, R.id.gift_sellNum_tv, "field 'giftSellNumTv'");
    target.giftSellNumTv = finder.castView(view, R.id.gift_sellNum_tv, "field 'giftSellNumTv'");
    view = finder.findRequiredView(source, R.id.gift_des_tv, "field 'giftDesTv'");
    target.giftDesTv = finder.castView(view, R.id.gift_des_tv, "field 'giftDesTv'");
    // This view is both stored in a field and given a click handler, so its description names both
    // for the missing-view error.
    view = finder.findRequiredView(source, R.id.gift_exchange_tv, "field 'gift_exchange_tv' and method 'showGiftExchangeDialog'");
    target.gift_exchange_tv = finder.castView(view, R.id.gift_exchange_tv, "field 'gift_exchange_tv'");
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap opens only one dialog or payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGiftExchangeDialog();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the view references once the activity is unbound; the click
    // listener stays on the view itself.
    target.giftCoverImg = null;
    target.giftIntegralTv = null;
    target.giftNameTv = null;
    target.giftSellNumTv = null;
    target.giftDesTv = null;
    target.gift_exchange_tv = null;
  }
}
