/*
 * Renders HuodongBean items into the item_huodong layout through BaseQuickAdapter, which inflates
 * the layout and calls convert with each row's bean. convert loads the list image with Glide,
 * fills the title, address and join period, and sets a status label.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.HuodongListBean;

public class AllianceHuodongAdapter extends BaseQuickAdapter<HuodongListBean.HuodongBean,BaseViewHolder> {

    public AllianceHuodongAdapter() {
        super(R.layout.item_huodong);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuodongListBean.HuodongBean item) {
        showImg(mContext, item.list_image, (ImageView) helper.getView(R.id.iv_huodong), R.drawable.img_loading_bg);
        // The period is built by plain concatenation, so a start of "A" and an end of "B" give
        // "时间： A-B" with no date formatting.
        helper.setText(R.id.tv_name_huodong,item.title)
                .setText(R.id.tv_address_huodong,"地址： "+item.complete_address)
                .setText(R.id.tv_time_huodong,"时间： "+item.join_start_at+"-"+item.join_end_at);
        TextView statusTextView= helper.getView(R.id.status_huodong);
        // is_over is checked first, so an ended entry shows 已结束 even when is_join is true; 报名中
        // appears only when both flags are false.
        if (item.is_over){
            statusTextView.setText("已结束");
        }else if (item.is_join){
            statusTextView.setText("已报名");
        }else {
            statusTextView.setText("报名中");
        }

    }
    private void showImg(Context context, String imgUrl, ImageView imageView, int errorRes) {
        Glide.with(context).load(imgUrl).placeholder(errorRes).dontAnimate().into(imageView);
    }
}
