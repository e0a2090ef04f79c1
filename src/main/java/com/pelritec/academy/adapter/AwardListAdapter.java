/*
 * Shows each MedalBean's icon in an item_award_list row through BaseQuickAdapter. convert loads
 * medalIcon into iv_award_list with ImageLoadUtil's fit-center loader, and the items come from
 * BaseQuickAdapter's own data list.
 */
package com.pelritec.academy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.MedalBean;
import com.pelritec.academy.utils.ImageLoadUtil;

/**
 * 描述：奖章列表
 */
public class AwardListAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {

    public AwardListAdapter() {
        super(R.layout.item_award_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        ImageLoadUtil.loadImgFitCenter(mContext, item.medalIcon, (ImageView) helper.getView(R.id.iv_award_list));
    }
}
