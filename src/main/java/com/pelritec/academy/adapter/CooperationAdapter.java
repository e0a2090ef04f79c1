/*
 * Shows a list of cooperation entries in a RecyclerView, each row inflated from item_coopoetation
 * with a cover image loaded by Glide plus a name and an introduction text. The adapter keeps the
 * list reference it is given, and refreshData or refreshNewData swap that reference and then
 * redraw every row. A click listener, if one is set before rows are bound, is attached to each row
 * during binding and receives the row's current layout position.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.CooperationBean;

import java.util.List;

public class CooperationAdapter extends RecyclerView.Adapter<CooperationAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private Activity context;
    /**
     * 所有的数据
     */
    private List<CooperationBean.DataBean> datas;

    /**
     * Keeps the caller's list itself, so later changes to that list only appear after a notify
     * call. The inflater is taken from the activity once and reused for every row.
     */
    public CooperationAdapter(List<CooperationBean.DataBean> datas, Activity context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_coopoetation, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Glide is tied to the activity, the loading drawable shows until the image arrives, and
        // dontAnimate turns off Glide's transition.
        showImg(context, datas.get(position).image, viewHolder.cover, R.drawable.img_loading_bg);
        viewHolder.title.setText(datas.get(position).name);
        viewHolder.introduction.setText(datas.get(position).introduction);
        setItemEventClick(viewHolder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data is available.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView introduction;

        public ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover_cooperation);
            title = view.findViewById(R.id.title_cooperation);
            introduction = view.findViewById(R.id.introduction_cooperation);
        }
    }

    private void showImg(Activity activity, String image, ImageView imageView, int img_loading_bg) {
        Glide.with(activity).load(image).placeholder(img_loading_bg).dontAnimate().into(imageView);
    }

    /**
     * 替换数据，并更新控件
     *
     * @param datas 新的数据
     */
    public void refreshData(List<CooperationBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 替换数据，并更新控件
     *
     * @param datas 新的数据
     */
    public void refreshNewData(List<CooperationBean.DataBean> datas) {
        // Behaves the same as refreshData: it swaps the reference and redraws all rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Runs on every bind, so the listener must be set before rows are bound. A row bound while the
     * listener is null gets no click handler until it is bound again.
     */
    protected void setItemEventClick(final ViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects any moves made since binding.
                    int position = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
