/*
 * Lists the user's valid coupons with their title, validity range and points cost, and lets the
 * user pick at most one by tapping its row. The selection lives in isClicks, with one flag per
 * coupon created in the constructor. A tap toggles that row, clears all the others, tells the
 * choseListener the new chosen position or -1 for none, and redraws the whole list. Row views are
 * found through the holder's @Bind fields.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ValidCouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Boolean> isClicks;
    private List<ValidCouponBean.DataBean> datas;
    private choseListener choseListener;
    private int currentPosition = -1;

    /**
     * The flag list is sized from datas once, here. That means datas must not be null and its size
     * must not change later, because binding reads a flag at each data index.
     */
    public CouponListAdapter(Context context, List<ValidCouponBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        isClicks = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        for (int i = 0; i < datas.size(); i++) {
            isClicks.add(false);
        }
    }

    public interface choseListener {
        void refreshState(int position);
    }

    public void setChoseListener(choseListener choseListener) {
        this.choseListener = choseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_chose_coupon)
        LinearLayout ll_view;
        @Bind(R.id.item_chose_coupon_title)
        TextView itemTitle;
        @Bind(R.id.item_chose_coupon_time)
        TextView itemTime;
        @Bind(R.id.item_chose_coupon_score)
        TextView itemScore;
        @Bind(R.id.item_chose_coupon_state)
        ImageView itemState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_chose_coupon, viewGroup, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Appending an empty string means a null name is shown as the text null rather than passed
        // as null.
        viewHolder.itemTitle.setText(datas.get(position).couponName + "");
        viewHolder.itemTime.setText(datas.get(position).couponEffectiveDateStart + " -" + datas.get(position).couponEffectiveDateEnd);
        viewHolder.itemScore.setText(datas.get(position).concessionScore + "积分");
        viewHolder.itemView.setTag(viewHolder.itemState);
        // Chooses the chosen or unchosen icon on every bind, because holders are reused across
        // rows.
        if (isClicks.get(position)) {
            viewHolder.itemState.setBackground(context.getResources().getDrawable(R.drawable.icon_chosed_coupon));
        } else {
            viewHolder.itemState.setBackground(context.getResources().getDrawable(R.drawable.icon_unchosed_coupon));
        }
        // The handler captures the position given at bind time and acts on that index until the
        // row is bound again.
        viewHolder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chosen row deselects everything and reports -1. Tapping any other
                // row clears all flags, marks this one and reports its position. Example: flags
                // [false,true], tapping row 0 gives [true,false] and refreshState(0), and tapping
                // row 0 again gives [false,false] and refreshState(-1).
                if (isClicks.get(position)) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    if (choseListener != null) {
                        choseListener.refreshState(-1);
                    }
                } else {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    if (choseListener != null) {
                        choseListener.refreshState(position);
                    }
                }
                // The full redraw is needed so the previously chosen row also switches back to the
                // unchosen icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes datas is non-null, as the constructor already requires.
        return datas.size();
    }

    /**
     * Does nothing when activity is null. Otherwise it loads image into imageView with the given
     * placeholder and no transition.
     */
    protected void showImg(Activity activity, String image, ImageView imageView, int img_loading_bg) {
        if (activity == null) {
            return;
        }
        Glide.with(activity).load(image).placeholder(img_loading_bg).dontAnimate().into(imageView);
    }
}
