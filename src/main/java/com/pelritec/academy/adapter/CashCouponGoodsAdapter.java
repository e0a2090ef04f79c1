/*
 * Shows cash coupon entries in rows inflated from item_cash_coupon, through BaseQuickAdapter,
 * which calls convert for each item with a holder for its row.
 */
package com.pelritec.academy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.CashCouponBean;

public class CashCouponGoodsAdapter extends BaseQuickAdapter<CashCouponBean.Data, BaseViewHolder> {

    public CashCouponGoodsAdapter() {
        super(R.layout.item_cash_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean.Data item) {
        // Sets the name and the integral with its suffix, then loads coverimg center-cropped into
        // the row image using the base class's mContext.
        helper.setText(R.id.tv_name_cash_coupon, item.name)
                .setText(R.id.tv_score_cash_coupon, item.integral + "积分");
        Glide.with(mContext).load(item.coverimg).centerCrop().into((ImageView) helper.getView(R.id.iv_cash_coupon));
    }
}
