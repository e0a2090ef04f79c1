package com.pelritec.academy.ui.activity.alliance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AllianceCommentRecAdapter;
import com.pelritec.academy.been.AllianceComment;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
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
 * 机构（allianceId）的全部评价，按页加载，下拉刷新、上拉加载更多。
 */
public class AllianceCommentListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private AllianceCommentRecAdapter adapter;
    private List<AllianceComment> commentList = new ArrayList<>();
    private String allianceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        allianceId = getIntent().getStringExtra("allianceId");
        String allianceName = getIntent().getStringExtra("allianceName");
        setTitle(allianceName == null ? "全部评价" : allianceName + "的评价");
        setStatusBarColor(R.color.login_bar_color);
        recyclerView = findView(R.id.my_list_recycl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllianceCommentRecAdapter(this, commentList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getCommentList();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getCommentList();
    }

    private void getCommentList() {
        final int page = pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", allianceId);
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.ALLIANCE_COMMENT_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        if (!(boolean) result.get("success")) {
                            showToast("" + result.get("message"));
                            return;
                        }
                        List<AllianceComment> list = JsonUtil.stringToArray(JsonUtil.objectToJson(result.get("data")), AllianceComment[].class);
                        if (page == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(list);
                        recyclerView.setNoMore(list.size() < pageSize);
                        adapter.refreshData(commentList);
                    }
                });
    }
}
