/*
 * Shows the current student's medals in a grid and lets the student wear or take off all selected
 * medals with one button. onCreateView binds the views, registers this fragment on the default
 * EventBus and loads the list. The list request posts JSON with a token header; if the network
 * request fails, OkGo reads the copy cached under "medal_list". A button click sends the selected
 * medal ids with an opt code chosen by the button's current text. A successful change posts
 * RefreshMedalListEvent, which this same fragment receives and answers by reloading the list.
 */
package com.pelritec.academy.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MedalAdapter;
import com.pelritec.academy.been.Medal;
import com.pelritec.academy.been.PutMedalBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.RefreshMedalListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：勋章/我的
 */
public class MedalFragment extends BaseFragment {

    @Bind(R.id.gridview_medal)
    NoScrollGridView gridviewMedal;
    @Bind(R.id.tv_one_key_wear)
    TextView tvOneKeyWear;

    private String TAG = "MedalFragment";
    /**
     * Null until the first list load succeeds and replaced by a new adapter on each load; doClick
     * and putMedal read the current selection from it.
     */
    private MedalAdapter medalAdapter;
    /**
     * Created once per view and shown only while putMedal's request runs, from onBefore until
     * onAfter.
     */
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medal_me, container, false);
        ButterKnife.bind(this, view);
        // This registration lets the refresh event posted by putMedal reach onRefreshEvent;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("处理中...");

        getMedalList();
        return view;
    }

    /**
     * Builds the request body from version and studentId, posts it, and on each successful
     * response replaces the adapter, so any earlier selection is dropped.
     */
    private void getMedalList() {

        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("version", "v1");
        commonParams.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        commonParams.put("signature", "");
        String finalParamJson = JsonUtil.objectToJson(commonParams);


        OkGo.<String>post(Api.MEDAL_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))//
                .cacheKey("medal_list")//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(finalParamJson)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The cast unboxes the value, so a response without a "success" key throws
                        // NullPointerException here.
                        boolean isSuccess = (boolean) map.get("success");
                        if (isSuccess) {
                            String dataArrayStr = JsonUtil.objectToJson(map.get("data"));
                            // The data value is turned back into JSON and parsed as a Medal array;
                            // a null result leaves the current adapter in place.
                            List<Medal> medalList = JsonUtil.stringToArray(dataArrayStr, Medal[].class);
                            if (medalList != null) {
                                medalAdapter = new MedalAdapter(getActivity(), medalList);
                                gridviewMedal.setAdapter(medalAdapter);

                                //一键穿戴或一键卸下
                                if (medalAdapter.hasGetMedals()) {

                                    medalAdapter.setOnChooseStateChangedListening(new MedalAdapter.OnChooseStateChangedListening() {
                                        @Override
                                        public void onChooseStateChanged(boolean isSelect) {
                                            // When the selection is worn, the button offers taking
                                            // it off ("一键卸下"); otherwise it offers wearing it
                                            // ("一键佩戴"). doClick relies on these exact strings.
                                            if (isSelect) {
                                                tvOneKeyWear.setText("一键卸下");
                                            } else {
                                                tvOneKeyWear.setText("一键佩戴");
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // The server's message is shown only when the response reports
                            // failure.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    // Failures are not reported to the user here; the cache mode above handles the
                    // fallback.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                    // The fallback copy is parsed the same way as a live response, but no
                    // choose-state listener is attached, so nothing here changes the button text.
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean isSuccess = (boolean) map.get("success");
                        if (isSuccess) {
                            String dataArrayStr = JsonUtil.objectToJson(map.get("data"));
                            List<Medal> medalList = JsonUtil.stringToArray(dataArrayStr, Medal[].class);
                            if (medalList != null) {
                                medalAdapter = new MedalAdapter(getActivity(), medalList);
                                gridviewMedal.setAdapter(medalAdapter);
                            }
                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }
                });

    }

    /**
     * Runs on the main thread, so it can touch the grid directly; each event starts a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMedalListEvent event) {
        getMedalList();
    }

    @OnClick(R.id.tv_one_key_wear)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one_key_wear:

                if (medalAdapter != null) {
                    // The click does nothing when no list has loaded yet or when no medal is
                    // selected.
                    if (medalAdapter.getSelectMedals().size() == 0) {
                        return;
                    }
                }else{
                    return;
                }

                // The button's current text picks the action: "一键卸下" calls putMedal(true), which
                // sends opt 2; "一键佩戴" calls putMedal(false), which sends opt 1; any other text
                // sends nothing.
                if ("一键卸下".equals(tvOneKeyWear.getText().toString())) {
                    //卸下勋章
                    putMedal(true);
                } else if ("一键佩戴".equals(tvOneKeyWear.getText().toString())) {
                    //佩戴勋章
                    putMedal(false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields before the fragment drops its views.
        ButterKnife.unbind(this);
        // Without unregistering, a later refresh event would still call getMedalList and touch
        // views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    /**
     * isWeared selects the opt code: true sends 2 (take off) and false sends 1 (wear).
     */
    private void putMedal(boolean isWeared) {

        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("version", "v1");
        // The selected ids go into the body as the list returned by the adapter, serialized with
        // the rest of the map.
        commonParams.put("medalIds", medalAdapter.getSelectMedals());
        if (isWeared) {
            commonParams.put("opt", 2);
        } else {
            commonParams.put("opt", 1);
        }
        commonParams.put("studentId", CommonSettingProvider.getStudentId(getContext()));
        commonParams.put("signature", "");
        String finalParamJson = JsonUtil.objectToJson(commonParams);


        OkGo.<String>post(Api.PUTMEDAL_NEW)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getContext()))
                .upJson(finalParamJson)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog stays up for the whole request; onAfter dismisses it.
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // The response is parsed into PutMedalBean; only its success and message
                        // fields are read.
                        PutMedalBean bean = gson.fromJson(s, PutMedalBean.class);
                        if (bean.success == true) {
                            //刷新勋章界面列表
                            EventBus.getDefault().post(new RefreshMedalListEvent());

                        } else {
                            ToastUtils.show(getContext(), "" + bean.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the dialog is dismissed in
                        // either case.
                        progressDialog.dismiss();
                    }

                });

    }

}
