/*
 * Shows tracking for one book order. onCreate takes the order from the launch intent. initMyView
 * inflates a header with the cover image and three status lines, and initData places that header
 * above a trace list and posts the order id to the tracking endpoint. In the reply, the numeric
 * state picks the status label and decides whether the waybill number, courier name and trace
 * entries are filled in. initMyView must run before initData, because initData uses the header and
 * its image view.
 */
package com.pelritec.academy.ui.activity.book;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.LogisticsAdapter;
import com.pelritec.academy.been.BookOrder;
import com.pelritec.academy.been.Logistics;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 物流查询
 */
public class LogisticsActivity extends BaseActivity {

    private BookOrder bookOrder;
    protected LayoutInflater mInflater;
    /**
     * The backing list is created once in initData and handed to the adapter; each response
     * refills this same list.
     */
    private List<Logistics> logisticsList;
    private LogisticsAdapter logisticsAdapter;
    @Bind(R.id.logistics_list)
    ListView logisticsListView;
    /**
     * The header holds the cover image and three status lines; it is inflated separately and added
     * above the list entries.
     */
    private View headerView;

    private ImageView book_cover_img;
    private TextView logistics_state_tv;
    private TextView logistics_type_tv;
    private TextView logistics_no_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // bookOrder is read from the "bookOrder" serializable extra; initData needs it for the
            // cover and the order id.
            bookOrder = (BookOrder) getIntent().getSerializableExtra("bookOrder");
        } else {
            finish();
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("查看物流");
        setStatusBarColor(R.color.login_bar_color);
        // Inflating with a null parent gives a standalone view that can then be added as the list
        // header.
        headerView = mInflater.inflate(R.layout.include_logistics_top, null);
        // These views are found on the header, not on the activity layout, because they live in
        // the inflated header.
        book_cover_img = headerView.findViewById(R.id.book_cover_img);
        logistics_state_tv = headerView.findViewById(R.id.logistics_state_tv);
        logistics_type_tv = headerView.findViewById(R.id.logistics_type_tv);
        logistics_no_tv = headerView.findViewById(R.id.logistics_no_tv);
    }

    private void initData() {
        showImg(LogisticsActivity.this, bookOrder.getCoverimg(), book_cover_img, R.drawable.img_loading_bg);
        logisticsList = new ArrayList<>();
        logisticsAdapter = new LogisticsAdapter(this, logisticsList);
        logisticsListView.setAdapter(logisticsAdapter);
        logisticsListView.addHeaderView(headerView);
        // The order id is sent as text, and the reply fills both the header and the list.
        trackQuery(bookOrder.getId() + "");
    }

    /**
     * 查询物流
     */
    private void trackQuery(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("version", "v1");
        // The tracking request is sent with an empty signature.
        paramsMap.put("signature", "");
        String jsonString = JsonUtil.objectToJson(paramsMap);
        (OkGo.post(Api.TRACK_QUERY_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonString))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(body);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            // The text of state is parsed to an int, e.g. "2" gives 2 and the 运输中
                            // label.
                            int expStatus = Integer.valueOf(dataMap.get("state").toString());
                            // State -1 shows the not-yet-sent status with empty waybill and
                            // courier labels, and returns before any traces are read, so the list
                            // is not filled.
                            if (expStatus == -1) {  //未寄件
                                logistics_state_tv.setText(Html.fromHtml(
                                        "物流状态：<font color='#0193e6'>未寄件</font>"));
                                logistics_state_tv.setVisibility(View.VISIBLE);
                                logistics_type_tv.setVisibility(View.VISIBLE);
                                logistics_no_tv.setVisibility(View.VISIBLE);
                                logistics_no_tv.setText("运单编号：");
                                logistics_type_tv.setText("配送商：");
                                return;
                            } else {
                                logistics_state_tv.setVisibility(View.VISIBLE);
                                logistics_type_tv.setVisibility(View.VISIBLE);
                                logistics_no_tv.setVisibility(View.VISIBLE);
                                // The waybill and courier lines are filled only when their values
                                // are non-empty; otherwise they keep whatever text they had.
                                if (!TextUtils.isEmpty(dataMap.get("expNo").toString())) {
                                    logistics_no_tv.setText("运单编号：" + dataMap.get("expNo").toString());
                                }
                                if (!TextUtils.isEmpty(dataMap.get("expName").toString())) {
                                    logistics_type_tv.setText("配送商：" + dataMap.get("expName").toString());
                                }
                                // States 0, 2, 3 and 4 each get a status label. Any other value,
                                // such as 1, leaves the status line unchanged, while the traces
                                // are still loaded.
                                if (expStatus == 0) {  //已揽件
                                    logistics_state_tv.setText(Html.fromHtml(
                                            "物流状态：<font color='#0193e6'>已揽件</font>"));
                                } else if (expStatus == 2) {  //运输中
                                    logistics_state_tv.setText(Html.fromHtml(
                                            "物流状态：<font color='#0193e6'>运输中</font>"));
                                } else if (expStatus == 3) {  //已签收
                                    logistics_state_tv.setText(Html.fromHtml(
                                            "物流状态：<font color='#0193e6'>已签收</font>"));
                                } else if (expStatus == 4) {  //问题件
                                    logistics_state_tv.setText(Html.fromHtml(
                                            "物流状态：<font color='#0193e6'>问题件</font>"));
                                }
                                // The traces value is serialised back to JSON and parsed into
                                // Logistics objects.
                                List<Logistics> orderLogisticsList = JsonUtil.stringToArray(JsonUtil.objectToJson(dataMap.get("traces")), Logistics[].class);
                                if (orderLogisticsList != null) {
                                    // The adapter holds this same list, so it is cleared and
                                    // refilled in place before refreshData.
                                    logisticsList.clear();
                                    logisticsList.addAll(orderLogisticsList);
                                    logisticsAdapter.refreshData(logisticsList);
                                }
                            }
                        } else {
                            String errorMsg = map.get("message").toString();
                            ToastUtils.show(LogisticsActivity.this, errorMsg);
                        }
                    }

                    // Errors are ignored: no message is shown, and the header and list keep their
                    // current state.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

}
