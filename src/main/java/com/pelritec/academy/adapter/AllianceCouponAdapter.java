/*
 * Binds coupon beans to claimable coupon rows, showing the amount, name, remaining count, validity
 * range, a type icon and a claim button whose state follows the bean; taps on the button reach the
 * host as child clicks.
 */
package com.pelritec.academy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.CouponListBean;
import com.pelritec.academy.utils.TimeUtils;

/**
 * 联盟优惠券adapter
 */

public class AllianceCouponAdapter extends BaseQuickAdapter<CouponListBean.CouponBean, BaseViewHolder> {
    public AllianceCouponAdapter() {
        super(R.layout.item_yhq_get);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.CouponBean item) {
        // The remaining count is HTML with a small 剩余 and 张 around a big number; both dates are
        // reformatted to year-month-day by TimeUtils.
        helper.setText(R.id.tv_money_coupon, item.amount)
                .setText(R.id.tv_name_coupon, item.name)
                .addOnClickListener(R.id.tv_get_coupon)
                .setText(R.id.tv_remain_coupon, Html.fromHtml("<font><small>剩余</small><big>" + item.left_number + "</big><small>张</small></font>"))
                .setText(R.id.tv_date_coupon, "有效期： " + TimeUtils.formatYMDHMS2YMD(item.effective_date_start) + "-" + TimeUtils.formatYMDHMS2YMD(item.effective_date_end));
        TextView tvGet = helper.getView(R.id.tv_get_coupon);
        // An empty product_id picks coupon_type2, and any other value picks coupon_type1.
        if (TextUtils.isEmpty(item.product_id)){
            helper.setImageResource(R.id.iv_type, R.mipmap.coupon_type2);
        } else {
            helper.setImageResource(R.id.iv_type, R.mipmap.coupon_type1);
        }
        // Already received takes precedence over any remaining count.
        if (item.is_received) {
            tvGet.setEnabled(false);
            tvGet.setBackground(null);
            tvGet.setText("已领取");
        } else if (!"无限制".equals(item.left_number) && Integer.parseInt(item.left_number) <= 0){
            tvGet.setEnabled(false);
            tvGet.setBackground(null);
            tvGet.setText("已领完");
        } else {
            tvGet.setEnabled(true);
            tvGet.setBackgroundResource(R.mipmap.bg_btn_coupon);
            tvGet.setText("立即领取");
        }
    }
}
