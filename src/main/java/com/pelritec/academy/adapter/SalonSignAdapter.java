/*
 * Lists the salons the user signed up for, with each adapter instance fixed to a state passed at
 * construction. When that state is "1", each row gets a corner label from its activity state. For
 * any other state the label is hidden and the shadow overlay is shown. Every row also shows the
 * fee or a free label, cover image, city, start time and name, and taps go to an optional listener
 * with the row's current layout position. refresh swaps in a new list and redraws.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.MySignUpBean;
import com.pelritec.academy.widget.CornerLabelView;

import java.util.List;

public class SalonSignAdapter extends RecyclerView.Adapter<SalonSignAdapter.ViewHolder> {

    private List<MySignUpBean.DataBean> dataBeans;
    private Activity context;
    private SalonSignAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Selects the labelling mode for all rows; must not be null, since onBindViewHolder calls
     * equals on it.
     */
    private String state;

    public SalonSignAdapter(List<MySignUpBean.DataBean> dataBeans, Activity context, String state) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.state = state;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its field named
     * state is an ImageView, separate from the adapter's state string.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView state;
        ImageView cover;
        TextView date;
        TextView location;
        TextView price;
        CornerLabelView labelView;
        RelativeLayout rootView;
        TextView shadow;
        TextView title;

        public ViewHolder(View view) {
            super(view);
            // Assigns the holder's own ImageView field, which hides the adapter field of the same
            // name inside this class.
            state = view.findViewById(R.id.item_state_common);
            cover = view.findViewById(R.id.item_cover_common);
            date = view.findViewById(R.id.item_date_common);
            location = view.findViewById(R.id.item_place_common);
            price = view.findViewById(R.id.item_price_common);
            labelView = view.findViewById(R.id.item_corner_common);
            rootView = view.findViewById(R.id.rl_rootView_common);
            shadow = view.findViewById(R.id.item_shadow_common);
            title = view.findViewById(R.id.item_title_common);
        }
    }

    @Override
    public SalonSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_common_sign_salon, parent, false);
        SalonSignAdapter.ViewHolder viewHolder = new SalonSignAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SalonSignAdapter.ViewHolder holder, int position) {
        if (state.equals("1")) {
            // Only activity states "1" and "2" are handled; other values leave whatever label a
            // reused view showed last, and a null activityState throws.
            switch (dataBeans.get(position).activityState) {
                case "1"://即将开始
                    holder.labelView.setBgColor(context.getResources().getColor(R.color.purple_1));
                    holder.labelView.setText("即将开始");
                    break;
                case "2"://进行中
                    holder.labelView.setBgColor(context.getResources().getColor(R.color.green_1));
                    holder.labelView.setText("进行中");
                    break;
            }
        } else {
            // The "1" branch never resets label or shadow visibility; this holds because state is
            // set only in the constructor, so one adapter never mixes the two modes.
            holder.labelView.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.VISIBLE);
        }
        // Only the exact text "0.00" counts as free here, unlike SalonAdapter1, so "0" shows as "￥
        // 0".
        if (dataBeans.get(position).registrationFee.equals("0.00")) {
            holder.price.setText("免费");
        } else {
            holder.price.setText("￥ " + dataBeans.get(position).registrationFee);
        }
        showImg(context, dataBeans.get(position).bigImage, holder.cover, R.drawable.img_loading_bg);
        holder.location.setText(dataBeans.get(position).city);
        holder.date.setText(dataBeans.get(position).startTime);
        holder.title.setText(dataBeans.get(position).salonName);

        // Attached on every bind so a reused holder picks up the current listener.
        setItemEventClick(holder);
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Stores the given list itself; getItemCount then reads its size, or 0 if it is null.
     */
    public void refresh(List<MySignUpBean.DataBean> datas) {
        this.dataBeans = datas;
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(SalonSignAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Nothing is attached while no listener is set; once set, the position is read at click time,
     * so it reflects the row's current place in the layout.
     */
    protected void setItemEventClick(final SalonSignAdapter.ViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    private void showImg(Activity context, String str, ImageView iv, int loadingBg) {
        Glide.with(context).load(str).placeholder(loadingBg).dontAnimate().into(iv);
    }
}
