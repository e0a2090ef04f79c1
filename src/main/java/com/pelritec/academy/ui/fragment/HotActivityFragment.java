/*
 * Shows a paged list of hot activities in a pull-to-refresh XRecyclerView. onCreateView binds the
 * views, sets up the list and then calls refresh, which makes the refresh callback load page 1.
 * Scrolling to the end calls the load-more callback, which asks for the next page unless noMore is
 * set. Each page request is signed and posted as JSON. Its reply replaces activityList for page 1
 * or appends to it for later pages, and the adapter shares that list. The page field and noMore
 * are the paging state that both callbacks read and reset.
 */
package com.pelritec.academy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.HotActivityAdapter;
import com.pelritec.academy.been.HotActivityBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class HotActivityFragment extends BaseFragment {
    @Bind(R.id.hot_activity_list_recycl)
    XRecyclerView hotActivityListRecycl;
    /**
     * This is the same list object the adapter is built with. Replies add to it and then pass it
     * to refreshData.
     */
    private List<HotActivityBean.DataBean> activityList;
    private HotActivityAdapter adapter;
    /**
     * Holds the last page asked for, counting from 1. Load-more raises it before the request, and
     * a failed request lowers it again.
     */
    private int page = 1;
    private static final String TAG = "HotActivityFragment";
    /**
     * Set once a reply shows the end of the data. While it is set, load-more only stops its
     * spinner. A refresh clears it.
     */
    private boolean noMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_activity, container, false);
        // Binding must come before initMyView and initData, because both use
        // hotActivityListRecycl.
        ButterKnife.bind(this, view);
        initMyView();
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initMyView() {
        hotActivityListRecycl.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        hotActivityListRecycl.setHasFixedSize(true);
        hotActivityListRecycl.setRefreshProgressStyle(22);
        hotActivityListRecycl.setLoadingMoreProgressStyle(7);
        hotActivityListRecycl.setArrowImageView(R.drawable.iconfont_downgrey);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        activityList = new ArrayList<>();
        adapter = new HotActivityAdapter(activityList, getActivity());
        hotActivityListRecycl.setAdapter(adapter);
        hotActivityListRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh starts paging over: noMore is cleared and page goes back to 1,
                        // so later load-more calls count from 2.
                        noMore = false;
                        page = 1;
                        getHotActivityList(page);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the call, so the request and the field agree.
                        // onSuccess and onError compare the two to decide whether to roll back.
                        if (noMore == false) {
                            page++;
                            getHotActivityList(page);
                        } else {
                            hotActivityListRecycl.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });

        // refresh triggers onRefresh above, so the first page loads through the same path as a
        // pull-down.
        hotActivityListRecycl.refresh();
    }

    /**
     * 获取热门活动列表的一页
     */
    private void getHotActivityList(final int page) {
        // TreeMap iterates its keys in sorted order, so the map has a fixed key order when it is
        // turned into the signed text and the body.
        TreeMap<String, String> map = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        // Numbers go in as strings because the map holds only strings.
        map.put("pageSize", "" + pageSize_10);
        map.put("pageNum", "" + page);
        // The same timestamp goes both into the body and to makeSig.
        map.put("timestamp", timestamp);
        //用获取数据列表的遍历和signature生成签名
        try {
            String jsonMap = JsonUtil.objectToJson(JsonUtil.mapToArr(map));
            // makeSig gets the part of the URL after "pelritec/api/". A URL without that text throws
            // ArrayIndexOutOfBoundsException. The signature is added after signing, so it is not
            // part of the signed text. If signing fails, the request is still sent, without a
            // signature.
            String signature = ApiSignCheck.makeSig(jsonMap, Api.VALID_HOT_ACTIVITY.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_API_SECRET");
            map.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String jsonPayLoad = JsonUtil.objectToJson(map);
        // The body is built from the map after signing, so it carries the signature field when
        // signing succeeded. The token travels as a header, and tag(this) marks the request with
        // this fragment.
        OkGo.post(Api.VALID_HOT_ACTIVITY).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(jsonPayLoad).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Both spinners stop first, whichever action started the request.
                hotActivityListRecycl.refreshComplete();
                hotActivityListRecycl.loadMoreComplete();
                Gson gson = new Gson();
                HotActivityBean bean = gson.fromJson(s, HotActivityBean.class);
                if (bean.success) {
                    if (bean.data.size() == 0) {
                        noMore = true;
                    }
                    // A count that is not a multiple of pageSize_10 means a short, last page. For
                    // example, if pageSize_10 held 10, a reply of 7 rows sets noMore. A reply of
                    // 10 rows leaves it clear, so one more load-more runs, and its empty reply
                    // sets noMore through the check above.
                    if (bean.data.size() % pageSize_10 != 0) {
                        noMore = true;
                    }
                    // An empty reply leaves the shown list untouched, even for page 1.
                    if (bean.data.size()>0) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            activityList.clear();
                        }
                        activityList.addAll(bean.data);
                        adapter.refreshData(activityList);
                        hotActivityListRecycl.loadMoreComplete();
                    }

                } else if (page > 1 && HotActivityFragment.this.page == page) {
                    // The page parameter shadows the field, hence the qualified name. The field is
                    // rolled back only if it still equals the requested page, so a refresh that
                    // reset it to 1 in the meantime is not undone. Page 1 is never lowered.
                    HotActivityFragment.this.page--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hotActivityListRecycl.refreshComplete();
                hotActivityListRecycl.loadMoreComplete();
                // This is the same rollback as for an unsuccessful reply, so the failed page is
                // asked for again on the next load-more.
                if (page > 1 && HotActivityFragment.this.page == page) {
                    HotActivityFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears hotActivityListRecycl when the view goes away.
        ButterKnife.unbind(this);
    }
}
