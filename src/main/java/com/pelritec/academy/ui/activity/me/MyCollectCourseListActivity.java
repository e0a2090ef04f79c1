/*
 * Lists the student's collected courses with pull-to-refresh and paged load-more. onCreate sets up
 * the XRecyclerView, creates the shared courseList and adapter, and calls refresh, which fires
 * onRefresh and with it the first page request. The page and noMore fields carry paging state
 * across callbacks: refresh resets them, load-more advances page unless noMore is set, and the
 * response handler sets noMore, replaces or appends to courseList and toggles the empty-state
 * image.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MyCollectCourseAdapter;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的收藏课程列表
 */
public class MyCollectCourseListActivity extends BaseActivity {
    @Bind(R.id.my_collect_recycl)
    XRecyclerView liveRecyclerView;
    /**
     * The adapter holds this same list instance, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<Course> courseList;
    private MyCollectCourseAdapter myCollectCourseAdapter;
    /**
     * 加载页数
     */
    private int page = 1;
    /**
     * 是否没有更多数据
     */
    private boolean noMore;
    @Bind(R.id.no_collect_img)
    ImageView no_collect_img;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_course_list);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("我的收藏");
        setStatusBarColor(R.color.login_bar_color);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        liveRecyclerView.setLoadingMoreProgressStyle(7);//设置加载样式
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置箭头
    }

    private void initData() {
        courseList = new ArrayList<>();
        myCollectCourseAdapter = new MyCollectCourseAdapter(this, courseList);
        liveRecyclerView.setAdapter(myCollectCourseAdapter);

        // Both callbacks defer their work by 10 ms through a Handler on the main thread instead of
        // running it inline.
        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts at page 1 and clears noMore, so load-more
                        // works again after an earlier end of data.
                        noMore = false;
                        page = 1;
                        getLiveList(page);
                    }
                }, 10);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once noMore is set, load-more only ends the spinner and sends no
                        // request.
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
        // refresh() triggers onRefresh, which loads page 1; no separate initial request exists.
        liveRecyclerView.refresh();
    }

    /**
     * 获取我的收藏课程列表
     *
     * @param page
     */
    private void getLiveList(final int page) {
        // The page parameter shadows the field, so the pageNum sent and checked in the callbacks
        // is the value captured when the request was made, even if the field changes before the
        // reply.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(MyCollectCourseListActivity.this));
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNum", page);
        paramsMap.put("version", "v1");
        paramsMap.put("signature", "");
        String paramsJson = JsonUtil.objectToJson(paramsMap);

        OkGo.<String>post(Api.MY_COLLECT_COURSE_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(paramsJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The refresh spinner is stopped on every successful reply, before the
                        // success flag is checked.
                        liveRecyclerView.refreshComplete();
                        Map<?, ?> map = JsonUtil.jsonToMap(s);

                        if ((boolean) map.get("success")) {
                            String mapToJson = JsonUtil.objectToJson(map.get("data"));
                            List<Course> list = JsonUtil.stringToArray(mapToJson, Course[].class);

                            // A short page marks the end: with pageSize 10, 7 items gives 7 % 10 =
                            // 7, so noMore is set; 10 items gives 0, so another load is allowed.
                            // An empty page also gives 0, which is why this separate size check is
                            // needed.
                            if (list.size() == 0) {
                                noMore = true;
                            }

                            if (list.size() % pageSize != 0) {
                                noMore = true;
                            }

                            // Page 1 replaces the list, which covers pull-to-refresh; later pages
                            // append.
                            if (page == 1) {
                                courseList.clear();
                            }

                            courseList.addAll(list);
                            myCollectCourseAdapter.refreshData(courseList);
                            liveRecyclerView.loadMoreComplete();

                            // The empty-state image depends on the combined list, so an empty
                            // later page does not show it while earlier items remain.
                            if (courseList.size() > 0) {
                                no_collect_img.setVisibility(View.GONE);
                            } else {
                                no_collect_img.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtils.show(MyCollectCourseListActivity.this,
                                    map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        liveRecyclerView.refreshComplete();
                        liveRecyclerView.loadMoreComplete();
                        // A failed load-more rolls page back so the next attempt asks for the same
                        // page: if page 3 fails and the field is still 3, it becomes 2 and the
                        // next load-more increments it back to 3. The equality check leaves the
                        // field alone if a refresh has reset it meanwhile, and page 1 is never
                        // rolled back.
                        if (page > 1 && MyCollectCourseListActivity.this.page == page) {
                            MyCollectCourseListActivity.this.page = page - 1;
                        }
                    }
                });
    }
}
