/*
 * Shows a user's month-game records in a RecyclerView, with one row layout reused for four list
 * kinds chosen by listType. The constructor and refreshData store the list and cache its size,
 * which getItemCount reports. onBindViewHolder loads the cover through Glide and sets the title.
 * It then shows only the status views that the list kind needs and attaches a click listener.
 * gotoActivity starts the target screen from the stored Activity and passes ids in a Bundle.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.pelritec.academy.been.MyMonthGame;
import com.pelritec.academy.ui.activity.live.LiveListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.ui.activity.monthgame.RanklingListActivity;

import java.util.List;

/**
 * 月赛列表适配器
 */
public class MyMonthGameListAdapter extends RecyclerView.Adapter<MyMonthGameListAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    private List<MyMonthGame> myMonthGameList;

    private Activity mContext;
    /**
     * Cached list size that getItemCount returns, so changes to the list reach the RecyclerView
     * only through refreshData.
     */
    private int size;
    private int listType;//类型1报名信息2拉票记录3比赛记录(评分)4名次详情

    /**
     * context must be an Activity because gotoActivity starts screens from it and Glide ties image
     * loads to it. myMonthGameList must be non-null, since its size is read at once.
     */
    public MyMonthGameListAdapter(Activity context, List<MyMonthGame> myMonthGameList, int listType) {
        this.myMonthGameList = myMonthGameList;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.size = myMonthGameList.size();
        this.listType = listType;
    }

    /**
     * Replaces the list, recounts it and redraws every row; passing null throws on size().
     */
    public void refreshData(List<MyMonthGame> myMonthGameList) {
        this.myMonthGameList = myMonthGameList;
        this.size = myMonthGameList.size();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public MyMonthGameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_month_game, parent, false);
        MyMonthGameListAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from the RecyclerView and is below size, so get stays in range while size
        // matches the list.
        final MyMonthGame myMonthGame = myMonthGameList.get(position);
        // img_loading_bg is shown until the cover finishes loading.
        showImg(mContext, myMonthGame.getImg(), holder.game_cover_img, R.drawable.img_loading_bg);
        holder.game_title_tv.setText(myMonthGame.getName());
        // Each branch sets the visibility of all four status views, so the layout's defaults don't
        // matter. A listType outside 1 to 4 sets neither visibility nor a click listener.
        if (listType==1){
            //报名查看
            holder.state_tv.setVisibility(View.VISIBLE);
            holder.vote_num_tv.setVisibility(View.GONE);
            holder.score_tv.setVisibility(View.GONE);
            holder.rankno_tv.setVisibility(View.GONE);
            // Only states -1, 0 and 1 set text. Any other state leaves state_tv with the layout's
            // text or with the text of the row this holder showed before.
            if (myMonthGame.getState()==-1){
                //审核失败
                holder.state_tv.setText("审核失败");
                holder.state_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }else if (myMonthGame.getState()==0){
                //审核中
                holder.state_tv.setText("审核中");
                holder.state_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }else if (myMonthGame.getState()==1){
                //审核通过
                holder.state_tv.setText("审核通过");
                holder.state_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
            // myMonthGame is final so the listener can read it. A click opens
            // MonthGameSignUpActivity with the tournament id and name under month_game_id and
            // month_game_name.
            holder.my_month_game_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("month_game_id",myMonthGame.getTournamentId());
                    bundle.putString("month_game_name",myMonthGame.getName());
                    gotoActivity(MonthGameSignUpActivity.class,bundle);
                }
            });
        }else if (listType==2) {
            //拉票记录
            holder.state_tv.setVisibility(View.GONE);
            holder.score_tv.setVisibility(View.GONE);
            holder.rankno_tv.setVisibility(View.GONE);
            holder.vote_num_tv.setVisibility(View.VISIBLE);
            holder.vote_num_tv.setText("我的票数：" + myMonthGame.getVoteViewNum());
            // Same extras as the listType 1 branch, but the click opens MonthGameVoteingActivity.
            holder.my_month_game_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("month_game_id",myMonthGame.getTournamentId());
                    bundle.putString("month_game_name",myMonthGame.getName());
                    gotoActivity(MonthGameVoteingActivity.class,bundle);
                }
            });
        }else if (listType==3) {
            //比赛记录（评分）
            holder.state_tv.setVisibility(View.GONE);
            holder.rankno_tv.setVisibility(View.GONE);
            holder.vote_num_tv.setVisibility(View.VISIBLE);
            holder.score_tv.setVisibility(View.VISIBLE);
            holder.vote_num_tv.setText("票数：" + myMonthGame.getVoteViewNum());
            // A negative score means no score yet. For example, -1 shows 未评分, while 85 renders as
            // 评分：85, with the number coloured through the font tag that Html.fromHtml turns into a
            // span.
            if (myMonthGame.getScore()<0){
                //未评分
                holder.score_tv.setText("未评分");
            }else {
                holder.score_tv.setText(Html.fromHtml("评分："+"<font color='#f87600'>"+ myMonthGame.getScore()+"</font>"));
            }
            holder.my_month_game_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No Bundle is passed, so gotoActivity skips putExtras and LiveListActivity
                    // starts without tournament data.
                    gotoActivity(LiveListActivity.class,null);
                }
            });
        }else if(listType==4){
            //名次详情记录
            holder.state_tv.setVisibility(View.GONE);
            holder.vote_num_tv.setVisibility(View.GONE);
            holder.score_tv.setVisibility(View.GONE);
            holder.rankno_tv.setVisibility(View.VISIBLE);
            // Rank 3, for example, reads 第3名.
            holder.rankno_tv.setText("第"+myMonthGame.getRankNo()+"名");
            holder.my_month_game_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("month_game_id",myMonthGame.getTournamentId());
                    // Only the tournament id is passed here, without the name.
                    gotoActivity(RanklingListActivity.class,bundle);
                }
            });
        }
    }

    /**
     * Fields are package-private so the matching ViewBinder can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.game_cover_img)
        ImageView game_cover_img;
        @Bind(R.id.game_title_tv)
        TextView game_title_tv;
        @Bind(R.id.state_tv)
        TextView state_tv;
        @Bind(R.id.vote_num_tv)
        TextView vote_num_tv;
        @Bind(R.id.score_tv)
        TextView score_tv;
        @Bind(R.id.rankno_tv)
        TextView rankno_tv;
        @Bind(R.id.my_month_game_item)
        RelativeLayout my_month_game_item;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from view; this must run before onBindViewHolder touches
            // them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 跳转
     */
    private void gotoActivity(Class clazz, Bundle bundle) {
        // The Intent is built from the stored Activity, so starting it needs no new-task flag.
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    private void showImg(Activity actity, String imagePath, ImageView imageView, int relaceRes) {
        // dontAnimate drops the transition from placeholder to image, and Glide.with(Activity)
        // ties the load to that activity's lifecycle.
        Glide.with(actity)
                .load(imagePath)
                .placeholder(relaceRes)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
