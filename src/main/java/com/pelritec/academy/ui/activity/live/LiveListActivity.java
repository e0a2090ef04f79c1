/*
 * Shows the live-stream list in an XRecyclerView and fills it one page at a time from the server.
 * onRefresh and onLoadMore only set the inherited pageNum and then both call getLiveList, whose
 * callback clears the list for page 1, appends later pages, and tells the view whether more pages
 * exist. The activity and the adapter hold the same liveList, so each load changes it in place
 * before refreshData redraws. A failed later page moves pageNum back so the next scroll retries
 * it.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.LiveListAdapter;
import com.pelritec.academy.been.Live;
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
 * 直播精彩：直播列表，按页加载；点一项由 LiveListAdapter 打开直播。
 */
public class LiveListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private LiveListAdapter adapter;
    /**
     * Handed to the adapter once; it is only cleared and appended, never replaced.
     */
    private List<Live> liveList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        setTitle("直播");
        setStatusBarColor(R.color.login_bar_color);
        recyclerView = findView(R.id.my_list_recycl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveListAdapter(this, liveList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // Starts the first load through the same listener path as a pull-down, so page 1 always
        // comes from onRefresh.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getLiveList();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getLiveList();
    }

    private void getLiveList() {
        // Captured so the callback knows which page it answered, even if pageNum has moved on by
        // the time the response arrives.
        final int page = pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.LIVE_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        if (!(boolean) result.get("success")) {
                            // Roll back only for pages after the first and only if no newer
                            // refresh or load-more has changed pageNum; e.g. page 3 fails, pageNum
                            // returns to 2, and the next load-more asks for 3 again.
                            if (page > 1 && pageNum == page) {
                                pageNum--;
                            }
                            showToast("" + result.get("message"));
                            return;
                        }
                        List<Live> list = JsonUtil.stringToArray(JsonUtil.objectToJson(result.get("data")), Live[].class);
                        if (page == 1) {
                            liveList.clear();
                        }
                        liveList.addAll(list);
                        // A short page ends paging: with a pageSize of 10, a page of 7 items turns
                        // load-more off.
                        recyclerView.setNoMore(list.size() < pageSize);
                        adapter.refreshData(liveList);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                    }
                });
    }
}
