/*
 * Shows a list of category names and keeps at most one of them highlighted. The constructor builds
 * isClicks, a parallel list of flags with one per category, and sets the first flag.
 * onBindViewHolder colours each title from its flag. A row click clears every flag, sets the flag
 * of the clicked row, redraws the whole list and then reports the click to the registered
 * OnItemClickListener.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.SortCooperationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类    适配器
 */
public class SortCooperationAdapter extends RecyclerView.Adapter<SortCooperationAdapter.ViewHolder> {
    /**
     * Holds the category rows. The constructor calls size() on this list, so it must not be null
     * at that point, and its length fixes the length of isClicks.
     */
    private List<SortCooperationBean.DataBean> dataBeans;
    private OnItemClickListener listener;//点击事件

    private Activity context;
    /**
     * Selection flags, indexed the same way as dataBeans. They are sized only in the constructor,
     * so the category list must keep that length afterwards.
     */
    private List<Boolean> isClicks;

    public SortCooperationAdapter(List<SortCooperationBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
        isClicks = new ArrayList<>();

        for (int i = 0; i < dataBeans.size(); i++) {
            isClicks.add(false);
        }

        // 默认选中第一项
        if (!isClicks.isEmpty()) {
            // The emptiness check lets an empty category list leave nothing selected instead of
            // throwing IndexOutOfBoundsException.
            isClicks.set(0,true);
        }
    }

    /**
     * 创建VIEW
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_cooperation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.title.setText(dataBeans.get(position).name);

        // The selected row gets dark_blue and every other row gets text_gray_3. Both branches are
        // needed because a recycled holder still has the colour of the row it showed before.
        if (isClicks.get(position)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.dark_blue));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_gray_3));
        }
        // Clicks are wired only if a listener was registered before this bind. Rows bound earlier
        // stay unclickable until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();

                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    // The selection uses the position captured when this row was bound, while the
                    // listener below receives the holder's current layout position.
                    isClicks.set(position, true);

                    // The whole list is refreshed because the previously selected row, wherever it
                    // is, also has to be recoloured.
                    notifyDataSetChanged();

                    listener.onItemClick(v, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;//标题


        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name_sort_cooperation);

        }
    }

    //    判断点击事件

    /**
     * 需要外部访问,所以需要设置set方法
     */
    public void setOnItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected void setItemClick(final ViewHolder viewHolder) {
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = viewHolder.getLayoutPosition();
                    listener.onItemClick(v, layoutPosition);
                }
            });
        }
    }

    /**
     * 创建点击事件接口,再进行实现

     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


}
