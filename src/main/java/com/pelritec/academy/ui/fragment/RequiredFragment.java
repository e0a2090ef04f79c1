/*
 * Shows a vertical list of a student's required courses, fetched by a signed POST and redrawn on
 * the main thread. onCreateView binds the views, then initView shows a loading dialog and creates
 * the backing list and handler, and initData attaches an adapter over that list and requests data.
 * On success the response replaces the list contents, and message 1 is sent to MyHandler, which
 * refreshes the adapter and dismisses the dialog. getData runs from onCreateView and again from
 * every onResume.
 */
package com.pelritec.academy.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.RequiredCourseAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.RequiredCourseListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class RequiredFragment extends BaseFragment {

    @Bind(R.id.recycler_optional)
    RecyclerView recyclerOptional;
    @Bind(R.id.emptyView_course)
    LinearLayout emptyViewCourse;
    /**
     * This one instance is handed to the adapter and refilled in place, so the adapter sees new
     * rows without being recreated.
     */
    private List<RequiredCourseListBean.DataBean> requiredData;
    private RequiredCourseAdapter adapter;
    /**
     * Shown in initView and dismissed either by the handler's message 1 or by onError.
     */
    private ProgressDialog progressDialog;
    private MyHandler myHandler;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optional, container, false);
        //绑定
        ButterKnife.bind(this, view);
        // initView must run first, because initData passes requiredData to the adapter and it is
        // null before initView.
        initView();
        initData();
        return view;
    }

    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
        requiredData = new ArrayList<>();
        // The no-argument Handler constructor binds to the Looper of the current thread, which is
        // the main thread here, so handleMessage touches views safely.
        myHandler = new MyHandler(this);
    }

    private void initData() {
        adapter = new RequiredCourseAdapter(requiredData, getActivity());
        recyclerOptional.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerOptional.setAdapter(adapter);
        // onResume calls getData too, so the first display sends two requests.
        getData();
    }

    private void getData() {
        // The same timestamp goes into the body and into the signature, so both describe one
        // instant.
        String timestamp = DateUtil.getcurrentTimeMillis(); //时间戳参数

        //参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        params.put("pageSize", "10");
        params.put("pageNum", "");

        String signature = null;
        try {
            // The path passed for signing is the part of the URL after "pelritec/api/". A URL without
            // that segment makes split return one element, and [1] throws. On SigException the
            // request is still sent, but without a signature field.
            signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.PROGRESS_REQUIREDCLASS.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            params.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }

        // This is serialized after the signature is put in, so the body carries it, while the
        // signed JSON was built before it existed.
        String jsonString = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.PROGRESS_REQUIREDCLASS)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        RequiredCourseListBean requiredCourseListBean = gson.fromJson(s, RequiredCourseListBean.class);
                        if (requiredCourseListBean.success) {
                            // An empty result shows the empty view, but the list is still cleared
                            // below so earlier rows disappear.
                            if (requiredCourseListBean.data.size() == 0) {
                                emptyViewCourse.setVisibility(View.VISIBLE);
                            }
                            // Clearing and refilling only changes data; the adapter is told to
                            // redraw later, by the handler.
                            requiredData.clear();
                            requiredData.addAll(requiredCourseListBean.data);
                        } else {
                            String message = requiredCourseListBean.message;
                            ToastUtils.show(MyApplication.context, "" + message);
                        }
                        // Sent on both branches so the dialog closes even when the server reports
                        // failure; the list changes only on success.
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Holds the fragment weakly and drops messages once it has been collected.
     */
    class MyHandler extends Handler {
        WeakReference<RequiredFragment> mReference;

        public MyHandler(RequiredFragment fragment) {
            mReference = new WeakReference<RequiredFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RequiredFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Only what == 1 is acted on; other codes are ignored.
                case 1:
                    adapter.notifyDataSetChanged();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
