/*
 * Binds a list of month-game entries to RecyclerView rows. Each row shows a cover image sized to
 * the screen, the name, a stage label, the remaining days, a browse total and a work count. The
 * constructor and refreshData both store the list and cache its size, and getItemCount reports
 * that cached size, so the list has to be replaced through refreshData for the row count to follow
 * it. onBindViewHolder maps the entry's current state to a label, a label color and a matching hex
 * color for the remaining-days number. It also sets a click listener that opens a sign-up or
 * voting screen depending on that state.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.R;
import com.pelritec.academy.been.MonthGame;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description: 月赛列表
 */
public class MonthGameListAdapter extends RecyclerView.Adapter<MonthGameListAdapter.ViewHolder> {

    private Activity activity;
    private List<MonthGame> monthGameList;
    protected LayoutInflater mInflater;
    /**
     * Row count returned by getItemCount; it is updated only in the constructor and refreshData,
     * not when the list object itself changes.
     */
    private int size;

    /**
     * Cover size in pixels, computed once in the constructor and applied to every row's cover
     * image.
     */
    int width;
    int height;

    public MonthGameListAdapter(Activity c, List<MonthGame> list) {
        this.activity = c;
        this.mInflater = LayoutInflater.from(c);
        this.monthGameList = list;
        this.size = list.size();
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        // Full display width less 20dp converted to pixels; for example, on a 1080-pixel-wide
        // display where dip2px returns 60, width becomes 1020.
        width = windowManager.getDefaultDisplay().getWidth() - SystemUtils.dip2px(c, 20f);
        // Integer arithmetic keeps a 5:3 width-to-height ratio: 1020 * 3 / 5 = 612, with any
        // remainder dropped.
        height = width * 3 / 5;

    }

    /**
     * Replaces the list reference, recaches its size and redraws all rows; the new list must be
     * non-null because size() is called on it.
     */
    public void refreshData(List<MonthGame> list) {
        this.monthGameList = list;
        this.size = list.size();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_month_game_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MonthGame monthGame = monthGameList.get(position);
        // The cast requires the cover image's parent in the row layout to be a RelativeLayout; the
        // params object is changed in place and set back so the new size takes effect.
        RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) holder.gameCoverImg.getLayoutParams();
        pl.width = width;
        pl.height = height;
        holder.gameCoverImg.setLayoutParams(pl);
        // The loading background shows until Glide finishes loading the entry's getImg() value.
        showImg(activity, monthGame.getImg(), holder.gameCoverImg, R.drawable.img_loading_bg);

        holder.gameNameTv.setText(monthGame.getName());
        // Default tint for the remaining-days number. A state outside 0 to 7 keeps this tint and
        // leaves the state label with whatever text and color the recycled holder last had.
        String color = "#626b73";
        // Each state value sets both the label's resource color and a hex string used only in the
        // HTML below. States 1 and 2 share one color pair, states 3, 4 and 6 share another, and
        // states 0, 5 and 7 use the default.
        if (monthGame.getCurrentState() == 0) {
            holder.gameStateTv.setText("尚未开始");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
            color = "#626b73";
        } else if (monthGame.getCurrentState() == 1) {
            holder.gameStateTv.setText("公布赛题");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.tab_p));
            color = "#006BFF";
        } else if (monthGame.getCurrentState() == 2) {
            holder.gameStateTv.setText("网络投稿");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.tab_p));
            color = "#006BFF";
        } else if (monthGame.getCurrentState() == 3) {
            holder.gameStateTv.setText("入围上榜");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.orange));
            color = "#f87600";
        } else if (monthGame.getCurrentState() == 4) {
            holder.gameStateTv.setText("人气投票");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.orange));
            color = "#f87600";
        } else if (monthGame.getCurrentState() == 5) {
            holder.gameStateTv.setText("直播评选");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
            color = "#626b73";
        } else if (monthGame.getCurrentState() == 6) {
            holder.gameStateTv.setText("榜单公布");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.orange));
            color = "#f87600";
        } else if (monthGame.getCurrentState() == 7) {
            holder.gameStateTv.setText("活动结束");
            holder.gameStateTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
            color = "#626b73";
        }


        // Html.fromHtml wraps only the remaining-day value, padded by a space on each side, in a
        // font tag, so just that number takes the state's color.
        holder.residueDayTv.setText((Html.fromHtml("剩余<font color='" + color + "'> " + monthGame.getRemainingTime() + " </font>天")));
        // The two browse counts are added inside String.valueOf before concatenation, so 100 and
        // 20 show as 浏览数 120 rather than 10020.
        holder.readCountTv.setText("浏览数 " + String.valueOf(monthGame.getBrowseNum() + monthGame.getBrowseNumIma()));
        holder.videoNumTv.setText("作品数 " + monthGame.getWorkNum());

        // A new listener is set on every bind, capturing the final monthGame, so a recycled row
        // opens the entry it currently shows.
        holder.item_month_game_root_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 rows ignore taps. States 1 and 2 go to the sign-up screen and every
                // other state goes to the voting screen, each receiving the entry's id and name
                // under the keys below.
                if (monthGame.getCurrentState() != 0) {
                    Intent intent;
                    if (monthGame.getCurrentState() == 1 || monthGame.getCurrentState() == 2) {
                        intent = new Intent(activity, MonthGameSignUpActivity.class);
                    } else {
                        intent = new Intent(activity, MonthGameVoteingActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("month_game_id", monthGame.getId());
                    bundle.putString("month_game_name", monthGame.getName());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });


    }

    /**
     * Starts a load only when the activity is non-null and the call runs on the main thread;
     * otherwise it returns and leaves the image as it was.
     */
    private void showImg(Activity activity, Object obj, ImageView imageView, int placeholder) {
        if (activity == null)
            return;
        if (Util.isOnMainThread()) {
            Glide.with(activity).load(obj).placeholder(placeholder).dontAnimate().into(imageView);
        }
    }

    /**
     * 添加月赛浏览量
     */
    private void addBrowseNum(int addBrowseNum) {
        HashMap map = new HashMap();
        map.put("id", addBrowseNum);
        map.put("studentId", CommonSettingProvider.getStudentId(activity));
        map.put("version", "v1");
        map.put("signature", "");
        String p = JsonUtil.objectToJson(map);
        (OkGo.post(Api.MONTH_GAME_ADD_BROWSE_NUM)
                .tag(this)//
                .upJson(p)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ((Boolean) JsonUtil.jsonToMap(s).get("success")).booleanValue();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });

    }

    /**
     * Returns the size cached by the constructor or refreshData rather than asking the list.
     */
    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Inner (non-static) holder, so each instance keeps a reference to the adapter; its fields are
     * package-visible so the binder in the same package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_month_game_root_lin)
        LinearLayout item_month_game_root_lin;

        @Bind(R.id.game_cover_img)
        ImageView gameCoverImg;
        @Bind(R.id.game_name_tv)
        TextView gameNameTv;
        @Bind(R.id.game_state_tv)
        TextView gameStateTv;
        @Bind(R.id.residue_day_tv)
        TextView residueDayTv;
        @Bind(R.id.read_count_tv)
        TextView readCountTv;
        @Bind(R.id.video_num_tv)
        TextView videoNumTv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Uses the position as the id, so ids follow row order rather than the entries themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
