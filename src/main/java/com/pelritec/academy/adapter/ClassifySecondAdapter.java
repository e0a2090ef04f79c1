/*
 * Lists second-level classifications, each row showing an optional name and a grid of third-level
 * items. getView picks the row layout by isPop and hides the name when it is empty; outside pop
 * mode it also hides the llSecond wrapper. It then builds a fresh grid adapter for the row:
 * AllClassesTypePopAdapter over the full third list in pop mode, otherwise AllClassesTypeAdapter
 * over the down or up list, chosen by isDown. The row count is a cached size that refreshData
 * updates together with the list.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.ClassifySecond;
import com.pelritec.academy.widget.NoScrollGridView;

import java.util.List;

public class ClassifySecondAdapter extends BaseAdapter{

    private Activity activity;
    protected LayoutInflater mInflater;
    private List<ClassifySecond> classifySeconds;
    private boolean isPop;
    private int size;

    public ClassifySecondAdapter(Activity activity, List<ClassifySecond> classifySeconds, boolean isPop) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.classifySeconds = classifySeconds;
        this.isPop = isPop;
        this.size = classifySeconds.size();
    }

    public void refreshData(List<ClassifySecond> classifySeconds) {
        this.classifySeconds = classifySeconds;
        this.size = classifySeconds.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassifySecond classifySecond = classifySeconds.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            if (isPop) {
                convertView = mInflater.inflate(R.layout.item_classify_second_pop, null);
            } else {
                convertView = mInflater.inflate(R.layout.item_classify_second, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty treats null and the empty string alike, so a missing name hides the
        // title, and the else branch makes it visible again on reused rows.
        if (TextUtils.isEmpty(classifySecond.getName())) {
            holder.classify_second_name_tv.setVisibility(View.GONE);
            // llSecond visibility is only changed outside pop mode.
            if(!isPop){
                holder.llSecond.setVisibility(View.GONE);
            }
        } else {
            holder.classify_second_name_tv.setVisibility(View.VISIBLE);
            if(!isPop){
                holder.llSecond.setVisibility(View.VISIBLE);
            }
            holder.classify_second_name_tv.setText(classifySecond.getName());
        }

        // When getThirdList is null, the grid's adapter is cleared so a recycled view shows no
        // items from the row it last had.
        if (classifySecond.getThirdList() != null) {
            // A non-null getThirdList is the gate even outside pop mode, where the grid is filled
            // from getThirdDownList or getThirdUpList instead.
            if (isPop) {
                AllClassesTypePopAdapter allClassesTypePopAdapter = new AllClassesTypePopAdapter(activity, classifySecond.getThirdList(), position);
                holder.classify_second_gridview.setAdapter(allClassesTypePopAdapter);
            } else {
                // isDown chooses which of the two lists feeds the grid. A new adapter is made on
                // each bind, so after isDown changes, refreshData or notifyDataSetChanged swaps
                // the grid's contents.
                if (classifySecond.isDown()) {
                    AllClassesTypeAdapter allClassesTypeAdapter = new AllClassesTypeAdapter(activity, classifySecond.getThirdDownList(), position);
                    holder.classify_second_gridview.setAdapter(allClassesTypeAdapter);
                }else{
                    AllClassesTypeAdapter allClassesTypeAdapter = new AllClassesTypeAdapter(activity, classifySecond.getThirdUpList(), position);
                    holder.classify_second_gridview.setAdapter(allClassesTypeAdapter);
                }
            }
        } else {
            holder.classify_second_gridview.setAdapter(null);
        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills all three fields from the row's view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.classify_second_name_tv)
        TextView classify_second_name_tv;
        @Bind(R.id.classify_second_gridview)
        NoScrollGridView classify_second_gridview;
        @Bind(R.id.ll_second_classify)
        LinearLayout llSecond;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
