/*
 * Shows a list of salon cover images and reports taps to an optional listener. onBindViewHolder
 * only loads each entry's image with Glide and then attaches the click handler. The listener must
 * be set before rows are bound: rows bound while it is null get no click handler, and setting it
 * later reaches rows on screen only when they are rebound.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.SalonListBean;

import java.util.List;

public class SalonListAdapter extends RecyclerView.Adapter<SalonListAdapter.ViewHolder> {
    private List<SalonListBean.DataBean> datas;
    private Activity context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public SalonListAdapter(List<SalonListBean.DataBean> datas, Activity context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_salon_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        showImg(context, datas.get(position).image, holder.cover, R.drawable.img_loading_bg);
        setItemEventClick(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Glide loads the string into the view with a placeholder while loading and no animation.
     */
    private void showImg(Activity context, String str, ImageView iv, int loadingBg) {
        Glide.with(context).load(str).placeholder(loadingBg).dontAnimate().into(iv);
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Reads the position at click time through getLayoutPosition, not at bind time, so the
     * reported index follows the row's current place in the layout.
     */
    protected void setItemEventClick(final ViewHolder myViewHolder) {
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView cover;
       public ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover_salon);
            cardView = view.findViewById(R.id.itemCard_salon);
        }
    }
}
