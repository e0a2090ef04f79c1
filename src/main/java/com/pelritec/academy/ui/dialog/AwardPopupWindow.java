/*
 * Popup that lists medals in a vertical RecyclerView, with each row showing a remark and an icon.
 * One constructor wraps a single remark and icon in a MedalBean, while the other takes a
 * ready-made list, and both then build the same content view. showPopupWindow toggles the popup: a
 * call while hidden drops it below the anchor view, and a call while visible dismisses it.
 */
package com.pelritec.academy.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.MedalBean;
import com.pelritec.academy.utils.ImageLoadUtil;

import java.util.Collections;
import java.util.List;

public class AwardPopupWindow extends PopupWindow {
    private View contentView;
    private List<MedalBean> medals;

    public AwardPopupWindow(Context context, String awardCover, String auditDecription) {
        super(context);
        // The callers pass the one medal's remark, then its icon.
        MedalBean medal = new MedalBean();
        medal.medalRemark = awardCover;
        medal.medalIcon = auditDecription;
        // The list from singletonList holds exactly one element and cannot be changed afterwards.
        medals = Collections.singletonList(medal);
        initView(context);
    }

    public AwardPopupWindow(Context context, List<MedalBean> medals) {
        super(context);
        this.medals = medals;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_award, null);
        setContentView(contentView);
        // Wraps content in both directions, so the popup sizes itself to the list.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touchability together with a background drawable lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_medal_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<MedalBean, BaseViewHolder> adapter = new BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.item_popup_award, medals) {
            @Override
            protected void convert(BaseViewHolder helper, MedalBean item) {
                helper.setText(R.id.desc_award, item.medalRemark);
                ImageLoadUtil.loadImgFitCenter(mContext, item.medalIcon, (ImageView) helper.getView(R.id.rv_award));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    private void showImg(Context mContext,String url, ImageView iv) {
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .into(iv);
    }

}
