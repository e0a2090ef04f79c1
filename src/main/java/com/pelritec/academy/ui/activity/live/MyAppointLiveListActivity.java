/*
 * Lists Live items for the current student ID in a pull-to-refresh list that pages through a
 * server endpoint. onCreate binds the views, configures the list, then starts a refresh whose
 * listener loads page 1, and load-more asks for the next page until noMore is set. Each request
 * posts the student ID and paging fields as JSON with the stored token. Its callback either
 * replaces or extends liveList and shows an empty-state image when nothing has loaded. The page
 * and noMore fields are shared between the listener and the request callbacks.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MyAppointLiveListAdapter;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的预约列表界面
 */

public class MyAppointLiveListActivity extends BaseActivity {

    private MyAppointLiveListAdapter liveListAdapter;
    /**
     * Last page requested: it starts at 1, goes back to 1 on refresh, rises on load-more, and
     * steps back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Set once a response shows there are no further pages, and cleared only by a refresh.
     */
    private boolean noMore;
    /**
     * Holds every page loaded so far. It is created in initData and passed to the adapter and to
     * each refreshData call.
     */
    private List<Live> liveList;

    @Bind(R.id.no_appoint_img)
    ImageView no_appoint_img;


    @Bind(R.id.my_liveList_recycl)
    XRecyclerView liveRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appoint_live_list);
        // Must run after setContentView and before initMyView, which uses the bound
        // liveRecyclerView.
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("我的预约");
        setStatusBarColor(R.color.login_bar_color);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        // 设置刷新样式
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        liveList = new ArrayList<>();
        liveListAdapter = new MyAppointLiveListAdapter(this, liveList);
        liveRecyclerView.setAdapter(liveListAdapter);

        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // new Handler() binds to the calling thread's looper, so the fetch runs on that
                // thread about 10 ms later instead of inside the listener call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        noMore = false;
                        page = 1;
                        getLiveList(page);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Once noMore is set, only the footer is closed and no request is sent.
                        if (!noMore) {
                            page++;
                            getLiveList(page);
                        } else {
                            liveRecyclerView.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });
        // Starts the refresh path above, which makes the first request for page 1.
        liveRecyclerView.refresh();

    }

    /**
     * The page parameter shadows the field, and onError compares the two to tell whether a newer
     * request has already moved the field on.
     */
    private void getLiveList(final int page) {
        Map<String, Object> appointMap = new HashMap<>();
        appointMap.put("studentId", CommonSettingProvider.getStudentId(this));
        appointMap.put("pageSize", pageSize);
        appointMap.put("pageNum", page);
        appointMap.put("version", "v1");
        appointMap.put("signature", "");
        String requestJsonStr = JsonUtil.objectToJson(appointMap);

        // Tagging with this activity lets its requests be cancelled by tag. The token goes in a
        // header and the map is sent as the JSON body.
        PostRequest appointClassPost = OkGo.post(Api.MY_LIVE_APPOINT_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(requestJsonStr);

        appointClassPost.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Closes the refresh header for any response, including one that reports failure.
                liveRecyclerView.refreshComplete();
                Map<?, ?> resultMap = JsonUtil.jsonToMap(json);
                Boolean successboolean = (Boolean) resultMap.get("success");
                if (successboolean) {
                    List<Live> classListBeen = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), Live[].class);
                    if (classListBeen.size() == 0) {
                        noMore = true;
                    }
                    // A short page ends paging. If pageSize were 10, 7 items give 7 % 10 = 7 and
                    // set noMore, while exactly 10 items leave it unchanged.
                    if (classListBeen.size() % pageSize != 0) {
                        noMore = true;
                    }

                    // Page 1 replaces the list so a refresh does not duplicate earlier items, and
                    // later pages append.
                    if (page == 1) {
                        liveList.clear();
                    }
                    liveList.addAll(classListBeen);
                    liveListAdapter.refreshData(liveList);
                    liveRecyclerView.loadMoreComplete();
                    // The empty-state image shows only when no item at all has been loaded.
                    if (liveList.size() > 0) {
                        no_appoint_img.setVisibility(View.GONE);
                    } else {
                        no_appoint_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a reported failure the list and paging state stay as they were, and the
                    // server's message is shown.
                    ToastUtils.show(MyAppointLiveListActivity.this, resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                liveRecyclerView.refreshComplete();
                liveRecyclerView.loadMoreComplete();
                // Rolls back a failed load-more so the next one asks for the same page again. If
                // page 3 fails while the field is still 3, the field becomes 2 and the next
                // onLoadMore raises it to 3. Page 1 and outdated requests are left alone.
                if (page > 1 && MyAppointLiveListActivity.this.page == page) {
                    MyAppointLiveListActivity.this.page = page - 1;
                }
                ToastUtils.show(MyAppointLiveListActivity.this, "网络错误，请稍后重试");
            }
        });
    }


}
