/*
 * Feeds a list of gifts into a list widget, one row per gift, and reuses inflated rows through a
 * ViewHolder stored as the row's tag. Each row shows the cover image through Glide, the name, and
 * either a price or a points cost. Tapping a row opens GiftDetailsActivity with that gift's id.
 * The constructor and refreshData both cache the list size, and getCount returns that cached
 * value.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.R;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.ui.activity.gift.GiftDetailsActivity;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    /**
     * Cached list length, so changes made to the list without calling refreshData are not seen by
     * getCount.
     */
    private int size;
    protected LayoutInflater mInflater;
    private List<GiftBeen> giftBeenList;
    private Activity activity;

    public GiftListAdapter(Activity pager, List<GiftBeen> pagerImgUrls) {
        activity = pager;
        mInflater = LayoutInflater.from(pager);
        giftBeenList = pagerImgUrls;
        size = giftBeenList.size();
    }

    public void refreshData(List<GiftBeen> pagerImgUrls) {
        giftBeenList = pagerImgUrls;
        size = giftBeenList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Returns null for every position, and getItemId returns 0, so callers must read gifts from
     * the list rather than through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GiftBeen giftBeen = giftBeenList.get(position);
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as the tag; otherwise the tag from the earlier inflation is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_gift, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        showImg(activity, giftBeen.getCoverimg(), viewHolder.giftImg, R.drawable.img_loading_bg);
        viewHolder.giftNmaeTv.setText(giftBeen.getName());
        viewHolder.giftIntegralTv.setText(giftBeen.getIntegral() + "积分");

        // A price above zero replaces the points text set just before, e.g. price 12 shows ¥12. At
        // zero or below, the row shows the points count followed by 积分.
        if (giftBeen.getPrice() > 0) {
            viewHolder.giftIntegralTv.setText("¥" + giftBeen.getPrice());
            viewHolder.giftIntegralTv.setTextColor(activity.getResources().getColor(R.color.sign_color));
        } else {
            viewHolder.giftIntegralTv.setText(giftBeen.getIntegral() + "积分");
            viewHolder.giftIntegralTv.setTextColor(activity.getResources().getColor(R.color.sign_color));
        }
        // The listener is set again on every call so a recycled row opens the gift it now shows,
        // which the final giftBeen captures.
        viewHolder.giftLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_gift = new Intent(activity, GiftDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("giftId", giftBeen.getId());
                intent_gift.putExtras(bundle);
                activity.startActivity(intent_gift);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.gift_lin)
        LinearLayout giftLin;
        @Bind(R.id.gift_name_tv)
        TextView giftNmaeTv;
        @Bind(R.id.gift_integral_tv)
        TextView giftIntegralTv;
        @Bind(R.id.gift_img)
        ImageView giftImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads url into imageView with dres as the placeholder and no fade. Nothing happens when
     * activity is null or when called off the main thread.
     */
    protected void showImg(Activity activity, String url, ImageView imageView, int dres) {
        if (activity == null) return;
        if (Util.isOnMainThread()) {
            Glide.with(activity).load(url).placeholder(dres).dontAnimate().into(imageView);
        }
    }
}
