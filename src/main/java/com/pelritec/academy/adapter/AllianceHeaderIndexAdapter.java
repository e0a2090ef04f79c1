/*
 * Binds a list of AllianceIndex entries into RecyclerView items, each showing a name and a
 * Glide-loaded icon and sized to a quarter of the display width. The constructor caches the list
 * size and the per-item width, and refreshData swaps the list, recounts it and asks the
 * RecyclerView to rebind. Tapping an item's container opens AllianceListActivity with the entry's
 * id and name as extras "typeId" and "name". The ViewHolder gets its views through ButterKnife,
 * which uses the matching ViewBinder class.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AllianceIndex;
import com.pelritec.academy.ui.activity.alliance.AllianceListActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class AllianceHeaderIndexAdapter  extends RecyclerView.Adapter<AllianceHeaderIndexAdapter.ViewHolder> {
    private List<AllianceIndex> allianceIndexList;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Cached count returned by getItemCount; it changes only in the constructor and refreshData,
     * so items added to the list in place are not shown until refreshData is called.
     */
    private int size;
    private int width;

    public AllianceHeaderIndexAdapter(Activity context, List<AllianceIndex> allianceIndex) {
        this.allianceIndexList = allianceIndex;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        size = allianceIndex.size();
        // The display width minus dip2px(context, 0), divided by 4 with integer division, so four
        // items span one row; for example, a 1080 px display gives 270 px per item.
        width = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 0)) / 4;
    }

    public void refreshData(List<AllianceIndex> data) {
        this.allianceIndexList = data;
        size = allianceIndexList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_alliance_index, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean is final so the click listener below reads the entry bound at this position,
        // not one bound later to a reused holder.
        final AllianceIndex allianceIndex = allianceIndexList.get(position);
        holder.alliance_index_name_tv.setText(allianceIndex.getName());
        // R.drawable.img_loading_bg is passed as the placeholder, which is shown until the icon
        // loads.
        showImg(mContext, allianceIndex.getIcon(), holder.alliance_index_img, R.drawable.img_loading_bg);
        holder.item_alliance_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAllianceListIntent = new Intent(mContext, AllianceListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("typeId", allianceIndex.getId());
                bundle.putString("name", allianceIndex.getName());
                toAllianceListIntent.putExtras(bundle);
                mContext.startActivity(toAllianceListIntent);
            }
        });

        // The width is applied on every bind because a recycled holder keeps the layout params of
        // its earlier item; this cast needs the container's parent to supply
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.item_alliance_lin.getLayoutParams();
        linearParams.width = width;
        holder.item_alliance_lin.setLayoutParams(linearParams);
    }

    private void showImg(Activity activity, String imgUrl, ImageView imageView, int errorRes) {
        // dontAnimate drops Glide's default fade, so the image replaces the placeholder at once.
        Glide.with(activity).load(imgUrl).placeholder(errorRes).dontAnimate().into(imageView);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    /**
     * Non-static inner holder whose package-visible fields are filled by ButterKnife.bind from the
     * annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.alliance_index_img)
        ImageView alliance_index_img;
        @Bind(R.id.alliance_index_name_tv)
        TextView alliance_index_name_tv;
        @Bind(R.id.item_alliance_lin)
        LinearLayout item_alliance_lin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
