/*
 * Loads the student's elective course list through a signed JSON POST and shows it in a
 * RecyclerView, or shows an empty view when no courses come back. onCreateView binds the views,
 * creates MyHandler, shows a progress dialog and sends the first request; onResume sends the
 * request again, so the list reloads each time the fragment resumes. A non-empty success builds a
 * fresh adapter, then message 1 to MyHandler refreshes it and dismisses the dialog. An empty
 * result or a network error dismisses the dialog directly.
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
import com.pelritec.academy.adapter.OptionalCourseAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.OptionalCourseListBean;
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

/**
 * 选修课
 */

public class OptionalFragment extends BaseFragment {
    @Bind(R.id.recycler_optional)
    RecyclerView recyclerOptional;
    @Bind(R.id.emptyView_course)
    LinearLayout emptyViewCourse;
    /**
     * Holds the courses shown in the list. The same list object is cleared and refilled on each
     * non-empty success.
     */
    private List<OptionalCourseListBean.DataBean> optionalData;
    private OptionalCourseAdapter adapter;
    /**
     * Shown in initView and dismissed by whichever path ends the request.
     */
    private ProgressDialog progressDialog;
    private MyHandler myHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optional, container, false);
        ButterKnife.bind(this, view);
        // Created with the no-argument Handler constructor on the thread running onCreateView, so
        // its messages are handled on that thread's looper.
        myHandler = new MyHandler(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
    }

    private void initData() {
        optionalData = new ArrayList<>();
        getData();
    }

    private void getData() {
        String timeStamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Settings are read through the application context instead of the activity.
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timeStamp);
        treeMap.put("pageSize", "10");
        treeMap.put("pageNum", "");

        String sign = null;
        try {
            // Signing works as in the news list: the path after "pelritec/api/", sorted fields, and
            // signature added last.
            sign = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.PROGRESS_OPTIONALCLASS.split("pelritec/api/")[1], timeStamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String param = JsonUtil.objectToJson(treeMap);
        OkGo.post(Api.PROGRESS_OPTIONALCLASS)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OptionalCourseListBean optionalCourseListBean = new Gson().fromJson(s, OptionalCourseListBean.class);
                        if (optionalCourseListBean.success) {
                            // An empty list shows the empty view and returns early, so no handler
                            // message is sent. The dialog is therefore closed here.
                            if (optionalCourseListBean.data.size() == 0) {
                                emptyViewCourse.setVisibility(View.VISIBLE);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                return;
                            }
                            optionalData.clear();
                            optionalData.addAll(optionalCourseListBean.data);
                            // Each non-empty success builds a new adapter and a new layout manager
                            // on the recycler.
                            adapter = new OptionalCourseAdapter(optionalData, getActivity());
                            recyclerOptional.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            recyclerOptional.setAdapter(adapter);
                        } else {
                            ToastUtils.show(MyApplication.context, "" + optionalCourseListBean.message);
                        }
                        // Sent both after a non-empty success and after an unsuccessful result, so
                        // the handler dismisses the dialog in both cases.
                        myHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // No handler message is sent on a network error, so the dialog is
                        // dismissed here directly.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again on every resume.
        getData();
    }

    /**
     * Handles only message 1, and acts only while the weak reference still returns the fragment.
     * It then posts the UI work to recyclerOptional's message queue.
     */
    class MyHandler extends Handler {
        WeakReference<OptionalFragment> mReference;

        public MyHandler(OptionalFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final OptionalFragment fragment = mReference.get();
            if (fragment != null) {
                if (msg.what == 1) {
                    // Runs after work already queued on the recycler: it notifies the adapter if
                    // one exists and closes the dialog if it is still showing.
                    recyclerOptional.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
