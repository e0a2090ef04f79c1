/*
 * Shows recharge options through a BaseAdapter, each with its price and, when the description
 * contains the bonus marker, the bonus text. getView reuses rows through a ViewHolder kept in the
 * view's tag. It styles each row by the option's choice flag and passes taps to the
 * IntegralPayTypeChoiceListener with the option and its position. The list and its cached size are
 * replaced together by refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.callBack.IntegralPayTypeChoiceListener;

import java.util.List;

/**
 * 积分充值选择适配器
 */

public class IntegralPayAdapter extends BaseAdapter {

    /**
     * Receives every tap. It is called without a null check, so a listener must be given.
     */
    private IntegralPayTypeChoiceListener integralPayTypeChoiceListener;

    private Activity mContext;
    private List<GiftBeen> giftBeenList;
    /**
     * Cached count returned by getCount, updated only in the constructor and refreshData.
     */
    private int size;

    public IntegralPayAdapter(Activity context, List<GiftBeen> giftBeenList, IntegralPayTypeChoiceListener integralPayTypeChoiceListener) {

        this.giftBeenList = giftBeenList;
        this.mContext = context;
        this.size = giftBeenList.size();
        this.integralPayTypeChoiceListener = integralPayTypeChoiceListener;
    }

    public void refreshData(List<GiftBeen> giftBeenList) {

        this.giftBeenList = giftBeenList;
        size = giftBeenList.size();
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        // Options are not exposed here. A tap hands its option straight to the listener instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GiftBeen giftBeen = giftBeenList.get(position);

        ViewHolder holder;
        // New rows are inflated and tagged with a holder, and recycled rows take their holder back
        // from the tag. Inflating with a null parent ignores the layout's root params.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_pay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder); //绑定ViewHolder对象

        } else {
            holder = (ViewHolder) convertView.getTag(); //取出ViewHolder对象
        }

        holder.moneyTv.setText("充" + giftBeen.getPrice() + "元");
        // The description is split on 送. When it occurs, the text after the first one is shown
        // with 送 put back, so 100送20 shows 送20. With a second 送, only the part between the first
        // two is kept. When 送 is absent or comes last, the bonus label turns INVISIBLE but keeps
        // its space.
        String[] strs = giftBeen.getDescription().split("送");

        if (strs.length > 1) {
            holder.integralTv.setVisibility(View.VISIBLE);
            holder.integralTv.setText("送" + strs[1]);
        } else {
            holder.integralTv.setVisibility(View.INVISIBLE);
        }

        // Both branches set the background and both text colors, so a recycled row never keeps the
        // previous option's style.
        if (giftBeen.isChoice()) {
            holder.item_integral_pay_rel.setBackgroundResource(R.drawable.input_type_p);
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.item_integral_pay_rel.setBackgroundResource(R.drawable.input_type_n);
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.orange));
        }

        // A new listener on each call captures this row's option and position for the callback.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                integralPayTypeChoiceListener.choiceType(giftBeen, position);
            }
        });

        return convertView;
    }


    static class ViewHolder {

        @Bind(R.id.item_integral_pay_rel)
        RelativeLayout item_integral_pay_rel;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
