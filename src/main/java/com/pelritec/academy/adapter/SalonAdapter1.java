/*
 * Fills salon cards in a BaseQuickAdapter list from SalonListBean entries. convert maps the salon
 * state code to a corner label colour and text, and shows a shadow overlay only for state "3". It
 * prints the registration fee or a free label, loads the big image with Glide, and sets the title,
 * city and start time. Resources and image loading go through the application-wide
 * MyApplication.context, not an activity.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.widget.CornerLabelView;

import java.util.List;

public class SalonAdapter1 extends BaseQuickAdapter<SalonListBean.DataBean, BaseViewHolder> {


    public SalonAdapter1(int layoutResId, List<SalonListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalonListBean.DataBean item) {
        CornerLabelView labelView = helper.getView(R.id.item_corner_common);
        // Only codes "1" to "4" are handled; any other code leaves the label and shadow as a
        // reused view last had them, and a null salonState throws in the string switch.
        switch (item.salonState) {
            case "1":
                labelView.setBgColor(MyApplication.context.getResources().getColor(R.color.purple_1));
                labelView.setText("即将开始");
                helper.getView(R.id.item_shadow_common).setVisibility(View.GONE);
                break;
            case "2":
                labelView.setBgColor(MyApplication.context.getResources().getColor(R.color.orange_1));
                labelView.setText("报名中");
                helper.getView(R.id.item_shadow_common).setVisibility(View.GONE);
                break;
            case "3":
                labelView.setBgColor(MyApplication.context.getResources().getColor(R.color.red_1));
                labelView.setText("已结束");
                // Only the ended state shows the shadow; the other three cases hide it, which
                // matters because card views are reused.
                helper.getView(R.id.item_shadow_common).setVisibility(View.VISIBLE);
                break;
            case "4":
                labelView.setBgColor(MyApplication.context.getResources().getColor(R.color.red_2));
                labelView.setText("报名结束");
                helper.getView(R.id.item_shadow_common).setVisibility(View.GONE);
                break;
        }

        ImageView imageView = helper.getView(R.id.item_cover_common);
        // Three spellings of zero count as free, and other text such as "0.000" goes to the price
        // branch; "12.5" shows as "￥ 12.5". registrationFee must not be null.
        if (item.registrationFee.equals("0.00") || item.registrationFee.equals("0.0") || item.registrationFee.equals("0")) {
            helper.setText(R.id.item_price_common, "免费");
        } else {
            helper.setText(R.id.item_price_common, "￥ " + item.registrationFee);
        }
        showImg(MyApplication.context, item.bigImage,imageView, R.drawable.img_loading_bg);

        helper.setText(R.id.item_title_common, item.name);
        helper.setText(R.id.item_place_common, item.city);
        helper.setText(R.id.item_date_common, item.startTime);
    }

    /**
     * Glide loads the string into the view with a placeholder while loading and no animation.
     */
    private void showImg(Context context, String str, ImageView iv, int loadingBg) {
        Glide.with(context).load(str).placeholder(loadingBg).dontAnimate().into(iv);
    }
}
