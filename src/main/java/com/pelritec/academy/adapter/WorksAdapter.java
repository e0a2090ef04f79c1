/*
 * Shows month-game works in a RecyclerView and lets the student vote for a work from its row. Rows
 * are bound from worksList, which refreshData replaces wholesale. listType and currentState are
 * fixed at construction and decide which of the rank, score and vote views appear. A tap on the
 * vote view sends a signed request through OkGo. A successful answer updates the same Works object
 * and rebinds every row, so the button switches to its voted, disabled state.
 */
package com.pelritec.academy.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Works;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The works of a month game: cover, number and author, votes; the rank in the ranking lists
 * (listType 2 and 3) and the score in the award list (3). While the game is in its popularity vote
 * (currentState 4) each row has a vote button; a work already voted for today shows "已投票".
 */
public class WorksAdapter extends RecyclerView.Adapter<WorksAdapter.ViewHolder> {
    /**
     * The only currentState value that shows the vote view; any other state hides it.
     */
    private static final int STATE_VOTING = 4;
    private final FragmentActivity activity;
    private List<Works> worksList;
    /**
     * width is the cover width in pixels, applied to every row; listType and currentState choose
     * which views onBindViewHolder shows.
     */
    private final int width, listType, currentState;

    public WorksAdapter(FragmentActivity activity, List<Works> worksList, int width, int listType, int currentState) {
        this.activity = activity;
        this.worksList = worksList;
        this.width = width;
        this.listType = listType;
        this.currentState = currentState;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; a null list shows no rows.
     */
    public void refreshData(List<Works> worksList) {
        this.worksList = worksList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return worksList == null ? 0 : worksList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_month_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Works works = worksList.get(position);
        ViewGroup.LayoutParams params = holder.coverImg.getLayoutParams();
        params.width = width;
        // Keeps the cover at 16:9 using integer division, e.g. width 330 gives 330 * 9 / 16 = 185
        // pixels high.
        params.height = width * 9 / 16;
        holder.coverImg.setLayoutParams(params);
        holder.coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(works.getWorkBackground()).placeholder(R.drawable.img_loading_bg).into(holder.coverImg);
        holder.titleTv.setText("No." + works.getNo() + "  " + (works.getStudentName() == null ? "" : works.getStudentName()));
        holder.voteNumTv.setText(works.getVoteNum() + "票");
        holder.ranknoTv.setVisibility(listType == 2 || listType == 3 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a reused holder always carries the
        // current item's rank.
        holder.ranknoTv.setText("第" + works.getRankNo() + "名");
        holder.scoreTv.setVisibility(listType == 3 ? View.VISIBLE : View.GONE);
        holder.scoreTv.setText("得分：" + works.getTotalScoreNew());
        holder.stateTv.setVisibility(currentState == STATE_VOTING ? View.VISIBLE : View.GONE);
        holder.stateTv.setText(works.isHasVote() ? "已投票" : "投票");
        // A disabled view delivers no clicks, so a work already voted for cannot be voted for
        // again from this row.
        holder.stateTv.setEnabled(!works.isHasVote());
        // A new listener is set on each bind and captures this position's Works, because holders
        // are reused for other items.
        holder.stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(works);
            }
        });
    }

    /**
     * Posts a vote for the work; on success the row shows one vote more and "已投票", otherwise the
     * server's message is shown.
     */
    private void vote(final Works works) {
        String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps the keys sorted as id, studentId, timestamp, version, and the signature
        // input depends on that order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(activity));
        map.put("version", "v1");
        map.put("id", works.getId() + "");
        // The same timestamp goes into the map and into makeSig, so both carry the same value.
        map.put("timestamp", timestamp);
        try {
            // Signed like every other request: the sorted parameters and the URL part after
            // "pelritec/api/". If that fails the vote goes out unsigned.
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)),
                    Api.VOTE_MONTH_GAME_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the whole map including the signature, which was computed before the
        // signature key was added.
        OkGo.post(Api.VOTE_MONTH_GAME_URL).tag(activity).headers("token", CommonSettingProvider.getToken(activity))
                .upJson(JsonUtil.objectToJson(map)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        // Boolean.TRUE.equals treats a missing or non-boolean success value as
                        // failure instead of throwing.
                        if (Boolean.TRUE.equals(result.get("success"))) {
                            // Updates the bound Works in place rather than refetching;
                            // notifyDataSetChanged then rebinds the rows so the new count and
                            // button state appear.
                            works.setVoteNum(works.getVoteNum() + 1);
                            works.setHasVote(true);
                            notifyDataSetChanged();
                            ToastUtils.show(activity, "投票成功");
                        } else if (result.get("message") != null) {
                            ToastUtils.show(activity, result.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure shows a fixed message and leaves the row
                        // unchanged.
                        ToastUtils.show(activity, "投票失败，请稍后重试");
                    }
                });
    }

    /**
     * Looks up the row's views once per holder so that binds skip repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverImg;
        final TextView titleTv, ranknoTv, scoreTv, stateTv, voteNumTv;

        ViewHolder(View view) {
            super(view);
            coverImg = view.findViewById(R.id.game_cover_img);
            titleTv = view.findViewById(R.id.game_title_tv);
            ranknoTv = view.findViewById(R.id.rankno_tv);
            scoreTv = view.findViewById(R.id.score_tv);
            stateTv = view.findViewById(R.id.state_tv);
            voteNumTv = view.findViewById(R.id.vote_num_tv);
        }
    }
}
