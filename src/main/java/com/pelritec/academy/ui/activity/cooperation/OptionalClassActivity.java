/*
 * Lists the optional courses for the signed-in student, ten per page, in an XRecyclerView that
 * loads more at the bottom and has pull-to-refresh turned off. onCreate configures the list and
 * shows a progress dialog, then initData attaches the adapter, fetches page 1 and installs the
 * load-more listener. Each load-more first raises currentPage and then calls getCourseData.
 * getCourseData signs a sorted parameter map, posts it as JSON and appends any returned courses to
 * optionalData. An empty page sets noMore, and after that load-more requests only close the
 * footer.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.OptionalCourseAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.OptionalCourseListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 可选课程页面
 */
public class OptionalClassActivity extends BaseActivity {
    private static final String TAG = "OptionalClassActivity";
    @Bind(R.id.recyclerOptionalList)
    XRecyclerView recyclerList;

    private ProgressDialog progressDialog;
    /**
     * Holds the page last requested; it is raised before each load-more request, not after a
     * reply.
     */
    private int currentPage = 1;
    /**
     * noMore starts false and the code here only ever sets it to true. While it is true, onLoadMore
     * just closes the loading footer and sends no request.
     */
    private boolean noMore = false;
    private List<OptionalCourseListBean.DataBean> optionalData;
    private OptionalCourseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_class);
        ButterKnife.bind(this);

        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("可选课程");
        setStatusBarColor(R.color.login_bar_color);

        //设置布局管理器
        recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置此项设置为true之后，改变内容不会影响RecyclerView的宽高
        recyclerList.setHasFixedSize(true);
        //设置刷新进度条的Style
        recyclerList.setRefreshProgressStyle(22);
        //设置加载更多进度条的Style
        recyclerList.setLoadingMoreProgressStyle(7);

        recyclerList.setArrowImageView(R.drawable.iconfont_downgrey);
        // With pull-to-refresh off, the list only grows through load-more at the bottom.
        recyclerList.setPullRefreshEnabled(false);
        recyclerList.setLoadingMoreEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        // The dialog stays up until the first reply or error.
        progressDialog.show();
    }

    private void initData() {
        optionalData = new ArrayList<>();
        adapter = new OptionalCourseAdapter(optionalData, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(adapter);

        // Page 1 is fetched directly, before the loading listener is set; later pages come only
        // from onLoadMore.
        getCourseData(currentPage);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The check runs 10 ms later on the main thread, through a Handler created in this
                // callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: page 1 has loaded, and a scroll raises currentPage to 2 and
                        // fetches that page. If page 2 is empty, noMore turns true, and the next
                        // scroll only calls loadMoreComplete.
                        if (!noMore) {
                            currentPage++;
                            getCourseData(currentPage);
                        } else {
                            recyclerList.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });
        // onRefresh is empty here, so this call does not fetch anything.
        recyclerList.refresh();

    }

    /**
     * pageNum is final so that the reply callback can put it in the log line.
     */
    private void getCourseData(final int pageNum) {
        String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap sorts the keys, which gives one fixed order for both the signed input and the
        // JSON body. signature is added after makeSig runs, so it is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        map.put("timestamp", timestamp);
        map.put("pageSize", "" + 10);
        map.put("pageNum", "" + pageNum);

        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.PROGRESS_OPTIONALCLASS.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String params = JsonUtil.objectToJson(map);
        // The token header here reads from the application context rather than the activity.
        OkGo.post(Api.PROGRESS_OPTIONALCLASS)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OptionalCourseListBean optionalCourseListBean = new Gson().fromJson(s, OptionalCourseListBean.class);
                        if (optionalCourseListBean.success) {
                            // An empty page marks the end of the list; the empty addAll below
                            // changes nothing, and the footer is still closed.
                            if (optionalCourseListBean.data.size() == 0) {
                                noMore = true;
                            }
                            optionalData.addAll(optionalCourseListBean.data);
                            // optionalData is the list passed to the adapter's constructor. After
                            // each page is appended, the adapter is told to redraw everything.
                            adapter.notifyDataSetChanged();
                            recyclerList.loadMoreComplete();
                            Log.e(TAG, pageNum + "optional onSuccess: " + optionalData.size());
                        } else {
                            // A reply with success false shows its message and leaves the data and
                            // noMore as they are.
                            ToastUtils.show(MyApplication.context, "" + optionalCourseListBean.message);
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors only close the dialog; the list, noMore and currentPage are left
                        // unchanged.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }
}
