/*
 * Shows the student's currently valid coupons in a pull-to-refresh list headed by a row where a
 * coupon code can be typed and activated. onCreate reads the launching intent (result mode, book
 * id, prefilled code) and measures the input row width. onCreateView then binds the views, builds
 * the header and the adapter, and starts a refresh. Each refresh posts getCouponNewList, which
 * signs a sorted parameter map and, on success, refills the shared courseList and passes it to the
 * adapter together with the raw response. Activating a code sends a separate signed request and
 * reloads the list on success.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.pelritec.academy.been.ValidCouponListBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 生效中
 */
public class CouponUnderwayFragment extends BaseFragment {
    private static final String TAG = "CouponUnderwayFragment";
    /**
     * This list is shared with the adapter from initData; each successful response clears and
     * refills it.
     */
    private List<Coupon> courseList;
    private MyCouponAdapter myCouponAdapter;
    /**
     * Set in onCreate and used in initMyView to inflate the header, so onCreate must run first.
     */
    protected LayoutInflater mInflater;
    private View headerView;
    private EditText couponEdit;
    private List<ValidCouponListBean.DataBean> validCouponList = new ArrayList<>();
    /**
     * Coupon code from the intent; when it is non-empty it is written into the header's edit
     * field.
     */
    private String couponStr = "";
    /**
     * Holds the last raw list response; the adapter is built while this is still empty and later
     * receives each response through refreshData.
     */
    private String validCouponStr = "";
    /**
     * Product id from the intent, sent as productId only in result mode and only when non-empty.
     */
    private String bookId = "";

    @Bind(R.id.underway_coupon_recycl)
    XRecyclerView underwayCouponRecycl;
    @Bind(R.id.underway_coupon_img)
    ImageView underwayCouponImg;
    /**
     * From the intent's isResult extra, false when absent; it is passed to the adapter and adds
     * the result-mode filters to the list request.
     */
    private boolean isResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an extra is absent, bookId and couponCode keep their empty defaults rather than
        // becoming null.
        if (getActivity().getIntent() != null) {
            isResult = getActivity().getIntent().getBooleanExtra("isResult", false);
            if (getActivity().getIntent().getStringExtra("bookId") != null) {
                bookId = getActivity().getIntent().getStringExtra("bookId");
            }
            if (getActivity().getIntent().getStringExtra("couponCode") != null) {
                couponStr = getActivity().getIntent().getStringExtra("couponCode");
            }
        }
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Input row width in pixels: the display width less 10 dp. For example, if dip2px turns 10
        // dp into 30 px on a 1080 px wide display, width is 1050.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(getActivity(), 10.0F);
        mInflater = LayoutInflater.from(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon_underway, container, false);
        // Binding must come before initMyView and initData, which use the bound recycler and
        // image.
        ButterKnife.bind(this, root);
        initMyView();
        initData();
        return root;
    }

    private void initMyView() {
        underwayCouponRecycl.setLayoutManager(new LinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false));
        underwayCouponRecycl.setHasFixedSize(true);
        underwayCouponRecycl.setRefreshProgressStyle(22);
        underwayCouponRecycl.setLoadingMoreProgressStyle(7);
        underwayCouponRecycl.setArrowImageView(R.drawable.iconfont_downgrey);
        // Inflated without a parent; the header is handed to the recycler below with
        // addHeaderView.
        headerView = mInflater.inflate(R.layout.headerview_coupon, null);
        inputLin = ((LinearLayout) headerView.findViewById(R.id.input_lin));
        // The cast needs input_lin's parent in the header layout to be a LinearLayout; only the
        // width is changed, to the value from onCreate.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLin.getLayoutParams();
        layoutParams.width = width;
        inputLin.setLayoutParams(layoutParams);
        couponEdit = ((EditText) headerView.findViewById(R.id.coupon_edit));
        // Passing this compiles only because BaseFragment implements View.OnClickListener; clicks
        // arrive in onClick below.
        headerView.findViewById(R.id.activat_tv).setOnClickListener(this);
        underwayCouponRecycl.addHeaderView(headerView);
        if (!TextUtils.isEmpty(couponStr)) {
            couponEdit.setText(couponStr);
        }
    }

    private void initData() {
        courseList = new ArrayList<>();
        // validCouponStr is still empty here because no response has arrived yet.
        myCouponAdapter = new MyCouponAdapter(getActivity(), courseList, isResult, validCouponStr);
        underwayCouponRecycl.setAdapter(myCouponAdapter);
        underwayCouponRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Hides the empty-state image during the refresh; the fetch shows it again if the
                // list comes back empty.
                if (underwayCouponImg.getVisibility() == View.VISIBLE)
                    underwayCouponImg.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCouponNewList();
                    }
                }, 10);
            }

            // There is no paging: load-more only closes its footer.
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        underwayCouponRecycl.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Fires onRefresh, which performs the first fetch.
        underwayCouponRecycl.refresh();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the header's activate button is handled here; an empty code is rejected locally
        // with a toast and no request is sent.
        if (v.getId() == R.id.activat_tv) {
            String couponCode = couponEdit.getText().toString();
            if (TextUtils.isEmpty(couponCode)) {
                ToastUtils.show(getActivity(), "请输入优惠码");
            } else {
                activatCoupon(couponCode);
            }
        }
    }

    /**
     * Sends the typed code with the student id, signed like the list requests. On success it
     * toasts, reloads the list directly and clears the input; otherwise it toasts the server's
     * message or a generic failure text.
     */
    private void activatCoupon(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("couponCode", s);
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String param = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.ALIVE_COUPON_URL.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            // The signature goes in after signing, so it is not part of the signed text; on
            // SigException the request is sent without it.
            params.put("signature", param);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.ALIVE_COUPON_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            ToastUtils.show(getActivity(), "添加成功！");
                            // Calls getCouponNewList directly rather than going through the
                            // recycler's refresh listener.
                            getCouponNewList();
                            couponEdit.setText("");
                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(getActivity(), "添加失败");
                    }
                });

    }


    /**
     * inputLin is set in initMyView and width in onCreate; width sizes inputLin.
     */
    LinearLayout inputLin;
    int width, height;

    /**
     * Builds the request in a TreeMap so its keys iterate in sorted order. In result mode with a
     * book id the map ends up with couponType, productId, purpose, signature, studentId, timestamp
     * and version. Outside result mode it holds only signature, studentId, timestamp and version.
     */
    private void getCouponNewList() {
        TreeMap<String, Object> mTree = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        mTree.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        if (isResult) {
            mTree.put("couponType", "0");
            mTree.put("purpose", "1");
        }
        if (isResult && !TextUtils.isEmpty(bookId)) {
            mTree.put("productId", bookId + "");
        }
        mTree.put("version", "v1");
        // Unlike the activation request, the timestamp is also put into the map here, so it is
        // part of the signed text.
        mTree.put("timestamp", timestamp);
        try {
            // The sorted map goes through mapToArr before it is serialized for signing, while the
            // body below serializes the map itself.
            String param = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(mTree)), Api.VIDEO_GETVALIDCOUPON.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            mTree.put("signature", param);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(mTree);
        OkGo.post(Api.VIDEO_GETVALIDCOUPON)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The try catches any parsing or cast exception and only prints it, so a
                        // malformed response leaves the list unchanged; if the exception comes
                        // after refreshComplete, the header is already closed.
                        try {
                        // Stored before parsing, so it holds the raw text even when the response
                        // reports failure.
                        validCouponStr = s;
                        underwayCouponRecycl.refreshComplete();
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            List<Coupon> list = JsonUtil.stringToArray(
                                    JsonUtil.objectToJson(map.get("data")),
                                    Coupon[].class);
                            courseList.clear();
                            if (list != null && list.size() > 0) {
                                courseList.addAll(list);
                            }
                            // The adapter receives both the list and the raw response text.
                            myCouponAdapter.refreshData(courseList, s);
                            underwayCouponRecycl.loadMoreComplete();

                            if (courseList.size() > 0) {
                                underwayCouponImg.setVisibility(View.GONE);
                            } else {
                                underwayCouponImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the current list and the image stay as they were.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }} catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the refresh header and the load-more footer.
                        underwayCouponRecycl.refreshComplete();
                        underwayCouponRecycl.loadMoreComplete();
                    }
                });
    }



    //我的优惠码
    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String param = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.MY_COUPON_LIST_URL.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            params.put("signature", param);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.MY_COUPON_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            validCouponStr = s;
                            underwayCouponRecycl.refreshComplete();
                            Map<?, ?> map = JsonUtil.jsonToMap(s);
                            if ((boolean) map.get("success")) {
                                List<Coupon> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Coupon[].class);
                                courseList.clear();
                                if (list != null && list.size() > 0) {
                                    courseList.addAll(list);
                                }
                                myCouponAdapter.refreshData(courseList, s);
                                underwayCouponRecycl.loadMoreComplete();

                                if (courseList.size() > 0) {
                                    underwayCouponImg.setVisibility(View.GONE);
                                } else {
                                    underwayCouponImg.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.show(getActivity(), map.get("message").toString());
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the recycler and image fields.
        ButterKnife.unbind(this);
    }
}
