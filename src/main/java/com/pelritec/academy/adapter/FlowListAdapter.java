/*
 * Shows a list of flow steps, each with a time and a name, and highlights the step that matches
 * the state given at construction. onBindViewHolder compares that state with each step's number to
 * choose between the highlighted and the plain look.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.FlowBeen;

import java.util.List;

/**
 * 流程
 */
public class FlowListAdapter extends RecyclerView.Adapter<FlowListAdapter.ViewHolder> {
    private List<FlowBeen> flowBeenList;
    private int size;
    private Activity activity;
    protected LayoutInflater mInflater;
    /**
     * Fixed for the adapter's life; refreshData swaps the steps but keeps this state.
     */
    private int currentState;

    public FlowListAdapter(Activity activity, List<FlowBeen> flowBeenList, int currentState) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.flowBeenList = flowBeenList;
        size = this.flowBeenList.size();
        this.currentState = currentState;
    }

    public void refreshData(List<FlowBeen> reflowBeenList) {
        this.flowBeenList = reflowBeenList;
        size = flowBeenList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_flow, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlowBeen flowBeen = flowBeenList.get(position);
        holder.flowTimeTv.setText(flowBeen.getStepTime());
        holder.flowStateTv.setText(flowBeen.getStepName());

        // The state is turned into its decimal text and compared with stepNo as strings. State 3
        // matches "3" but not "03", and a null stepNo never matches.
        if((""+currentState).equals(flowBeen.getStepNo())) {
            holder.flowStateBg.setVisibility(View.VISIBLE);
            holder.flowTimeTv.setTextColor(activity.getResources().getColor(R.color.flow_clor));
            holder.flowStateTv.setTextColor(activity.getResources().getColor(R.color.black_1));
        } else {
            // INVISIBLE rather than GONE keeps the space the background takes, so the row's layout
            // does not change between states. Both branches set every colour because holders are
            // recycled.
            holder.flowStateBg.setVisibility(View.INVISIBLE);
            holder.flowTimeTv.setTextColor(activity.getResources().getColor(R.color.white));
            holder.flowStateTv.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.flow_state_bg)
        ImageView flowStateBg;
        @Bind(R.id.flow_time_tv)
        TextView flowTimeTv;
        @Bind(R.id.flow_state_tv)
        TextView flowStateTv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Uses the position as the id; RecyclerView relies on it only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
