/*
 * Shows used or expired coupons, one row per Coupon, with a name, a value, a usage condition,
 * validity dates and a status label. onBindViewHolder picks the value text from the coupon type,
 * the condition text from the purpose code, and the status text from the state. The item count is
 * a size cached from the list in the constructor and in refreshData, so the list must be replaced
 * through refreshData for count changes to reach the RecyclerView.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Coupon;

import java.util.List;

public class CouponOutTimeAdapter extends RecyclerView.Adapter<CouponOutTimeAdapter.ViewHolder> {
  /**
   * The m inflater.
   */
  protected LayoutInflater mInflater;
  private Activity mContext;
  private List<Coupon> courseList;
  private int size;

  /**
   * courseList must not be null, because its size is read immediately.
   */
  public CouponOutTimeAdapter(Activity mContext, List<Coupon> courseList) {
    this.mInflater = LayoutInflater.from(mContext);
    this.courseList = courseList;
    this.size = courseList.size();
    this.mContext = mContext;
  }

  /**
   * Swaps the list and re-caches its size before redrawing, which keeps getItemCount in step with
   * the new list.
   */
  public void refreshData(List<Coupon> courseList) {
    this.courseList = courseList;
    this.size = courseList.size();
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Returns the cached size, not courseList.size(), so items added to or removed from the
    // current list in place are not counted until refreshData is called.
    return size;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_coupon_time_out, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    Coupon coupon = courseList.get(position);
    // Type "0" shows the symbol view and the coupon amount padded with spaces. Type "1" hides the
    // symbol and shows the concession score with a points label. Any other type leaves both views
    // as they were from the row's previous binding.
    if (coupon.getCouponType().equals("0")) {
      holder.symbolCoupon.setVisibility(View.VISIBLE);
      holder.couponMontyTv.setText(" " + coupon.getCouponAmount() + " ");
    } else if (coupon.getCouponType().equals("1")) {
      holder.symbolCoupon.setVisibility(View.GONE);
      holder.couponMontyTv.setText("" +
          "" + coupon.getConcessionScore() + "积分 ");
    }
    // Purpose codes 0 to 5 each choose a condition line. When both the product name and the id are
    // empty, the line says the coupon applies to any item of that kind; otherwise it names the
    // product. Codes 3, 4 and 5 also make the status view visible. Any exception here is printed,
    // and the rest of the row is still filled in.
    try {
      switch (coupon.getCouponPurpose()) {
        case 0://商品
          // Example: an empty name with an empty id gives the generic line, but an empty name with
          // a non-empty id takes the naming branch and inserts the empty name.
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意商品使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          break;
        case 1://电子书
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意书籍使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          break;
        case 2://录播课程
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意课程使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          break;
        case 3://周边
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意周边使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          holder.couponUseTv.setVisibility(View.VISIBLE);
          break;
        case 4://直播课
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意直播课程使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          holder.couponUseTv.setVisibility(View.VISIBLE);
          break;
        case 5://机构
          if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
            holder.couponConditionTv.setText("· 支持对任意机构使用");
          } else {
            holder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
          }
          holder.couponUseTv.setVisibility(View.VISIBLE);
          break;
        // Unknown purpose codes leave the condition text from the previous binding.
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // State 1 labels the coupon as expired and state 0 as used. Any other state keeps the status
    // text from the previous binding.
    if (coupon.getState() == 1) {
      holder.couponUseTv.setText("已失效");
    } else if (coupon.getState() == 0) {
      holder.couponUseTv.setText("已使用");
    }
    holder.couponNameTv.setText("· " + coupon.getCouponName());
    // The start and end dates are joined as given, with no formatting.
    holder.couponTimeTv.setText("· 有效期：" + coupon.getCouponEffectiveDateStart() + "到" + coupon.getCouponEffectiveDateEnd());
  }

  @Override
  public long getItemId(int position) {
    // The id is just the row index, so it changes whenever rows shift.
    return position;
  }


  /**
   * The type View holder.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The M coupon name tv.
     */
    @Bind(R.id.coupon_name_tv)
    TextView couponNameTv;
    /**
     * The M coupon monty tv.
     */
    @Bind(R.id.coupon_monty_tv)
    TextView couponMontyTv;
    /**
     * The M coupon condition tv.
     */
    @Bind(R.id.coupon_condition_tv)
    TextView couponConditionTv;
    /**
     * The M coupon time tv.
     */
    @Bind(R.id.coupon_time_tv)
    TextView couponTimeTv;
    /**
     * The M coupon use tv.
     */
    @Bind(R.id.coupon_use_tv)
    TextView couponUseTv;
    /**
     * Symbol view shown beside the amount only for type "0" coupons and hidden for type "1".
     */
    @Bind(R.id.symbol_coupon)
    TextView symbolCoupon;

    /**
     * Instantiates a new View holder.
     *
     * @param view the view
     */
    public ViewHolder(View view) {
      super(view);
      //注入view
      ButterKnife.bind(ViewHolder.this, view);
    }
  }
}
