/*
 * Feeds a list of LableBeen tags to an AdapterView as item_lable_moments rows, reusing views
 * through a ViewHolder kept in each row's tag. Each row shows the tag name and switches its
 * background and text color on isSelected. A shrink marker appears only for names containing "更多"
 * or "收起". A tap on the row container goes to the LableSelectedListener given to the constructor,
 * with that row's position and bean. The count is cached with the list and replaced only by
 * refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.LableBeen;

import java.util.List;

public class LablesAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    private List<LableBeen> lableBeens;
    private Activity activity;
    private LableSelectedListener lableSelectedListener;
    private LabelShrinkListener labelShrinkListener;
    /**
     * Count read from the list when it is set; getCount returns this, not the live list size.
     */
    private int size;

    /**
     * lableBeens must not be null, because its size is read here.
     */
    public LablesAdapter(Activity context, List<LableBeen> lableBeens, LableSelectedListener lableSelectedListener) {
        this.activity = context;
        this.mInflater = LayoutInflater.from(context);
        this.lableBeens =lableBeens ;
        this.size = lableBeens.size();
        this.lableSelectedListener = lableSelectedListener;
    }

    /**
     * Replaces the list and count together, then redraws every visible row.
     */
    public void refreshData(List<LableBeen> lableBeens) {
        this.lableBeens = lableBeens;
        this.size = lableBeens.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Returns null for every position; the bean reaches callers only through selectedLable.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, final ViewGroup parent) {
        final LableBeen lableBeen = lableBeens.get(position);
        ViewHolder holder = null;
        // Only a new row is inflated and given a holder; a reused converView already carries its
        // holder in the tag, so the cast below works only because every row was created by this
        // branch.
        if (converView == null) {
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            converView = mInflater.inflate(R.layout.item_lable_moments, null);
            holder = new ViewHolder(converView);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        // Checked in order, so a name containing both "更多" and "收起" gets icon_xiangxia. Every
        // branch sets the visibility, because a reused row may still show the previous item's
        // marker.
        if (lableBeen.getName().contains("更多")){
            holder.shrink.setVisibility(View.VISIBLE);
            holder.shrink.setBackground(activity.getResources().getDrawable(R.drawable.icon_xiangxia));
        }else if (lableBeen.getName().contains("收起")){
            holder.shrink.setVisibility(View.VISIBLE);
            holder.shrink.setBackground(activity.getResources().getDrawable(R.drawable.icon_xiangshang));
        }else {
            holder.shrink.setVisibility(View.GONE);
        }
        holder.lable_name_tv.setText(lableBeen.getName());
        // Both branches set background and text color, so a reused row does not keep the other
        // state.
        if (lableBeen.isSelected()) {
            holder.llLableMoments.setBackgroundResource(R.drawable.bg_lable_selected);
            holder.lable_name_tv.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.llLableMoments.setBackgroundResource(R.drawable.bg_lable_unselect);
            holder.lable_name_tv.setTextColor(activity.getResources().getColor(R.color.black_1));
        }
        // A new listener is set on each bind, and it captures this bind's final position and bean,
        // so a reused row reports its current item.
        holder.llLableMoments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                lableSelectedListener.selectedLable(position,lableBeen);
            }
        });
        return converView;
    }

    /**
     * Told which row was tapped, by position and bean.
     */
    public interface LableSelectedListener{
        void selectedLable(int position,LableBeen lableBeen);
    }

    public interface LabelShrinkListener{
        void setPositionState(int position);
    }

    /**
     * Holds the three row views filled by ButterKnife; it is stored as the row view's tag for
     * reuse.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.lable_name_tv)
        TextView lable_name_tv;
        @Bind(R.id.ll_lable_moments)
        RelativeLayout llLableMoments;
        @Bind(R.id.shrink_label_moment)
        TextView shrink;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
