/*
 * Shows a paged list of NewHotClass items as either hottest or newest, chosen by the "hot_or_new"
 * intent extra, which sets both the title and the label sent to the server. onCreate binds views,
 * configures the list and starts a refresh that loads page 1. Load-more requests the next page
 * only while noMore is false, and each successful response replaces the list on page 1 or appends
 * to it otherwise. The activity stays registered on EventBus for its lifetime and closes itself
 * when a ToMainClassEvent arrives.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.HotNewListAdapter;
import com.pelritec.academy.been.NewHotClass;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ToMainClassEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHotListActivity extends BaseActivity {


    private HotNewListAdapter hotNewListAdapter;
    /**
     * Last page requested: it is reset to 1 by refresh, raised by load-more, and stepped back
     * after a failed load-more.
     */
    private int page = 1;
    private boolean noMore;
    /**
     * Holds all loaded items and is the list passed to the adapter and to refreshData.
     */
    private List<NewHotClass> newHotClassList;
    @Bind(R.id.new_hot_List_recycl)
    XRecyclerView liveRecyclerView;
    /**
     * Label sent with every request, fixed once in initMyView from hotOrNew.
     */
    private String labelStr;
    /**
     * 1为最热  2为最新
     */
    private int hotOrNew = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hot_list);
        // Registered here so toMainClass can receive events, and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        if (getIntent() != null)
            hotOrNew = getIntent().getExtras().getInt("hot_or_new");
        initMyView();
        initData();
    }


    private void initMyView() {
        // Must run before initData, because the refresh it starts sends labelStr.
        if (hotOrNew == 1) {
            setTitle("最热");
            labelStr = "hotest ";

        } else {
            setTitle("最新");
            labelStr = "newest  ";
        }
        setStatusBarColor(R.color.login_bar_color);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        // 设置刷新样式
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        newHotClassList = new ArrayList<>();
        hotNewListAdapter = new HotNewListAdapter(this, newHotClassList);
        liveRecyclerView.setAdapter(hotNewListAdapter);

        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The fetch is posted to the calling thread's looper about 10 ms later, after page
                // is reset to 1.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        noMore = false;
                        page = 1;
                        getList(page);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // With noMore set, the footer is just closed and no request is made.
                        if (!noMore) {
                            page++;
                            getList(page);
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
     * request has already moved the field.
     */
    private void getList(final int page) {
        Map<String, Object> liveMap = new HashMap<>();
        liveMap.put("pageSize", pageSize);
        liveMap.put("pageNum", page);
        // The label is what separates hottest from newest requests to the same URL.
        liveMap.put("label", labelStr);
        liveMap.put("version", "v1");
        liveMap.put("signature", "");
        String requestJsonStr = JsonUtil.objectToJson(liveMap);

        PostRequest appointClassPost = OkGo.post(Api.HOT_NEW_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(requestJsonStr);

        appointClassPost.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Closes the refresh header for every response, including one reporting failure.
                liveRecyclerView.refreshComplete();
                Map<?, ?> resultMap = JsonUtil.jsonToMap(json);
                Boolean successboolean = (Boolean) resultMap.get("success");
                if (successboolean) {
                    List<NewHotClass> classListBeen = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), NewHotClass[].class);
                    if (classListBeen.size() == 0) {
                        noMore = true;
                    }
                    if (classListBeen.size() % pageSize != 0) {
                        noMore = true;
                    }

                    noMore = true;
                    // Page 1 replaces the list so a refresh does not duplicate items, and later
                    // pages append.
                    if (page == 1) {
                        newHotClassList.clear();
                    }
                    newHotClassList.addAll(classListBeen);
                    hotNewListAdapter.refreshData(newHotClassList);
                    liveRecyclerView.loadMoreComplete();
                } else {
                    // On a reported failure the list and paging state stay unchanged and the
                    // server's message is shown.
                    ToastUtils.show(NewHotListActivity.this, resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                liveRecyclerView.refreshComplete();
                liveRecyclerView.loadMoreComplete();
                // Rolls back a failed load-more so the same page is asked for again. If page 4
                // fails while the field is 4, it becomes 3 and the next onLoadMore raises it back
                // to 4.
                if (page > 1 && NewHotListActivity.this.page == page) {
                    NewHotListActivity.this.page = page - 1;
                }
                ToastUtils.show(NewHotListActivity.this, "网络异常，请稍后重试");
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whenever a ToMainClassEvent is posted, and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainClass(ToMainClassEvent event) {
        finish();
    }


}
