/*
 * Shows one monthly contest and lets the student sign up for it. The contest id comes from the
 * month_game_id extra and both requests send it through params; getMonthGameById fills the cover,
 * brief and schedule list and stores the result in info, which the detail click needs. The sign-up
 * click posts to a separate endpoint with the same parameters and reports the outcome in a toast.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.FlowListAdapter;
import com.pelritec.academy.been.FlowBeen;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 月赛报名（month_game_id）：赛事封面、简介和赛程（当前阶段高亮），“赛事详情”打开详情网页，
 * “立即报名”提交报名。
 */
public class MonthGameSignUpActivity extends BaseActivity {

    /**
     * Defaults to 0 when the extra is missing; sent as the id in every request.
     */
    private int monthGameId;
    /**
     * Null until the details load succeeds; the detail button does nothing while it is null.
     */
    private MonthGameSignUpInfo info;
    private ImageView coverImg;
    private TextView briefTv;
    private RecyclerView flowRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_month_game_sign_up);
        monthGameId = getIntent().getIntExtra("month_game_id", 0);
        // Temporary title from the caller, replaced by the server's name once details arrive.
        setTitle("" + getIntent().getStringExtra("month_game_name"));
        setStatusBarColor(R.color.login_bar_color);
        coverImg = findView(R.id.game_cover_img);
        briefTv = findView(R.id.game_brief_tv);
        flowRecycler = findView(R.id.game_flow_recycl);
        flowRecycler.setLayoutManager(new LinearLayoutManager(this));
        findView(R.id.game_detail_tv).setOnClickListener(this);
        findView(R.id.game_apply_tv).setOnClickListener(this);
        getMonthGameById();
    }

    /**
     * Builds a fresh map on every call, so the detail and apply requests never share one map
     * instance.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("id", monthGameId);
        map.put("version", "v1");
        map.put("signature", "");
        return map;
    }

    private void getMonthGameById() {
        OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(params()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        // A successful reply without data is treated like a failure, so info stays
                        // null and the page keeps its empty views.
                        if (!(boolean) map.get("success") || map.get("data") == null) {
                            showToast("" + map.get("message"));
                            return;
                        }
                        info = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                        setTitle(info.getName());
                        showImg(MonthGameSignUpActivity.this, info.getImg(), coverImg, 0);
                        briefTv.setText(info.getBrief());
                        // A missing schedule becomes an empty list so the adapter always gets a
                        // list to show.
                        List<FlowBeen> flows = info.getFlowList() != null ? info.getFlowList() : new ArrayList<FlowBeen>();
                        // The adapter receives the current state alongside the stages; a new
                        // adapter is set on each successful load.
                        flowRecycler.setAdapter(new FlowListAdapter(MonthGameSignUpActivity.this, flows, info.getCurrentState()));
                    }
                });
    }

    private void apply() {
        OkGo.post(Api.MONTH_GAME_APPLY_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(params()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        // Success shows a fixed message; any other reply shows the server's
                        // message text.
                        showToast((boolean) map.get("success") ? "报名成功" : "" + map.get("message"));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Guarded by info because the page content comes from the loaded details.
        if (v.getId() == R.id.game_detail_tv && info != null) {
            Intent intent = new Intent(this, MyWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putString("title_name", "赛事详情");
            bundle.putBoolean("is_show_share", true);
            // The detail HTML from the loaded contest is handed over through the html_data extra.
            bundle.putString("html_data", info.getDetail());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.game_apply_tv) {
            apply();
        }
    }
}
