/*
 * Lists points records in a RecyclerView, one row per record showing its source, time and a signed
 * amount. The list and its cached size are set in the constructor and replaced together by
 * refreshData, which redraws every row. getItemCount returns the cached size, so a new list must
 * come in through refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.IntegralGetBeen;

import java.util.List;

/**
 * 积分获取记录适配器
 */

public class IntegralGetAdapter extends RecyclerView.Adapter<IntegralGetAdapter.ViewHolder> {

    private Activity mContext;

    private List<IntegralGetBeen> integralGetBeenList;

    protected LayoutInflater mInflater;
    /**
     * The count returned by getItemCount. It only stays in step with the list through refreshData.
     */
    private int size;

    public IntegralGetAdapter(Activity context, List<IntegralGetBeen> integralGetBeenList) {

        this.integralGetBeenList = integralGetBeenList;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.size = integralGetBeenList.size();
    }

    public void refreshData(List<IntegralGetBeen> integralGetBeenList) {

        this.integralGetBeenList = integralGetBeenList;
        size = integralGetBeenList.size();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it.
        View view = mInflater.inflate(R.layout.item_integral_get, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        IntegralGetBeen integralGetBeen = integralGetBeenList.get(position);
        holder.cfromNameTv.setText(integralGetBeen.getCfrom());
        holder.integralTimeTv.setText(integralGetBeen.getCreatetimeStr());

        // lx equal to 1 puts a + before the amount, and every other value puts a -, so lx 2 with
        // integral 50 shows -50.
        if (integralGetBeen.getLx() == 1) {
            holder.integralNumTv.setText("+" + integralGetBeen.getIntegral());
        } else {
            holder.integralNumTv.setText("-" + integralGetBeen.getIntegral());
        }

    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when the list shifts.
        return position;
    }

    /**
     * A static holder. ButterKnife fills its three fields from the row view in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cfrom_name_tv)
        TextView cfromNameTv;
        @Bind(R.id.integral_time_tv)
        TextView integralTimeTv;
        @Bind(R.id.integral_num_tv)
        TextView integralNumTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
