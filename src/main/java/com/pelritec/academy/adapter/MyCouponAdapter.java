/*
 * Shows a list of Coupon objects as RecyclerView rows and turns taps on a row into either a coupon
 * selection returned to the hosting Activity or navigation to where the coupon can be spent. The
 * constructor and refreshData store the list and cache its size, which getItemCount reports, so
 * the list should be replaced through refreshData rather than changed in place. onBindViewHolder
 * fills the holder's views from the coupon's type, purpose, product and organization fields, then
 * attaches click listeners whose behavior depends on the isResult flag given at construction and
 * on the coupon's coupon field.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Coupon;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    private List<Coupon> courseList;
    /**
     * Count taken from the list when it was set; getItemCount returns this rather than
     * courseList.size(), so items added to the same list object only appear after refreshData.
     */
    private int size;
    /**
     * Held as an Activity, not a plain Context, because the click handlers call setResult and
     * finish on it.
     */
    private Activity mContext;
    /**
     * True when the screen was opened to pick a coupon: a purpose-0 row then returns the coupon on
     * a row tap, and when coupon is not 1 the use button does the same for purposes 0, 1 and 3.
     */
    private boolean isResult;

    public MyCouponAdapter(Activity context, List<Coupon> courseList, boolean isResult, String from) {
        mInflater = LayoutInflater.from(context);
        this.courseList = courseList;
        // courseList must be non-null because its size is read at once.
        size = this.courseList.size();
        this.mContext = context;
        this.isResult = isResult;
    }

    /**
     * Keeps the given list reference rather than a copy, recaches its size and redraws every row
     * through notifyDataSetChanged.
     */
    public void refreshData(List<Coupon> courses, String from) {
        courseList = courses;
        size = courses.size();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View itemLayoutView = mInflater.inflate(R.layout.item_coupon,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.coupon_name_tv)
        TextView couponNameTv;
        @Bind(R.id.coupon_monty_tv)
        TextView couponMontyTv;
        @Bind(R.id.coupon_condition_tv)
        TextView couponConditionTv;
        @Bind(R.id.coupon_time_tv)
        TextView couponTimeTv;
        @Bind(R.id.coupon_alliance_tv)
        TextView couponAllianceTv;
        @Bind(R.id.coupon_use_tv)
        TextView couponUseTv;
        @Bind(R.id.rl_coupon_underway)
        RelativeLayout rlCouponUnderway;
        @Bind(R.id.symbol_coupon)
        TextView couponSymbol;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);

        }
    }

    /**
     * Position i indexes courseList directly. The coupon is final so the anonymous listeners can
     * capture it, and each bind installs fresh listeners, so a recycled holder acts on its current
     * coupon.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final Coupon coupon = courseList.get(i);
        // Type "0" shows couponAmount plus a trailing space beside the visible currency symbol, so
        // an amount of 20 shows "20 "; type "1" hides the symbol and shows concessionScore
        // followed by 积分.
        if (coupon.getCouponType().equals("0")) {  //金额型
            viewHolder.couponSymbol.setVisibility(View.VISIBLE);
            viewHolder.couponMontyTv.setText(coupon.getCouponAmount() + " ");
        } else if (coupon.getCouponType().equals("1")) { //积分型
            viewHolder.couponSymbol.setVisibility(View.GONE);
            viewHolder.couponMontyTv.setText(coupon.getConcessionScore() + "积分 ");
        }
        viewHolder.couponNameTv.setText("· " + coupon.getCouponName());
        // Start and end dates are joined with a hyphen exactly as the coupon holds them; no date
        // formatting happens here.
        viewHolder.couponTimeTv.setText("· 有效期：" + coupon.getCouponEffectiveDateStart() + "-" + coupon.getCouponEffectiveDateEnd());

        // coupon == 1 selects a course-style branch where only purposes 0, 2 and 4 set a condition
        // text, and the use button is made visible after the switch.
        if (coupon.coupon == 1) {
            try {
                switch (coupon.getCouponPurpose()) {
                    case 0:
                    case 2:
                        // The generic text is used only when both product name and id are empty;
                        // if either is set, the product name is inserted into the condition text
                        // instead.
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意课程使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意直播课程使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        break;
                }
                viewHolder.couponUseTv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // In this branch purposes 0 to 5 each set the use button's visibility, so a
                // recycled row does not keep the state of a previous coupon.
                switch (coupon.getCouponPurpose()) {
                    // Purpose 0 is the only case that hides the use button, and only when neither
                    // a product name nor an id is set.
                    case 0: //任意商品
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponUseTv.setVisibility(View.GONE);
                            viewHolder.couponConditionTv.setText("· 支持对任意商品使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                            viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Purposes 1 to 5 always show the use button and differ only in the generic
                    // condition text used when no product is named.
                    case 1: //任意书籍
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意书籍使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        break;
                    case 2: //任意课程
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意课程使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: //任意周边
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意周边使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        break;
                    case 4: //任意直播课程
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意直播课程使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        break;
                    case 5://任意机构
                        if (TextUtils.isEmpty(coupon.getProductName()) && TextUtils.isEmpty(coupon.getProductId())) {
                            viewHolder.couponConditionTv.setText("· 支持对任意机构使用");
                        } else {
                            viewHolder.couponConditionTv.setText("· 支持对" + coupon.getProductName() + "使用");
                        }
                        viewHolder.couponUseTv.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        //支持机构使用
        if (TextUtils.isEmpty(coupon.orgName)) {
            viewHolder.couponAllianceTv.setVisibility(View.GONE);
        } else {
            viewHolder.couponAllianceTv.setVisibility(View.VISIBLE);
            viewHolder.couponAllianceTv.setText("· " + coupon.orgName);
        }

        //结算跳转
        if (isResult && (coupon.getCouponPurpose() == 0)) {  //任意商品
            viewHolder.rlCouponUnderway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupon", coupon);
                    intent.putExtras(bundle);
                    mContext.setResult(998, intent);
                    mContext.finish();
                }
            });
        } else {
            // a recycled holder must not keep the listener of a previous coupon
            viewHolder.rlCouponUnderway.setOnClickListener(null);
        }

        //使用跳转
        viewHolder.couponUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon.coupon == 1) {
                    // With no product id, an organization id opens that organization's detail page
                    // and closes this screen; without one, a ToMainClassEvent goes to the default
                    // EventBus for whichever subscriber handles it.
                    if (TextUtils.isEmpty(coupon.getProductId())) {  //任意商品
                        if (!TextUtils.isEmpty(coupon.orgId)) {
                            Intent intent = new Intent(mContext, AllianceDetailActivity.class);
                            intent.putExtra("allianceId", coupon.orgId);
                            intent.putExtra("allianceName", coupon.orgName);
                            mContext.startActivity(intent);
                            mContext.finish();
                        } else {
                            EventBus.getDefault().post(new ToMainClassEvent());
                        }
                    } else { //指定上架商品
                        // The product id is parsed with Long.valueOf, so it must be numeric text.
                        // Purpose 4 opens ClassPlayActivity as a live session with liveId, live_lx
                        // 1 and islive true; any other purpose opens it as a course at section 0
                        // with islive false. This screen stays open in both cases.
                        Intent intent = new Intent(mContext, ClassPlayActivity.class);
                        Bundle bundle = new Bundle();
                        if (coupon.getCouponPurpose() == 4) {
                            bundle.putLong("liveId", Long.valueOf(coupon.getProductId()));
                            bundle.putLong("live_lx", 1l);
                            bundle.putBoolean("islive", true);
                        } else {
                            bundle.putLong("courseId", Long.valueOf(coupon.getProductId()));
                            bundle.putLong("sectionId", 0);
                            bundle.putBoolean("islive", false);
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }else{
                    switch (coupon.getCouponPurpose()) {
                        case 0: //任意商品

                            // Outside selection mode a purpose-0 tap does nothing.
                            if (isResult) { //来自选择优惠券
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("coupon", coupon);
                                intent.putExtras(bundle);
                                mContext.setResult(998, intent);
                                mContext.finish();
                            }

                            break;
                        case 1:
                            if (isResult) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("coupon", coupon);
                                intent.putExtras(bundle);
                                mContext.setResult(998, intent);
                                mContext.finish();
                            } else {
                                // Book coupons outside selection mode: no product id opens the
                                // book list, while a product id opens that book's detail page with
                                // its name and numeric id and is_book_been false.
                                if (TextUtils.isEmpty(coupon.getProductId())) {
                                    Intent intent = new Intent(mContext, BookShopingListActivity.class);
                                    mContext.startActivity(intent);

                                } else { //指定商品
                                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_book_been", false);
                                    bundle.putString("bookName", coupon.getProductName());
                                    bundle.putLong("bookId", Long.valueOf(coupon.getProductId()));
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }


                            }

                            break;
                        case 2:
                            // Course coupons ignore isResult and follow the same paths as the
                            // non-live case of the coupon == 1 branch.
                            if (TextUtils.isEmpty(coupon.getProductId())) {
                                if (!TextUtils.isEmpty(coupon.orgId)) {
                                    Intent intent = new Intent(mContext, AllianceDetailActivity.class);
                                    intent.putExtra("allianceId", coupon.orgId);
                                    intent.putExtra("allianceName", coupon.orgName);
                                    mContext.startActivity(intent);
                                    mContext.finish();
                                } else {
                                    EventBus.getDefault().post(new ToMainClassEvent());
                                }
                            } else {
                                Intent intent = new Intent(mContext, ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", Long.valueOf(coupon.getProductId()));
                                bundle.putLong("sectionId", 0);
                                bundle.putBoolean("islive", false);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            break;
                        case 3:
                            if (isResult) { //来自选择优惠券
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("coupon", coupon);
                                intent.putExtras(bundle);
                                mContext.setResult(998, intent);
                                mContext.finish();
                            } else {
                                // Purpose 3 reuses the book activities in mall mode: it sets the
                                // stored isFromMall flag before opening the list, and for a
                                // product passes the id as a string under "id" with isMall "true"
                                // instead of a numeric bookId.
                                if (TextUtils.isEmpty(coupon.getProductId())) {
                                    CommonSettingProvider.setIsFromMall(mContext, true);
                                    Intent intent = new Intent(mContext, BookShopingListActivity.class);
                                    mContext.startActivity(intent);

                                } else { //指定商品
                                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isMall", "true");
                                    bundle.putString("id", coupon.getProductId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }

                            }

                            break;

                    }
                }


            }
        });

    }

    /**
     * Returns the size cached by the constructor or refreshData.
     */
    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * The row position serves as the id, so an id follows the position and not the coupon shown
     * there.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
