/*
 * Lists the people who liked one topic, with pull-to-refresh and paging. onCreate reads topic_id
 * from the intent, binds the views and builds the list and adapter, then onRefresh loads page 1.
 * getLikeList signs and posts each page request, and its callback merges the results into
 * topicCommentList, which the adapter shares. page and noMore carry paging state between
 * onRefresh, onLoadMore and the callbacks.
 */
package com.pelritec.academy.ui.activity.topic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TopicLikeListAdapter;
import com.pelritec.academy.been.TopicComment;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TopicLikeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.OnLoadMoreListener{
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;//刷新布局
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;//视图列表
    private LoadMoreFooter loadMoreFooter;

    private TopicLikeListAdapter topicLikeListAdapter;
    private int page = 1;
    private List<TopicComment> topicCommentList;
    private boolean noMore;
    /**
     * The topic whose likes are listed. It is read once in onCreate and sent with every page
     * request.
     */
    private long topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            // topic_id is read before the layout is set; it is first used when onRefresh runs at
            // the end of onCreate.
            topicId = getIntent().getExtras().getLong("topic_id");
        }
        setContentView(R.layout.activity_topic_like_list);

        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView(){
        setTitle("赞过的人");
        setStatusBarColor(R.color.login_bar_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadMoreFooter = new LoadMoreFooter(this, recyclerView, this);
        // The footer stays disabled until the first page's callback sets it to endless or
        // finished.
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);

        topicCommentList = new ArrayList<>();
        // The adapter is built on topicCommentList itself, so appended items show once refreshData
        // is called.
        topicLikeListAdapter = new TopicLikeListAdapter(this, topicCommentList);

        recyclerView.setAdapter(topicLikeListAdapter);

        refreshLayout.setColorSchemeResources(
                R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData(){
        onRefresh();
    }

    /**
     * 获取点赞列表
     */
    private void getLikeList(final int page, final long topicId) {
        // The request names the page and its size, the topic, and the asking student.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNum", page);
        paramsMap.put("topicId", topicId);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("version","v1");

        // The signature covers the map before "signature" is added, so the signed content never
        // includes the signature itself. The signed path is the part of the URL after
        // "pelritec/api/", so the URL must contain that segment.
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            paramsMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(paramsMap)), Api.TOPIC_LIKE_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(paramsMap);

        OkGo.<String>post(Api.TOPIC_LIKE_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess( String result, Call call, Response response) {
                        // The spinner is stopped before parsing, so it also stops when success is
                        // false.
                        refreshLayout.setRefreshing(false);

                        Map<?, ?> dataMap = JsonUtil.jsonToMap(result);
                        if ((Boolean) dataMap.get("success")) {
                            String json = JsonUtil.objectToJson(dataMap.get("data"));
                            List<TopicComment> list = JsonUtil.stringToArray(json, TopicComment[].class);

                            // An empty page must end paging here, because 0 % pageSize is 0 and
                            // would pass the check below.
                            if (list.size() == 0) {
                                noMore = true;
                            }
                            // A short page is the last one. With a pageSize of 10, 4 likers give 4
                            // % 10 = 4 and set noMore, while 10 give 0 and allow another request.
                            if (list.size() % pageSize != 0) {
                                noMore = true;
                            }

                            // Page 1 replaces the list, so a refresh does not append duplicates.
                            if (page == 1) {
                                topicCommentList.clear();
                            }

                            topicCommentList.addAll(list);
                            topicLikeListAdapter.refreshData(topicCommentList);
                            if (noMore) {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED);
                            } else {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                            }
                        } else {
                            // A reply with success false only shows the server's message; the list
                            // and footer are left as they were.
                            ToastUtils.show(TopicLikeListActivity.this,dataMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call,  Response response, Exception e) {
                        refreshLayout.setRefreshing(false);
                        // Rolls back only a failed later page that is still the latest request, so
                        // a refresh that has reset page to 1 is kept. For example, if page 2
                        // fails, page returns to 1 and the next onLoadMore asks for 2 again.
                        if (page > 1 && TopicLikeListActivity.this.page == page) {
                            TopicLikeListActivity.this.page = page - 1;
                        }
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by initData. It shows the spinner, restarts at page 1
        // and clears noMore.
        refreshLayout.setRefreshing(true);
        page = 1;
        noMore = false;
        getLikeList(page,topicId);
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested once the last page has arrived. The counter is advanced before the
        // call, so onError can roll it back.
        if (!noMore) {
            page++;
            getLikeList(page,topicId);
        }
    }

}
