/*
 * A RecyclerView adapter for the item_chose_coupon layout whose ViewHolder caches a score text, a
 * title text, a time text and a state image.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;

import java.util.List;

public class ChoseCouponAdapter extends RecyclerView.Adapter<ChoseCouponAdapter.ViewHolder> {

    private List data;
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself. The
        // inflater is taken from the context field.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_coupon,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Looks up the four child views once per holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView score;
        TextView title;
        TextView time;
        ImageView state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            score = itemView.findViewById(R.id.item_chose_coupon_score);
            title = itemView.findViewById(R.id.item_chose_coupon_title);
            time = itemView.findViewById(R.id.item_chose_coupon_time);
            state = itemView.findViewById(R.id.item_chose_coupon_state);
        }
    }
}
