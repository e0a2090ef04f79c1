/*
 * Paged list of one organisation's reviews. onCreate reads the id and name from the intent,
 * attaches the adapter and loading listener, then starts a refresh. onRefresh resets the page
 * counter to 1 and onLoadMore advances it; both call getCommentList. Its reply either replaces the
 * rows (page 1) or appends them, and it decides whether more pages exist. A failed load-more steps
 * the counter back so the same page is requested again.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelritec.academy.R;
import com.google.gson.Gson;
import com.pelritec.academy.adapter.AllianceCommentListAdapter;
import com.pelritec.academy.been.AllianceCommentListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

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
    // the detail screen's row adapter: item_alliance_comment_list holds rv_award as a RecyclerView, which it reads
    private AllianceCommentListAdapter adapter;
    private String allianceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        allianceId = getIntent().getStringExtra("allianceId");
        String allianceName = getIntent().getStringExtra("allianceName");
        // With no name the generic title is shown; with a name, the name is followed by 的评价.
        setTitle(allianceName == null ? "全部评价" : allianceName + "的评价");
        setStatusBarColor(R.color.login_bar_color);
        recyclerView = findView(R.id.my_list_recycl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllianceCommentListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The listener must be set before refresh() so that the first load goes through onRefresh.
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
        // Captured per request so the callbacks know which page they asked for, even if pageNum
        // moves on before the reply arrives.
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
                        // Both indicators are ended because the same callback serves both refresh
                        // and load-more.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        if (!(boolean) result.get("success")) {
                            showToast("" + result.get("message"));
                            return;
                        }
                        List<AllianceCommentListBean.Comment> list = new Gson().fromJson(s, AllianceCommentListBean.class).data;
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A short page marks the end. With pageSize 10, a reply of 7 rows turns
                        // load-more off; a full page of 10 leaves it on, and the next, empty reply
                        // turns it off.
                        recyclerView.setNoMore(list.size() < pageSize);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        // Rolls back only a failed load-more that is still the latest request. For
                        // example, a failed page 3 sets pageNum back to 2, so the next load-more
                        // asks for 3 again; a failed page 1 leaves pageNum at 1.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                    }
                });
    }
}
