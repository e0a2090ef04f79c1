/*
 * Shows a certificate offer and whether the current student may buy it. onCreate binds the views,
 * shows the buy button disabled and gray, then posts a details request for gift id 12. A fresh
 * network reply fills the price and text fields from the returned GiftBeen and only then posts a
 * student-info request, whose isHaveCert and buyCertRight flags hide the purchase bar, enable the
 * button, or show the topic link. Cached details, read when the network request fails, fill the
 * fields but never start the student request. The stored giftBeen is shared with the click
 * handler, which does nothing while it is null.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.PayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的证书
 */

public class MyCertificateActivity extends BaseActivity {


    /**
     * Every bound view is set by the generated binder during ButterKnife.bind in onCreate and is
     * null before that call.
     */
    @Bind(R.id.cover_img)
    ImageView coverImg;
    @Bind(R.id.cerificate_price_tv)
    TextView cerificatePriceTv;
    @Bind(R.id.haveRight_tv)
    TextView haveRightTv;
    @Bind(R.id.regard_tv)
    TextView regardTv;
    @Bind(R.id.tv_title_condition)
    TextView conditionTitle;
    @Bind(R.id.condition_tv)
    TextView conditionTv;
    @Bind(R.id.bottom_lin)
    LinearLayout bottomLin;
    @Bind(R.id.buy_tv)
    TextView buyTv;
    @Bind(R.id.topic_lin)
    LinearLayout topicLin;

    /**
     * Set by bindData from the latest details reply, including null. getUserInfo and the click
     * handler read it, and both treat null as "no offer loaded yet".
     */
    GiftBeen giftBeen;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // Binding has to happen before initMyView, which already writes to buyTv.
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("我的证书");
        setStatusBarColor(R.color.login_bar_color);
        // The button starts disabled and gray, so nothing can be bought until the eligibility
        // reply enables it.
        buyTv.setEnabled(false);
        buyTv.setText("立即购买");
        buyTv.setBackgroundResource(R.drawable.btn_submit_gray);


    }

    private void initData() {
        // The gift id is fixed at 12; it also forms the cache key, giving "gift_details_12".
        getGiftDetails(12);
    }

    /***
     * 获取证书服务信息
     */
    private void getGiftDetails(int id) {
        // The body is a JSON object of string values, so the int id is turned into text, for
        // example 12 becomes "12".
        HashMap< String, String> map = new HashMap();
        map.put("version", "v1");
        map.put("id", id + "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("signature", "");
        String object = JsonUtil.objectToJson(map);
        // Tagging the request with this activity links it to the screen in OkGo, so it can be
        // cancelled by tag.
        OkGo.post(Api.GIFT_DETAILS_CONFIG_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("gift_details_" + id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)    //缓存模式先使用请求，如果请求失败，再使用缓存
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        // The reply must carry a boolean "success" field; on false, its "message"
                        // field is shown as a toast.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            // jsonToMap gives a generic map, so "data" is turned back into JSON
                            // and parsed again to get a typed GiftBeen.
                            String json = JsonUtil.objectToJson(map.get("data"));
                            GiftBeen giftBeen = JsonUtil.jsonToBean(json, GiftBeen.class);
                            bindData(giftBeen);
                            // Eligibility is asked for only after fresh details are bound, so the
                            // student-info reply sees giftBeen already set.
                            getUserInfo();
                        } else {
                            ToastUtils.show(MyCertificateActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Under REQUEST_FAILED_READ_CACHE this runs with a stored copy of an
                        // earlier reply. Only a successful copy is bound, with no toast and no
                        // user-info request.
                        super.onCacheSuccess(s, call);
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            String json = JsonUtil.objectToJson(map.get("data"));
                            GiftBeen giftBeen = JsonUtil.jsonToBean(json, GiftBeen.class);
                            bindData(giftBeen);
                        }
                    }

                    // A failed request shows nothing here; under this cache mode the stored reply,
                    // if any, still arrives through onCacheSuccess.
                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });

    }

    /**
     * The field is stored before the null check, so a null result clears any earlier gift and the
     * click actions stop working again.
     */
    private void bindData(GiftBeen giftBeen) {
        this.giftBeen = giftBeen;
        if (giftBeen == null) {
            return;
        }
        showImg(this, giftBeen.getBanner(), coverImg, R.drawable.certificate_bg);
        // Price is shown with a yuan sign and a "permanent" suffix, for example a price of 99
        // gives "¥99/永久".
        cerificatePriceTv.setText("¥" + giftBeen.getPrice() + "/永久");

        haveRightTv.setText(giftBeen.getHaveRight());
        regardTv.setText(giftBeen.getRegard());
        conditionTv.setText(giftBeen.getCondition());

    }


    /**
     * Posts the student id with the login token and reads back two flags that set the purchase
     * bar's state.
     */
    private void getUserInfo() {
        HashMap< String, String> map = new HashMap();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String object = JsonUtil.objectToJson(map);
        OkGo.post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)    //缓存模式先使用请求，如果请求失败，再使用缓存
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply's "data" entry is expected to be a map holding boolean
                        // isHaveCert and, when that is false, buyCertRight.
                        Map map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            Map m = (Map) map.get("data");
                            // A student who already holds the certificate gets no purchase bar and
                            // no condition section, and the price line is replaced with an
                            // ownership message.
                            boolean isHaveCert = (boolean) m.get("isHaveCert");
                            if (isHaveCert) {
                                bottomLin.setVisibility(View.GONE);
                                cerificatePriceTv.setText("您已拥有星桥微证书");
                                conditionTitle.setVisibility(View.GONE);
                                conditionTv.setVisibility(View.GONE);
                            } else {
                                bottomLin.setVisibility(View.VISIBLE);
                                // buyCertRight is read only for students without the certificate.
                                boolean buyCertRight = (boolean) m.get("buyCertRight");
                                if (buyCertRight) {
                                    // The button is enabled even when giftBeen is null; a click
                                    // then returns without doing anything.
                                    buyTv.setEnabled(true);
                                    if(giftBeen !=null){
                                        buyTv.setText("立即购买");
                                    }
                                    buyTv.setBackgroundResource(R.drawable.btn_submit);
                                    topicLin.setVisibility(View.GONE);
                                } else {
                                    // A student who is not eligible gets a disabled gray button
                                    // and the topic row, which opens the topic details page.
                                    buyTv.setEnabled(false);
                                    buyTv.setText("您暂时不具备购买资格");
                                    buyTv.setBackgroundResource(R.drawable.btn_submit_gray);
                                    topicLin.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtils.show(MyCertificateActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves both ids and tells them apart by view id; the binder wires it through a
     * debouncing listener.
     */
    @OnClick({R.id.buy_tv, R.id.topic_rel})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.buy_tv:
                if(giftBeen ==null){
                    return;
                }
                // The payment screen gets the gift as a Serializable extra under "giftBeen", so
                // GiftBeen must be Serializable.
                Intent intent = new Intent(this, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("giftBeen", giftBeen);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.topic_rel:
                if(giftBeen ==null){
                    return;
                }
                // The web view gets type 0, a fixed title, the gift's text as HTML, and sharing
                // turned on.
                Intent webIntent = new Intent(this, MyWebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                bundle1.putString("title_name", "赛题详情");
                bundle1.putString("html_data", giftBeen.getText());
                bundle1.putBoolean("is_show_share", true);
                webIntent.putExtras(bundle1);
                startActivity(webIntent);
                break;
        }
    }


}
