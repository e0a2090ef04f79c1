/*
 * Lists sort tags by name and colors each one dark blue or gray according to a parallel list of
 * booleans that marks the chosen tag. The caller supplies that flag list, and refreshItem,
 * setChoseItem and setNonChosed change it in place, each then redrawing all rows. It must have at
 * least as many entries as the data list, because onBindViewHolder reads it at the same index. Row
 * clicks only report the layout position to the listener, and changing the selection is left to
 * the caller.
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

import java.util.List;

public class CooperationTagAdapter extends RecyclerView.Adapter<CooperationTagAdapter.ViewHolder> {
    private static final String TAG = "TestAdapter4";
    private Activity context;
    private List<SortCooperationBean.DataBean> data;
    private List<Boolean> isClicks;
    private CooperationTagAdapter.OnItemClickListener mOnItemClickListener;

    public CooperationTagAdapter(Activity context, List<SortCooperationBean.DataBean> datas, List<Boolean> isClicks) {
        this.context = context;
        this.data = datas;
        this.isClicks = isClicks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_cooperation, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        viewHolder.title.setText(data.get(i).name);
        // Unboxes the flag at this index, so the flag list has to cover every data index.
        if (isClicks.get(i)) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.dark_blue));
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_gray_3));
        }
        setItemEventClick(viewHolder);
    }

    /**
     * Selects position only when it is in range and not already selected. All flags are cleared
     * and this one is set, so at most one stays true. Example: with flags [true,false,false],
     * position 1 gives [false,true,false], while position 0 changes nothing but still redraws.
     */
    public void refreshItem(int position) {
        if (isClicks.size() > 0) {
            if (position < isClicks.size() && !isClicks.get(position)) {
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshItem, this reapplies the selection even when position is already chosen. An
     * out-of-range position leaves the flags untouched but the list is still redrawn.
     */
    public void setChoseItem(int position) {
        if (isClicks.size() > 0) {
            if (position < isClicks.size()) {
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag so no tag shows as chosen. An empty flag list just triggers a redraw.
     */
    public void setNonChosed() {
        if (isClicks.size() > 0) {
            for (int i = 0; i < isClicks.size(); i++) {
                isClicks.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(CooperationTagAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Attached during binding, so a listener set after rows are bound only reaches rows bound
     * later.
     */
    private void setItemEventClick(final ViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_name_cooperation);
        }
    }

}
