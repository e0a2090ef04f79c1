/*
 * Fills a BookOrderListAdapter.ViewHolder's nine view fields from an inflated order row, and
 * clears them on unbind. bind locates each view by resource id within source and casts it to the
 * field type, so the order row layout must contain every one of these ids with matching classes.
 * unbind sets the same nine fields to null so the holder drops its views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BookOrderListAdapter$ViewHolder$$ViewBinder<T extends BookOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A failure on any id throws from findRequiredView or castView with the quoted field
   * description, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'");
    target.bookCoverImg = finder.castView(view, R.id.book_cover_img, "field 'bookCoverImg'");
    view = finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.book_name_tv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.book_order_id_tv, "field 'bookOrderIdTv'");
    target.bookOrderIdTv = finder.castView(view, R.id.book_order_id_tv, "field 'bookOrderIdTv'");
    view = finder.findRequiredView(source, R.id.logistics_tv, "field 'logisticsTv'");
    target.logisticsTv = finder.castView(view, R.id.logistics_tv, "field 'logisticsTv'");
    view = finder.findRequiredView(source, R.id.book_order_time_tv, "field 'bookOrderTimeTv'");
    target.bookOrderTimeTv = finder.castView(view, R.id.book_order_time_tv, "field 'bookOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.book_order_state_tv, "field 'bookOrderStateTv'");
    target.bookOrderStateTv = finder.castView(view, R.id.book_order_state_tv, "field 'bookOrderStateTv'");
    view = finder.findRequiredView(source, R.id.integral_book_order_tv, "field 'integralBookOrderTv'");
    target.integralBookOrderTv = finder.castView(view, R.id.integral_book_order_tv, "field 'integralBookOrderTv'");
    // itemBookOrderRel is cast to LinearLayout to match the holder's field type, so the view with
    // this id must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.item_book_order_rel, "field 'itemBookOrderRel'");
    target.itemBookOrderRel = finder.castView(view, R.id.item_book_order_rel, "field 'itemBookOrderRel'");
    view = finder.findRequiredView(source, R.id.book_num_tv, "field 'bookNumTv'");
    target.bookNumTv = finder.castView(view, R.id.book_num_tv, "field 'bookNumTv'");
  }

  @Override public void unbind(T target) {
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookOrderIdTv = null;
    target.logisticsTv = null;
    target.bookOrderTimeTv = null;
    target.bookOrderStateTv = null;
    target.integralBookOrderTv = null;
    target.itemBookOrderRel = null;
    target.bookNumTv = null;
  }
}
