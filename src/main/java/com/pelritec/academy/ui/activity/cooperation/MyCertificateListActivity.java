/*
 * Shows the signed-in student's certificates as a paged list that loads ten items per request as
 * the user scrolls. onCreate binds the views, shows a progress dialog, builds the list adapters
 * and posts a delayed handler message that starts the first getCertificate call. After that, the
 * adapter's load-more callback drives each further call. getCertificate signs a sorted parameter
 * map and posts it as JSON with the stored token. On reply it appends the page to both
 * certificateList and the adapter, and it advances currentPage only when the page had items. Item
 * clicks read the achieveId from certificateList by position and open MicroEducationActivity.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerHolder;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.CertificateListBean;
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
 * 我的微证书
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyCertificateListActivity extends BaseActivity {

    @Bind(R.id.recycler_myCertificate)
    XRecyclerView recyclerMyCertificate;
    @Bind(R.id.recycler_myCertificate1)
    RecyclerView recyclerMyCertificate1;
    @Bind(R.id.emptyView_certification)
    LinearLayout emptyViewCertification;

    private BaseRecyclerAdapter adapter;

    /**
     * Holds all certificates received so far, in arrival order. Each non-empty page is appended
     * here and to adapter1's data in the same order, which keeps click positions valid.
     */
    private List<CertificateListBean.DataBean> certificateList;
    /**
     * Shown in initMyView and dismissed by the first response, whether it succeeds or fails.
     */
    private ProgressDialog progressDialog;
    private boolean noMore = false;
    /**
     * One-based number of the next page to request; it only rises after a page that returned
     * items.
     */
    private int currentPage = 1;
    private CertificateAdapter adapter1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate_list);
        ButterKnife.bind(this);

        initMyView();
        initData();

    }

    private static final String TAG = "MyCertificateListActivi";

    /**
     * Runs on the thread that creates the activity, which is the main thread. Message 1, sent from
     * initData, starts the first page request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getCertificate(currentPage);
            }
        }
    };

    private void initMyView() {
        setTitle("微学历证书");
        setStatusBarColor(R.color.login_bar_color);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
    }

    private void initData() {
        certificateList = new ArrayList<>();
        // Builds rows from certificateList with the item_certificate layout; its convert body
        // matches CertificateAdapter.convert.
        adapter = new BaseRecyclerAdapter<CertificateListBean.DataBean>(this, certificateList, R.layout.item_certificate) {
            @Override
            public void convert(BaseRecyclerHolder holder, CertificateListBean.DataBean item, int position, boolean isScrolling) {
                ImageView image = holder.getView(R.id.cover_certificate);
                image.setClipToOutline(true);//设置圆角
                holder.setText(R.id.idNumber_certificate, "" + item.certificateNum);
                holder.setText(R.id.title_certificate, "" + item.certificateName);
                // Concatenating with "" turns each value into text, so a null field becomes the
                // word null. createtime is formatted as yyyyMMdd HH:mm.
                holder.setText(R.id.date_certificate, "" + DateUtil.getDateToString(item.createtime, "yyyyMMdd HH:mm"));
            }
        };

        adapter1 = new CertificateAdapter();
        adapter1.setEnableLoadMore(true);
        //设置上啦加载更多的监听
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage already names the next unfetched page, because onSuccess raises it
                // after each non-empty page, so no increment is needed here.
                getCertificate(currentPage);
            }
        });

        recyclerMyCertificate1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerMyCertificate1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: " + position);
                Intent intent = new Intent(MyCertificateListActivity.this, MicroEducationActivity.class);
                Bundle bundle = new Bundle();
                // position is the adapter's row index. It is used to read certificateList, which
                // holds the same items in the same order.
                bundle.putString("achieveId", certificateList.get(position).achieveId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The first fetch waits one second and goes through the handler rather than being called
        // here directly.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void getCertificate(int pageNum) {
        String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps its keys sorted, so the signed input and the request body list the
        // fields in one fixed order: pageNum, pageSize, studentId, timestamp, version.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        map.put("timestamp", timestamp);
        map.put("pageSize", "" + 10);
        map.put("pageNum", "" + pageNum);

        try {
            // The signed path is the part of the URL after "pelritec/api/"; the URL must contain that
            // text or the index [1] throws. If makeSig throws, the request still goes out, without
            // a "signature" key.
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.CERTIFICATElIST.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        // Serialized after the signature is added, so the body carries the signature even though
        // the signed input did not include it.
        String params = JsonUtil.objectToJson(map);

        // The request is tagged with the activity, which OkGo can use to find or cancel it; the
        // token header comes from stored settings.
        OkGo.post(Api.CERTIFICATElIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyCertificateListActivity.this))
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CertificateListBean certificateListBean = new Gson().fromJson(s, CertificateListBean.class);
                        if (certificateListBean.success) {

                            // Only an empty first page shows the empty view; an empty later page
                            // just ends paging.
                            if (currentPage == 1 && certificateListBean.data.size() == 0) {
                                emptyViewCertification.setVisibility(View.VISIBLE);
                            }
                            certificateList.addAll(certificateListBean.data);

                            // Example: page 1 returns 10 items, so setNewData replaces the adapter
                            // data and currentPage becomes 2. Page 2 returns 3 items, so they are
                            // appended, the footer closes and currentPage becomes 3. Page 3
                            // returns none, so loadMoreEnd(true) stops further load-more calls and
                            // currentPage stays at 3.
                            if (certificateListBean.data.size() == 0) {
                                adapter1.loadMoreEnd(true);
                            } else {
                                if (currentPage == 1) {
                                    adapter1.setNewData(certificateListBean.data);
                                } else {
                                    adapter1.addData(certificateListBean.data);
                                    adapter1.loadMoreComplete();
                                }
                                currentPage++;
                            }

                        } else {
                            // A reply with success false shows its message and changes neither
                            // list nor currentPage; the dialog is still dismissed below.
                            ToastUtils.show(MyCertificateListActivity.this, "" + certificateListBean.message);
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed first page has no load-more footer to mark as failed. In both
                        // cases currentPage is unchanged, so the next load-more asks for the same
                        // page again.
                        if (currentPage > 1) {
                            adapter1.loadMoreFail();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Starts with no data; getCertificate fills it through setNewData for page 1 and addData for
     * later pages.
     */
    class CertificateAdapter extends BaseQuickAdapter<CertificateListBean.DataBean, BaseViewHolder> {

        public CertificateAdapter() {
            super(R.layout.item_certificate, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, CertificateListBean.DataBean item) {
            ImageView image = holder.getView(R.id.cover_certificate);
            image.setClipToOutline(true);//设置圆角
            holder.setText(R.id.idNumber_certificate, "" + item.certificateNum);
            holder.setText(R.id.title_certificate, "" + item.certificateName);
            holder.setText(R.id.date_certificate, "" + DateUtil.getDateToString(item.createtime, "yyyyMMdd HH:mm"));
        }
    }
}
