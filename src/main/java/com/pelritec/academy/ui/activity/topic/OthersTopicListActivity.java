/*
 * Shows one student's topic feed as a paged, pull-to-refresh list, where the viewer can open, like
 * or play entries and, on their own feed, delete them. onCreate reads the student id and name from
 * the intent and decides whether the feed is the viewer's own. It then builds the views and calls
 * onRefresh to load page 1. getMomentsList posts each page request, and its callback merges the
 * results into topicBeenList. The adapter, the click handlers and the like and delete callbacks
 * all index that list by position, while page and noMore carry paging state between onRefresh,
 * onLoadMore and the callbacks.
 */
package com.pelritec.academy.ui.activity.topic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.PostAdapter;
import com.pelritec.academy.been.TopicBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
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

public class OthersTopicListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.OnLoadMoreListener, PostAdapter.ItemMomentsOnClickListener  {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;//刷新布局
    @Bind(R.id.no_data_img)
    ImageView noDataImg;//无数据图片
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;//视图列表
    /**
     * The footer is given this activity as its OnLoadMoreListener. The request callbacks move it
     * between the disabled, endless, finished and failed states.
     */
    private LoadMoreFooter loadMoreFooter;

    private PostAdapter mNineImageAdapter;
    /**
     * Last page number requested: onRefresh resets it to 1, onLoadMore advances it and onError may
     * roll it back.
     */
    private int page = 1;
    /**
     * The adapter works from this same list, and the positions it reports in callbacks index into
     * it.
     */
    private List<TopicBeen> topicBeenList;
    /**
     * Set once a short or empty page arrives. It blocks onLoadMore requests until onRefresh clears
     * it.
     */
    private boolean noMore;
    private String stuName ;
    private String stuId;
    /**
     * True only when stuId equals the signed-in user's id. It decides whether deleteTopic shows
     * the dialog and is also handed to PostAdapter.
     */
    private boolean isMyTopicList = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_others_list);

        ButterKnife.bind(this);
        if(getIntent() != null){
            stuId = getIntent().getExtras().getString("stu_id");
            stuName = getIntent().getExtras().getString("stu_name");
            // The signed-in id is turned into a string before comparing, so an id of 42 matches
            // only the extra "42". A match renames the feed owner to the "me" title text.
            if(stuId.equals(CommonSettingProvider.getId(this) + "")){
                isMyTopicList = true;
                stuName = "我";
            }else {
                isMyTopicList = false;
                // The id "-1" gets its display name from the official_name_str resource instead of
                // the intent.
                if(stuId.equals( "-1")){
                    stuName  = getResources().getString(R.string.official_name_str);
                }
            }
        }
        // initMyView uses stuName for the title and isMyTopicList for the adapter, so both must be
        // settled above.
        initMyView();
        initData();
    }

    private void initMyView(){
        setTitle(stuName+"的动态");
        setStatusBarColor(R.color.login_bar_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadMoreFooter = new LoadMoreFooter(this, recyclerView, this);
        // The footer stays disabled until the first page's callback sets it to endless or
        // finished.
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);

        topicBeenList = new ArrayList<>();
        // The adapter is built on topicBeenList itself, so later changes to the list appear once
        // the adapter is refreshed.
        mNineImageAdapter = new PostAdapter(this, topicBeenList, 0 ,isMyTopicList, false);

        recyclerView.setAdapter(mNineImageAdapter);
        mNineImageAdapter.setItemMomentsOnClickListener(this);

        refreshLayout.setColorSchemeResources(
                R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData(){
        // The first load goes through onRefresh, so the spinner shows and paging starts from page
        // 1 with noMore cleared.
        onRefresh();
    }
    /**
     * 获取动态列表
     */
    private void getMomentsList(final int page ) {
        // The request names the page and its size, whose feed is wanted (stuId) and who is asking
        // (studentId).
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNum", page);
        paramsMap.put("stuId", stuId);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("labelIdIn", -2);
        paramsMap.put("version","v1");
        paramsMap.put("signature","");
        String json = JsonUtil.objectToJson(paramsMap);

        OkGo.<String>post(Api.OTHERS_TOPIC_LIST_URL)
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
                            // The data array is serialised again and parsed into TopicBeen items.
                            List<TopicBeen> list = JsonUtil.stringToArray(json, TopicBeen[].class);

                            // An empty page must end paging here, because 0 % pageSize is 0 and
                            // would pass the check below.
                            if (list.size() == 0) {
                                noMore = true;
                            }
                            // A short page is the last one. With a pageSize of 10, 7 items give 7
                            // % 10 = 7 and set noMore, while 10 items give 0 and leave more to
                            // load. A feed of exactly 20 items therefore ends only when page 3
                            // comes back empty.
                            if (list.size() % pageSize != 0) {
                                noMore = true;
                            }

                            // Page 1 replaces the list, so a refresh does not append duplicates;
                            // later pages append.
                            if (page == 1) {
                                topicBeenList.clear();
                            }

                            topicBeenList.addAll(list);
                            mNineImageAdapter.refreshData(topicBeenList);
                            // A finished footer stops load-more requests, while an endless one
                            // keeps offering them.
                            if (noMore) {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED);
                            } else {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                            }

                            // The empty-state image depends on the whole list, not just this page.
                            // An empty page 3 after two full pages still hides it.
                            if(topicBeenList.size() > 0){
                                noDataImg.setVisibility(View.GONE);
                            }else {
                                noDataImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A reply with success false only shows the server's message; the
                            // list, page and footer are left as they were.
                            ToastUtils.show(OthersTopicListActivity.this,dataMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call,  Response response, Exception e) {
                        refreshLayout.setRefreshing(false);
                        // Rolls back only a failed later page that is still the latest request. If
                        // a refresh has since reset page to 1, the reset is kept. For example, if
                        // page 3 fails, page returns to 2 and the next onLoadMore asks for 3
                        // again.
                        if (page > 1 && OthersTopicListActivity.this.page == page) {
                            OthersTopicListActivity.this.page = page - 1;
                        }
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                    }
                });
    }

    /**
     * 跳转到动态详情页面 */
    @Override
    public void addItemOnClickListener(int position) {
        Intent intent = new Intent(this, TopicDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the topic's id and its list position.
        bundle.putLong("topic_id", topicBeenList.get(position).getId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void gotoOthersTopic(int position) {
    }

    /**
     * 点赞
     */
    @Override
    public void addItemAddLike(int position) {
        // The position is kept so that the reply can update the same entry in the list.
        setLike(topicBeenList.get(position).getId(), position);
    }

    @Override
    public void deleteTopic(int position) {
        // Only the viewer's own feed offers deletion; on any other feed the tap does nothing.
        if(isMyTopicList){
            dialogNormal(position);
        }
    }

    @Override
    public void showVideo(int position) {
        // Plays the entry's video URL in CachePlayActivity with an empty name, flagged as online
        // and self-play.
        Intent intent = new Intent(this, CachePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", "");

        bundle.putString("url", topicBeenList.get(position).getVideoUrl());
        bundle.putBoolean("isOnline", true);
        bundle.putBoolean("isSelfPlay", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void dialogNormal(final int position) {

        // One listener serves both buttons. Only the positive button deletes; the negative one
        // just closes the dialog.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    deleteTopic(topicBeenList.get(position).getId(),position);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？");
        builder.setPositiveButton("确认", listener);
        builder.setNegativeButton("取消", listener);
        builder.create().show();
    }

    /**
     * The entry is removed from the list only after the server confirms. The position captured
     * when the item was tapped chooses which entry is dropped.
     */
    private void deleteTopic(long id, final int position) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("version","v1");
        paramsMap.put("signature","");
        String json = JsonUtil.objectToJson(paramsMap);
        OkGo.<String>post(Api.TOPIC_DELETE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Map<?, ?> dataMap = JsonUtil.jsonToMap(result);
                        if ((Boolean) dataMap.get("success")) {
                            topicBeenList.remove(position);
                            // notifyDataSetChanged redraws every row, not just the removed one.
                            mNineImageAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.show(OthersTopicListActivity.this,dataMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(OthersTopicListActivity.this,"删除失败");
                    }
                });

    }
    /**
     * 设置点赞
     */
    private void setLike(long id,final int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("topicId", id);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("version","v1");
        paramsMap.put("signature","");
        String json = JsonUtil.objectToJson(paramsMap);
        OkGo.<String>post(Api.TOPIC_LIKE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        Map<?, ?> dataMap = JsonUtil.jsonToMap(result);
                        if ((Boolean) dataMap.get("success")) {

                            boolean hadLike = (boolean)dataMap.get("data");
                            if (hadLike) {
                                topicBeenList.get(position).setLikeNum(topicBeenList.get(position).getLikeNum() + 1);
                                ToastUtils.show(OthersTopicListActivity.this,"点赞成功");
                            } else {
                                topicBeenList.get(position).setLikeNum(topicBeenList.get(position).getLikeNum() - 1);
                                ToastUtils.show(OthersTopicListActivity.this,"取消点赞");
                            }
                            topicBeenList.get(position).setHadLike(hadLike);
                            mNineImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by initData. It shows the spinner, resets paging to page
        // 1 and clears noMore so that loading can resume.
        refreshLayout.setRefreshing(true);
        page = 1;
        noMore = false;
        getMomentsList(page);
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested once the last page has arrived. The counter is advanced before the
        // call, so onError can roll it back.
        if (!noMore) {
            page++;
            getMomentsList(page);
        }
    }
}
