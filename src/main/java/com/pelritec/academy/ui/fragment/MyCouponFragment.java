/*
 * Shows the student's coupons in a pull-to-refresh list. Outside cash mode it also shows a header
 * row where a coupon can be activated by its code. The mode comes from the "isCashCoupon"
 * argument; outside cash mode the host activity's intent also supplies isResult, couponCode,
 * bookId and type. Each refresh builds a sorted parameter map, signs it, posts it as JSON and
 * replaces the list contents with the response. A successful activation starts another fetch, and
 * loading more only ends its spinner.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MyCouponAdapter;
import com.pelritec.academy.been.Coupon;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券列表
 */

public class MyCouponFragment extends BaseFragment {
    private String TAG = "MyCouponFragment";
    @Bind(R.id.my_coupon_recycl)
    XRecyclerView couponRecyclerView;
    /**
     * The single list instance handed to the adapter at creation and again on each refresh;
     * onSuccess clears and refills it rather than replacing it.
     */
    private List<Coupon> courseList;

    private MyCouponAdapter myCouponAdapter;
    /**
     * When true, the list request also sends couponType, purpose and possibly productId, and the
     * adapter receives the same flag.
     */
    private boolean isResult;

    /**
     * headerView and couponEdit are only created outside cash mode and stay null in cash mode.
     */
    private View headerView;
    private EditText couponEdit;

    int height;
    /**
     * Header input row width in pixels, set in onCreate and applied in initMyView.
     */
    int width;
    LinearLayout inputLin;

    /**
     * These default to "" so the TextUtils.isEmpty checks treat missing intent extras as absent.
     */
    private String couponStr = "";
    private String bookId = "";
    private String type = "";

    @Bind(R.id.no_coupon_img)
    ImageView no_coupon_img;

    //优惠券分类，系统优惠券，现金优惠券
    private boolean isCashCoupon = false;

    /**
     * In cash mode this returns early: the intent is not read, width stays 0 and mInflater stays
     * null, which is harmless because initMyView returns before using either.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isCashCoupon = arguments.getBoolean("isCashCoupon", false);
        }
        //如果是现金优惠券
        if (isCashCoupon) {
            return;
        }
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            isResult = intent.getBooleanExtra("isResult", false);
            // An extra replaces the default only when the intent actually carries it, so absent
            // extras leave "".
            if (null != intent.getStringExtra("couponCode")) {
                couponStr = intent.getStringExtra("couponCode");
            }
            if (null != intent.getStringExtra("bookId")) {
                bookId = intent.getStringExtra("bookId");
            }
            if (null != intent.getStringExtra("type")) {
                type = intent.getStringExtra("type");
            }
        }
        //屏幕的宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Example: with a default display 1080 wide and dip2px returning 30 for 10, width becomes
        // 1050.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(getContext(), 10);
        mInflater = LayoutInflater.from(getContext());
    }

    protected LayoutInflater mInflater;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootVIew = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        // Binding has to come first, because couponRecyclerView is null until ButterKnife assigns
        // it and initMyView uses it at once.
        ButterKnife.bind(this, rootVIew);
        initMyView();
        // initData runs after the header has been added, and its refresh call starts the first
        // fetch.
        initData();
        return rootVIew;
    }

    private void initMyView() {
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setHasFixedSize(true);
        couponRecyclerView.setRefreshProgressStyle(22);
        couponRecyclerView.setLoadingMoreProgressStyle(7);
        couponRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
//        如果是现金优惠券
        if (isCashCoupon) {
            return;
        }
        // The header is inflated without a parent; input_lin's own params come from its parent
        // inside the header layout.
        headerView = mInflater.inflate(R.layout.headerview_coupon, null);
        //头布局item
        inputLin = headerView.findViewById(R.id.input_lin);
        ViewGroup.LayoutParams layoutParams = inputLin.getLayoutParams();
        // This cast requires input_lin's parent in headerview_coupon to be a LinearLayout;
        // otherwise a ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        couponEdit = headerView.findViewById(R.id.coupon_edit);
        // The fragment itself handles the activate click, in onClick.
        headerView.findViewById(R.id.activat_tv).setOnClickListener(this);
        layoutParams2.width = width;
        inputLin.setLayoutParams(layoutParams2);

        // The header is the first row of the list and scrolls with the coupons.
        couponRecyclerView.addHeaderView(headerView);
        // A code passed in the intent is only filled in; nothing is activated until the user taps
        // the button.
        if (!TextUtils.isEmpty(couponStr)) {
            couponEdit.setText(couponStr);
        }
    }

    private void initData() {
        courseList = new ArrayList<>();
        // The adapter keeps a reference to courseList, which getCouponNewList later clears and
        // refills.
        myCouponAdapter = new MyCouponAdapter(getActivity(), courseList, isResult, "");
        couponRecyclerView.setAdapter(myCouponAdapter);
        couponRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The no-argument Handler posts to the looper of the thread calling onRefresh, and
                // the fetch runs 10 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
//                        刷新优惠券列表
                        getCouponNewList();
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                // No paging is done; loading more just ends its indicator after 10 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        couponRecyclerView.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Starts the refresh state; through onRefresh this runs the first getCouponNewList.
        couponRecyclerView.refresh();
    }

    /**
     * 可用优惠券
     */
    private void getCouponNewList() {
        // A TreeMap keeps keys in sorted order, so the content handed to makeSig lists them in the
        // same order on every call.
        TreeMap<String, String> map = new TreeMap<>();
        String timestaempStr = DateUtil.getcurrentTimeMillis();
        map.put("studentId", CommonSettingProvider.getStudentId(getContext()));
        // Example: isResult true and type "" sends couponType "0" and purpose "1"; with type "2",
        // purpose is "2". When isResult is false, neither key is sent.
        if (isResult) {
            map.put("couponType", "0");
            if (!TextUtils.isEmpty(type)) {
                map.put("purpose", type + "");
            } else {
                map.put("purpose", "1");
            }
        }
        if (isCashCoupon) {
            map.put("coupon", "1");
        } else {
//            coupon 是否为现金优惠券（0：否，1:是）
            map.put("coupon", "0");
        }

        // productId is only sent when opened for a result and a bookId was passed.
        if (isResult && !TextUtils.isEmpty(bookId)) {
            map.put("productId", bookId + "");
        }
        map.put("version", "v1");
        // The same timestamp string goes into the body and into makeSig.
        map.put("timestamp", timestaempStr);
        try {
            // The URL must contain "pelritec/api/", or [1] throws. If SigException is thrown, the
            // request still goes out, but without a signature.
            String makeSig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.VIDEO_GETVALIDCOUPON.split("pelritec/api/")[1], timestaempStr, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not part of the signed content but is
            // part of the JSON body built next.
            map.put("signature", makeSig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);
        (OkGo.post(Api.VIDEO_GETVALIDCOUPON).tag(this)
                .headers("token", CommonSettingProvider.getToken(getContext()))
                .upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The spinner is stopped before parsing, so it ends even when the
                            // lines below throw into the catch.
                            couponRecyclerView.refreshComplete();
                            Map<String, Object> jsonToMap = JsonUtil.jsonToMap(s);
                            Boolean success = (Boolean) jsonToMap.get("success");
                            // A missing or null "success" fails on unboxing; the catch swallows
                            // this and leaves the list unchanged.
                            if (success) {
                                String data = JsonUtil.objectToJson(jsonToMap.get("data"));
                                List<Coupon> couponList = JsonUtil.stringToArray(data, Coupon[].class);
                                // Clearing first makes a refresh replace the list rather than
                                // append; null or empty data leaves it empty.
                                courseList.clear();
                                if (null != couponList && couponList.size() > 0) {
                                    courseList.addAll(couponList);
                                }
                                // The adapter is refreshed even when the list is empty, so earlier
                                // rows disappear.
                                myCouponAdapter.refreshData(courseList, "");

                                // The placeholder image shows exactly when no coupons are listed.
                                if (courseList.size() > 0) {
                                    no_coupon_img.setVisibility(View.GONE);
                                } else {
                                    no_coupon_img.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A missing "message" throws here, and the catch swallows it.
                                ToastUtils.show(getContext(), jsonToMap.get("message").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error only the spinner stops; the list and the placeholder
                        // keep their previous state.
                        couponRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activat_tv:
                // activat_tv only exists in the header, so couponEdit is set whenever this case is
                // reached.
                String couponCode = couponEdit.getText().toString();
                // An empty code shows a prompt and sends no request.
                if (TextUtils.isEmpty(couponCode)) {
                    ToastUtils.show(getContext(), "请输入优惠码");
                    return;
                }
                activatCoupon(couponCode);
                break;
        }
    }

    /**
     * Signs studentId, couponCode and version. The timestamp goes only to makeSig; the body
     * carries those three keys plus signature.
     */
    private void activatCoupon(String couponCode) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getContext()));
        map.put("couponCode", couponCode);
        map.put("version", "v1");
        String timeStamp = DateUtil.getcurrentTimeMillis();

        try {
            String makeSig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.ALIVE_COUPON_URL.split("pelritec/api/")[1], timeStamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", makeSig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);
        (OkGo.post(Api.ALIVE_COUPON_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getContext()))
                .upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> jsonToMap = JsonUtil.jsonToMap(s);
                        Boolean success = (Boolean) jsonToMap.get("success");
                        // On success the list is fetched again to show the new coupon, and the
                        // input is cleared.
                        if (success) {
                            ToastUtils.show(getContext(), "添加成功！");
                            //得到优惠券列表
                            getCouponNewList();
                            couponEdit.setText("");
                        } else {
                            ToastUtils.show(getContext(), jsonToMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
