/*
 * Lists the coupons that can be chosen and marks at most one as selected. A row is marked when its
 * id matches the id of the coupon held in selectCoupon. A null selection leaves every row
 * unselected.
 */
package com.pelritec.academy.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ValidCouponBean;

import java.util.List;

public class ChooseCouponAdapter extends BaseQuickAdapter<ValidCouponBean.DataBean, BaseViewHolder> {

    private ValidCouponBean.DataBean selectCoupon = null;

    public ChooseCouponAdapter(@Nullable List<ValidCouponBean.DataBean> data, ValidCouponBean.DataBean selectCoupon) {
        super(R.layout.item_coupon_class, data);
        this.selectCoupon = selectCoupon;

    }

    public ValidCouponBean.DataBean getSelectCoupon() {
        return selectCoupon;
    }

    /**
     * This only stores the coupon, and convert reads it as each row binds. Rows reflect the new
     * choice only after the caller refreshes the list.
     */
    public void setSelectCouponId(ValidCouponBean.DataBean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValidCouponBean.DataBean item) {
        TextView tvCoupon = helper.getView(R.id.tv_coupon_valid);

        tvCoupon.setText(item.couponName + "￥" + item.couponAmount + "元");
        if (null == selectCoupon) {
            tvCoupon.setSelected(false);
        } else {
            // The match is by id rather than by object identity, so an equal coupon from another
            // fetch still matches. item.id must be non-null.
            tvCoupon.setSelected(item.id.equals(selectCoupon.id));
        }


    }
}
