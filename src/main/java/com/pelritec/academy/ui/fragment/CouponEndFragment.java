/*
 * Shows the student's expired coupons in a pull-to-refresh list. Creating the view binds the
 * widgets, sets up the list and starts a refresh. The refresh listener then posts getCouponList,
 * which sends a signed POST and, on success, refills the shared courseList, hands it to the
 * adapter and shows or hides the empty-state image. Load-more only closes its footer, so there is
 * no paging: each refresh replaces the whole list. The views are unbound when the view is
 * destroyed.
 */
package com.pelritec.academy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CouponOutTimeAdapter;
import com.pelritec.academy.been.Coupon;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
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
 * 已失效
 */
public class CouponEndFragment extends BaseFragment {
    /**
     * This is the same list object given to the adapter in initData; responses clear and refill it
     * rather than replacing it.
     */
    private List<Coupon> courseList;
    private CouponOutTimeAdapter myCouponAdapter;

    @Bind(R.id.end_coupon_recycler)
    XRecyclerView endCouponRecycler;
    @Bind(R.id.no_end_coupon_img)
    ImageView noEndCouponImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon_end, container, false);
        // Binding must come before initMyView and initData, which dereference the bound fields.
        ButterKnife.bind(this, root);
        initMyView();
        initData();
        return root;
    }


    private void initMyView() {
        endCouponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false));
        endCouponRecycler.setHasFixedSize(true);
        endCouponRecycler.setRefreshProgressStyle(22);
        endCouponRecycler.setLoadingMoreProgressStyle(7);
        endCouponRecycler.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        courseList = new ArrayList<>();
        myCouponAdapter = new CouponOutTimeAdapter(getActivity(), courseList);
        endCouponRecycler.setAdapter(myCouponAdapter);
        endCouponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Posting with a short delay runs the fetch from this thread's message queue after
                // the refresh callback returns, not inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCouponList();
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more just closes its footer after the same short delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endCouponRecycler.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Starts the refresh and fires onRefresh, which performs the first fetch.
        endCouponRecycler.refresh();
    }

    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("purpose", "");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // The signing path is the URL part after "pelritec/api/". A URL without that segment
            // leaves split with one element, and [1] throws. The params map is serialized, and
            // that text goes through objectToJson again before signing.
            String param = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.MY_COUPON_OUTTIME_LIST_URL.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            // The signature is added only after signing, so it is not part of the signed text; on
            // SigException the request still goes out without it.
            params.put("signature", param);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is the params map serialized once, and it includes the signature when signing
        // succeeded.
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.MY_COUPON_OUTTIME_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closes the refresh header before parsing, whether or not the server
                        // reports success.
                        endCouponRecycler.refreshComplete();
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            List<Coupon> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Coupon[].class);
                            // Clear then refill: a null or empty data list leaves courseList
                            // empty, which makes the empty-state image visible below.
                            courseList.clear();
                            if (list != null && list.size() > 0) {
                                courseList.addAll(list);
                            }
                            myCouponAdapter.refreshData(courseList);
                            endCouponRecycler.loadMoreComplete();

                            if (courseList.size() > 0) {
                                noEndCouponImg.setVisibility(View.GONE);
                            } else {
                                noEndCouponImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the list and the image are left as they were, and the
                            // server's message is toasted.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        endCouponRecycler.refreshComplete();
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of throwing.
                        ToastUtils.show(getActivity(), String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls both view fields, so the views must not be touched
        // after this.
        ButterKnife.unbind(this);
    }
}
