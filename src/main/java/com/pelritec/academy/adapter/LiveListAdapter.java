/*
 * Shows a list of live sessions in a RecyclerView, one card per Live, with badges, time line and
 * counters chosen by the item's lx state: 1 preview, 2 live now, 3 ended, 4 taken down. The
 * constructor computes a cover size from the screen width once, and every bind applies that size
 * to the cover and the two overlay layouts. getItemCount returns a cached size that only the
 * constructor and refreshData set, so the list must be replaced through refreshData. Tapping a
 * cover opens ClassPlayActivity unless the item is in state 4.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {
    private Activity activity;
    private List<Live> liveList;
    /**
     * Cached count of liveList read by getItemCount; adding to or removing from the list in place
     * is not reflected until refreshData runs.
     */
    private int size;
    protected LayoutInflater mInflater;
    int width;
    int height;

    public LiveListAdapter(Activity activity, List<Live> liveList) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.liveList = liveList;
        this.size = liveList.size();
        // The cover width is the display width minus the pixel value SystemUtils.dip2px returns
        // for 20.
        width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20.0F);
        // Keeps a 1280:768 aspect ratio in integer arithmetic, multiplying before dividing to
        // avoid early truncation; for example, a width of 1020 gives 1020 * 768 / 1280 = 612.
        height = width * 768 / 1280;
    }

    /**
     * Replaces the list by reference and recomputes size before notifyDataSetChanged, so the
     * RecyclerView sees the new count when it queries the adapter again.
     */
    public void refreshData(List<Live> liveList) {
        this.liveList = liveList;
        size = liveList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.size;
    }

    @Override
    public LiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_live_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LiveListAdapter.ViewHolder holder, int position) {
        // Each lx branch sets the visibility of all six state-dependent views because holders are
        // reused; an lx outside 1 to 4 matches no branch and keeps whatever the recycled holder
        // showed before.
        final Live live = liveList.get(position);
        String coverimg = live.getCoverimg();
        if (live.getLx() == 1) {//预告
            holder.liveIngImg.setVisibility(View.GONE);
            holder.liveForeshowTv.setVisibility(View.VISIBLE);
            holder.liveBackRel.setVisibility(View.GONE);
            holder.liveOutRel.setVisibility(View.GONE);
            holder.readCountTv.setVisibility(View.GONE);
            holder.appointPountTv.setVisibility(View.VISIBLE);
            holder.liveForeshowTv.setText("直播时间：" + live.getLiveTime());
            holder.liveTimeTv.setText(live.getCreatetime());
            holder.liveTimeTv.setTextColor(activity.getResources().getColor(R.color.text_gray_2));
            holder.appointPountTv.setText(live.getOrderNum() + "人预约");
            // Counts below 1000 are shown as plain numbers; from 1000 up they are divided by 1000
            // and formatted with one decimal plus k, so 2345 becomes 2.3k and 1000 becomes 1.0k.
            if (live.getOrderNum() < 1000) {
                holder.appointPountTv.setText(live.getOrderNum() + "");
            } else {
                float num = live.getOrderNum() / 1000f;
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                holder.appointPountTv.setText(decimalFormat.format(num) + "k");
            }
            coverimg = live.getCoverimg();
        } else if (live.getLx() == 2) {//直播中
            holder.liveIngImg.setVisibility(View.VISIBLE);
            holder.liveForeshowTv.setVisibility(View.GONE);
            holder.liveBackRel.setVisibility(View.GONE);
            holder.liveOutRel.setVisibility(View.GONE);
            holder.readCountTv.setVisibility(View.VISIBLE);
            holder.appointPountTv.setVisibility(View.GONE);
            holder.liveTimeTv.setText("正在直播");
            // Only live items colour the time line with R.color.rad; the other branches reset it
            // to text_gray_2, which matters when a recycled holder last showed a live item.
            holder.liveTimeTv.setTextColor(activity.getResources().getColor(R.color.rad));
            coverimg = live.getCoverimg();
        } else if (live.getLx() == 3) {//直播结束
            holder.liveIngImg.setVisibility(View.GONE);
            holder.liveForeshowTv.setVisibility(View.GONE);
            holder.liveBackRel.setVisibility(View.VISIBLE);
            holder.liveOutRel.setVisibility(View.GONE);
            holder.readCountTv.setVisibility(View.VISIBLE);
            holder.appointPountTv.setVisibility(View.GONE);
            holder.liveTimeTv.setText(live.getBackStarttime());
            holder.liveTimeTv.setTextColor(activity.getResources().getColor(R.color.text_gray_2));
            coverimg = live.getCoverimg();
        } else if (live.getLx() == 4) {//视频已下架
            holder.liveIngImg.setVisibility(View.GONE);
            holder.liveForeshowTv.setVisibility(View.GONE);
            holder.liveBackRel.setVisibility(View.GONE);
            holder.liveOutRel.setVisibility(View.VISIBLE);
            holder.readCountTv.setVisibility(View.VISIBLE);
            holder.appointPountTv.setVisibility(View.GONE);
            holder.liveTimeTv.setText(live.getBackEndtime());
            holder.liveTimeTv.setTextColor(activity.getResources().getColor(R.color.text_gray_2));
            coverimg = live.getCoverimg();
        }

        holder.liveNameTv.setText(live.getName());

        // The watch count is set for every state with the same below-1000 or k formatting, though
        // readCountTv stays hidden for previews.
        if (live.getWatchNum() < 1000) {
            holder.readCountTv.setText(live.getWatchNum() + "");
        } else {
            float num = live.getWatchNum() / 1000f;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            holder.readCountTv.setText(decimalFormat.format(num) + "k");
        }

        //封面及回放、下架层宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.liveCoverImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.liveCoverImg.setLayoutParams(layoutParams);
        holder.liveBackRel.setLayoutParams(layoutParams);
        holder.liveOutRel.setLayoutParams(layoutParams);

        //封面图
        Glide.with(activity).load(coverimg).placeholder(R.drawable.img_loading_bg).dontAnimate().into(holder.liveCoverImg);

        // A new listener capturing this bind's live is set on every bind, so a recycled holder
        // always opens the item it currently shows.
        holder.liveCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken-down items (lx 4) only show a toast; every other lx value, including ones
                // outside 1 to 4, starts ClassPlayActivity with liveId, islive set to true and the
                // raw lx as live_lx.
                if (live.getLx() == 4) {
                    ToastUtils.show(activity, "视频已下架，无法播放！");
                } else {
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    Bundle extras = new Bundle();
                    extras.putLong("liveId", live.getId());
                    extras.putBoolean("islive", true);
                    extras.putInt("live_lx", live.getLx());
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for an item whenever items are inserted or
        // removed before it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.live_cover_img)
        ImageView liveCoverImg;//直播列表item封面图
        @Bind(R.id.live_ing_img)
        ImageView liveIngImg;//直播中图标
        @Bind(R.id.live_foreshow_tv)
        TextView liveForeshowTv;//直播预告时间
        @Bind(R.id.live_back_rel)
        RelativeLayout liveBackRel;//直播回放
        @Bind(R.id.live_out_rel)
        RelativeLayout liveOutRel;//直播下架
        @Bind(R.id.live_name_tv)
        TextView liveNameTv;//直播名称
        @Bind(R.id.live_time_tv)
        TextView liveTimeTv;//直播时间
        @Bind(R.id.read_count_tv)
        TextView readCountTv;//观看数量
        @Bind(R.id.appoint_count_tv)
        TextView appointPountTv;//预约数量

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
