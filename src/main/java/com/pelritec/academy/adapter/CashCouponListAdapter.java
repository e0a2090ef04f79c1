/*
 * Binds each cash coupon record into one row of the item_cash_list layout, with its name, a tag, a
 * points price, a sold count and a center-cropped cover image.
 */
package com.pelritec.academy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CommonAdapter.MyQuickAdapter;
import com.pelritec.academy.been.CashCouponBean;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.ImageLoadUtil;

/*
 * 现金券列表
 */
public class CashCouponListAdapter extends MyQuickAdapter<CashCouponBean.Data, BaseViewHolder> {

    public CashCouponListAdapter() {
        super(R.layout.item_cash_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean.Data data) {
        // data.couponInfo is dereferenced to get the tag from its purpose and product id, so every
        // bound record needs one. The score and sold texts add a fixed suffix and prefix, so an
        // integral of 200 shows as "200积分".
        helper.setText(R.id.tv_name_coupon, data.name)
                .setText(R.id.tv_tag_coupon, DialogUtils.getTagByPurpose(data.couponInfo.getPurpose(), data.couponInfo.getProductId()))
                .setText(R.id.tv_score_coupon, data.integral + "积分")
                .setText(R.id.tv_count_coupon, "已售：" + data.sellOut);

        ImageLoadUtil.loadImgCenterCrop(mContext, data.coverimg, (ImageView) helper.getView(R.id.iv_coupon));
    }
}
