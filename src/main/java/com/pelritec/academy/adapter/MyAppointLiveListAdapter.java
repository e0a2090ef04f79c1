/*
 * Shows a list of live sessions, each row with a trailer cover, title, time, and a badge image
 * chosen by the entry's lx value. The list size is cached in the constructor and refreshData and
 * returned by getItemCount. Tapping a row shows a toast when lx is 4, and otherwise opens
 * ClassPlayActivity with the session id, a live flag and the lx value.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;

import java.util.List;

public class MyAppointLiveListAdapter extends RecyclerView.Adapter<MyAppointLiveListAdapter.ViewHolder> {

    private List<Live> liveList;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Cached row count; it keeps its old value if the list is changed without calling refreshData.
     */
    private int size;

    public MyAppointLiveListAdapter(Activity c, List<Live> list) {
        this.liveList = list;
        this.mInflater = LayoutInflater.from(c);
        this.mContext = c;
        this.size = list.size();
    }

    public void refreshData(List<Live> list) {
        this.liveList = list;
        this.size = list.size();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_my_appoint_live_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Live live = liveList.get(position);
        holder.liveTitleTv.setText(live.getName());
        // Uses the trailer cover URL, with the loading background as placeholder.
        showImg(mContext, live.getTrailerCoverimg(), holder.liveImg, R.drawable.img_loading_bg);
        holder.liveTimeTv.setText(live.getLiveTime());

        // Values other than 1 to 4 set no badge, so a recycled row keeps the badge from its
        // previous entry.
        if (live.getLx() == 4) {// 4 视听已下架
            holder.myLiveStateImg.setImageResource(R.drawable.img_yixiajia);
        } else if (live.getLx() == 3) {// 3 回访
            holder.myLiveStateImg.setImageResource(R.drawable.img_hufang);
        } else if (live.getLx() == 2) {// 2 正在直播
            holder.myLiveStateImg.setImageResource(R.drawable.img_zhiboing);
        } else if (live.getLx() == 1) {// 1 即将开课
            holder.myLiveStateImg.setImageResource(R.drawable.img_jijiangkaike);
        }

        holder.itemCourseRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lx check is made again at tap time on the captured entry, so an entry with
                // lx 4 never starts ClassPlayActivity from this row.
                if (live.getLx() == 4) {
                    ToastUtils.show(mContext, "视频已下架，无法播放！");
                } else {
                    Intent intent = new Intent(mContext, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("liveId", live.getId());
                    // Unlike the collected-course adapter, this intent carries liveId, islive set
                    // to true and the lx value, and no courseId.
                    bundle.putBoolean("islive", true);
                    bundle.putInt("live_lx", live.getLx());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });

    }

    /**
     * Unlike the month-game adapter's version, this loads without checking for a null activity or
     * the main thread.
     */
    private void showImg(Activity activity, String url, ImageView imageView, int placeholder) {
        Glide.with(activity).load(url).placeholder(placeholder).dontAnimate().into(imageView);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Static holder with package-visible fields, filled by ButterKnife.bind in its constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.my_live_thumb_img)
        ImageView liveImg;
        @Bind(R.id.my_live_state_img)
        ImageView myLiveStateImg;
        @Bind(R.id.my_live_title_tv)
        TextView liveTitleTv;
        @Bind(R.id.my_live_time_tv)
        TextView liveTimeTv;
        @Bind(R.id.item_my_live_rel)
        RelativeLayout itemCourseRel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Position is used as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
