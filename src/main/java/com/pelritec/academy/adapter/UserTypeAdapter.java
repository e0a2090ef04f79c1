/*
 * Lists UserTypeBean.DataBean entries as cards with a title and a cover image, inflating
 * item_user_type for each holder. onBindViewHolder fills the text, starts a Glide load of the
 * cover, and then attaches a click handler if a listener has been set. The listener is read at
 * bind time, so it must be set before rows are bound for their clicks to be reported.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.UserTypeBean;

import java.util.List;

public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.ViewHolder>{
    private Activity context;
    private List<UserTypeBean.DataBean> datas;

    public UserTypeAdapter(Activity context, List<UserTypeBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Looks up the three child views once per holder, so binding does no further id searches.
     */
    static class  ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        CardView itemCard;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_userType);
            itemCard = itemView.findViewById(R.id.itemCard_userType);
            title = itemView.findViewById(R.id.title_userType);

        }
    }

    @Override
    public UserTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_type, parent,
                false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserTypeAdapter.ViewHolder holder, int position) {
        //绑定数据
        holder.title.setText(datas.get(position).name);
        // The loading background shows until the cover image arrives.
        showImg(context, datas.get(position).image, holder.cover, R.drawable.img_loading_bg);
        setItemEventClick(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    private void showImg(Activity activity, String url, ImageView view, int loadingImg) {
        Glide.with(activity)
                .load(url)
                .placeholder(loadingImg)
                .dontAnimate()
                .into(view);
    }

    private OnItemClickListener mOnItemClickListener;



    // item的监听回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Nothing is attached when no listener is set, and a holder bound earlier keeps any handler it
     * already had.
     */
    protected void setItemEventClick(final ViewHolder myViewHolder) {

        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects the row's current layout slot after items shift.
                    int pos = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }



}
