/*
 * Lets the user pick a gift package and pay for it with Alipay or WeChat Pay, and shows the
 * account's integral balance. onCreate registers the WeChat API, binds views and starts two
 * independent requests: one fills giftBeenList and preselects its first entry, and the other shows
 * the balance. A click on a payment option asks the backend for an order for the selected gift.
 * The Alipay order string runs through PayTask on a worker thread, and its result comes back
 * through mHandler. WeChat gets a signed PayReq, and its result comes back as a WxPayResult event.
 * A successful payment on either path reloads the balance.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.IntegralPayAdapter;
import com.pelritec.academy.alipay.PayResult;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.callBack.IntegralPayTypeChoiceListener;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.WxPayResult;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.wxapi.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分购买页面
 */
public class IntegralPayActivity extends BaseActivity implements IntegralPayTypeChoiceListener {
    @Bind(R.id.my_integral_tv)
    TextView myIntegralTv;
    @Bind(R.id.input_type_gridview)
    NoScrollGridView gridView;
    private IntegralPayAdapter integralPayAdapter;
    /**
     * This is the list object the adapter was built on. It is cleared and refilled in place and
     * never reassigned, so the adapter's positions and choiceType's index stay aligned.
     */
    private List<GiftBeen> giftBeenList = new ArrayList<>();
    /**
     * The gift the pay buttons will order. It is set to the first entry when a list loads and
     * changed by choiceType. While it is null, the pay buttons do nothing.
     */
    private GiftBeen selectedGift;
    private IWXAPI apiWx;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * This Handler is created with no Looper while the activity is constructed on the main thread,
     * so handleMessage runs on the main thread. That lets the Alipay worker thread hand its result
     * back for toasts and the balance reload.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(IntegralPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this branch reloads the balance; every other status just shows a
                        // toast.
                        getUserInfo();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(IntegralPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为支付失败
                        Toast.makeText(IntegralPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 800: {
                    Toast.makeText(IntegralPayActivity.this, "商户订单号重复或生成错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_pay);
        ButterKnife.bind(this);
        // The app id must be registered before getWxpay's sendReq can reach the WeChat app.
        apiWx = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        apiWx.registerApp("YOUR_WX_APP_ID");
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("充值");
        setStatusBarColor(R.color.login_bar_color);
    }

    private void initData() {
        // The register call here is paired with the unregister call in onDestroy. EventBus throws
        // if the same subscriber registers twice, so initData must run only once per instance.
        EventBus.getDefault().register(this);
        // The adapter receives the same list object and this activity as its
        // IntegralPayTypeChoiceListener, so taps on a gift come back through choiceType.
        integralPayAdapter = new IntegralPayAdapter(this, giftBeenList, this);
        gridView.setAdapter(integralPayAdapter);
        // Both requests are asynchronous and independent, so either may finish first.
        getGiftList();
        getUserInfo();
    }

    /**
     * 选择礼包后的回调
     *
     * @param giftBeen
     * @param position
     */
    @Override
    public void choiceType(GiftBeen giftBeen, int position) {
        selectedGift = giftBeen;
        // Every flag is cleared before one is set, so only the tapped item stays marked. position
        // must index giftBeenList, which holds because the adapter displays that same list.
        for (GiftBeen giftBeen1 : giftBeenList) {
            giftBeen1.setChoice(false);
        }
        giftBeenList.get(position).setChoice(true);
        integralPayAdapter.notifyDataSetChanged();
    }

    /**
     * 获取礼包列表
     */
    private void getGiftList() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("version", "v1");
        dataMap.put("purpose", "4");
        dataMap.put("studentId", CommonSettingProvider.getStudentId(this));
        dataMap.put("signature", "");
        String key = JsonUtil.objectToJson(dataMap);
        // REQUEST_FAILED_READ_CACHE tries the network first. If the request fails, it delivers the
        // last body stored under integral_money_list through onCacheSuccess, so both callbacks
        // below parse the same JSON shape.
        OkGo.post(Api.GIFT_CONFIG_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("integral_money_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Map<String, Object> map = JsonUtil.jsonToMap(response);
                        // The cast requires success to be a JSON boolean.
                        boolean done = (boolean) map.get("success");
                        if (done) {
                            // 禮包
                            String giftList = JsonUtil.objectToJson(map.get("data"));
                            List<GiftBeen> giftBeans = JsonUtil.stringToArray(giftList, GiftBeen[].class);
                            // A null result leaves the current list and selection unchanged.
                            if (giftBeans == null) {
                                return;
                            }
                            giftBeenList.clear();
                            // The first gift is preselected so a pay button works without a tap.
                            // With three gifts, index 0 gets choice true and becomes selectedGift,
                            // and indices 1 and 2 get false. An empty array clears the list but
                            // leaves selectedGift at its earlier value.
                            for (int i = 0; i < giftBeans.size(); i++) {
                                if (i == 0) {
                                    giftBeans.get(i).setChoice(true);
                                    selectedGift = giftBeans.get(i);
                                } else {
                                    giftBeans.get(i).setChoice(false);
                                }
                            }
                            giftBeenList.addAll(giftBeans);
                            // refreshData receives the same list the adapter already holds.
                            integralPayAdapter.refreshData(giftBeenList);
                        } else {
                            ToastUtils.show(IntegralPayActivity.this, map.get("message").toString());
                        }

                    }

                    // A network failure shows nothing to the user; with this cache mode, a stored
                    // copy, if one exists, arrives through onCacheSuccess instead.
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                    }

                    // Applies the same parsing as onSuccess to the cached body, but a false
                    // success here shows no message.
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean done = (boolean) map.get("success");
                        if (done) {
                            // 禮包
                            String giftList = JsonUtil.objectToJson(map.get("data"));
                            List<GiftBeen> giftBeans = JsonUtil.stringToArray(giftList, GiftBeen[].class);
                            if (giftBeans == null) {
                                return;
                            }
                            giftBeenList.clear();
                            for (int i = 0; i < giftBeans.size(); i++) {
                                if (i == 0) {
                                    giftBeans.get(i).setChoice(true);
                                    selectedGift = giftBeans.get(i);
                                } else {
                                    giftBeans.get(i).setChoice(false);
                                }
                            }
                            giftBeenList.addAll(giftBeans);
                            integralPayAdapter.refreshData(giftBeenList);
                        }
                    }
                });

    }

    /**
     * Fetches the student record and writes its integral value into myIntegralTv. It runs at
     * startup and again after each successful Alipay or WeChat payment. It uses its own cache key
     * and the same network-first cache mode as getGiftList.
     */
    private void getUserInfo() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("version", "v1");
        dataMap.put("signature", "");
        dataMap.put("studentId", CommonSettingProvider.getStudentId(this));
        String key = JsonUtil.objectToJson(dataMap);
        OkGo.post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Map<String, Object> map = JsonUtil.jsonToMap(response);
                        boolean done = (boolean) map.get("success");
                        if (done) {
                            // 用户个人信息
                            Map<String, Object> dataMap = (Map<String, Object>) map.get("data");

                            //用户个人积分
                            double integralTemp = (double) dataMap.get("integral");
                            // The number arrives as a Double, hence the cast above. The int cast
                            // truncates, so 120.0 shows as 120 and 99.9 as 99.
                            int integral = (int) integralTemp;
                            myIntegralTv.setText("我的余额：" + integral + "积分");
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                    }
                });

    }

    /**
     * Both payment layouts are bound to this method, and the view id picks the channel. When
     * selectedGift is null, neither branch does anything and no message is shown.
     */
    @OnClick({R.id.wechat_pay_rel, R.id.alipay_pay_rel})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.wechat_pay_rel: {
                //微信支付  判断是否安装微信
                if (!SystemUtils.isWeixinAvilible(this)) {
                    ToastUtils.show(this, "请先安装微信！");
                    return;
                }
                // The install check runs before this, so no order request is sent when WeChat is
                // absent.
                if (selectedGift != null) {
                    getWxpay(selectedGift, false);
                }
                break;
            }
            case R.id.alipay_pay_rel: {
                // 阿里支付宝
                if (selectedGift != null) {
                    getAlipay(selectedGift, false);
                }
                break;
            }
        }
    }

    /**
     * Asks the backend for an Alipay order for the gift and passes the returned order string to
     * payV2. isCoupon only switches paymentType between 2 and 3; couponDetailInfoId is 0 in both
     * branches, and onClickListener always passes false.
     */
    private void getAlipay(GiftBeen giftBeen, boolean isCoupon) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("paymentPurpose", 4);
        if (isCoupon) {
            dataMap.put("paymentType", 2);
            dataMap.put("couponDetailInfoId", 0);
        } else {
            dataMap.put("paymentType", 3);
            dataMap.put("couponDetailInfoId", 0);
        }
        dataMap.put("liveId", 0);
        dataMap.put("productId", giftBeen.getId());
        dataMap.put("name", "");
        dataMap.put("telephone", "");
        dataMap.put("province", "");
        dataMap.put("city", "");
        dataMap.put("county", "");
        dataMap.put("address", "");
        dataMap.put("studentId", CommonSettingProvider.getStudentId(this));
        dataMap.put("version", "v1");
        dataMap.put("signature", "");
        String key = JsonUtil.objectToJson(dataMap);
        OkGo.post(Api.ALIPAY_PAY_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Map<String, Object> map = JsonUtil.jsonToMap(response);
                        // A false success shows the server's message; an error callback shows
                        // nothing.
                        boolean done = (boolean) map.get("success");
                        if (done) {
                            String data = map.get("data").toString();
                            // An empty order string starts no payment and shows nothing.
                            if (!TextUtils.isEmpty(data)) {
                                payV2(data);
                            }
                        } else {
                            ToastUtils.show(IntegralPayActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 返回的支付信息
     */
    public void payV2(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on this new thread
                // rather than on the main thread.
                PayTask alipay = new PayTask(IntegralPayActivity.this);
                String result = alipay.pay(payInfo, true);
                // The result string goes back through mHandler under SDK_PAY_FLAG, so the toast
                // and balance reload in handleMessage happen on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the same order payload as getAlipay and posts it to the WeChat order endpoint. It
     * then turns the returned fields into a signed PayReq for the WeChat app.
     */
    private void getWxpay(GiftBeen payData, boolean isCoupon) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("paymentPurpose", 4);
        if (isCoupon) {
            dataMap.put("paymentType", 2);
            dataMap.put("couponDetailInfoId", 0);
        } else {
            dataMap.put("paymentType", 3);
            dataMap.put("couponDetailInfoId", 0);
        }
        dataMap.put("liveId", 0);
        dataMap.put("productId", payData.getId());
        dataMap.put("name", "");
        dataMap.put("telephone", "");
        dataMap.put("province", "");
        dataMap.put("city", "");
        dataMap.put("county", "");
        dataMap.put("address", "");
        dataMap.put("studentId", CommonSettingProvider.getStudentId(this));
        dataMap.put("version", "v1");
        dataMap.put("signature", "");
        String key = JsonUtil.objectToJson(dataMap);
        OkGo.post(Api.WXPAY_PAY_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        Map<String, Object> map = JsonUtil.jsonToMap(response);
                        boolean done = (boolean) map.get("success");
                        if (done) {
                            Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                            // A missing data object ends the flow without any message.
                            if (dataMap == null) {
                                return;
                            }
                            String nonceStr = dataMap.get("nonceStr").toString();
                            // The backend's mchId field becomes WeChat's partner id.
                            String partnerid = dataMap.get("mchId").toString();
                            String appid = dataMap.get("appId").toString();
                            String timeStamp = dataMap.get("timeStamp").toString();
                            String prepayId = dataMap.get("prepayId").toString();
                            //微信支付
                            PayReq req = new PayReq();
                            req.appId = appid;
                            req.partnerId = partnerid;
                            req.prepayId = prepayId;
                            req.nonceStr = nonceStr;
                            req.timeStamp = timeStamp;
                            // Sign=WXPay is the fixed package value that WeChat's app payment
                            // expects.
                            req.packageValue = "Sign=WXPay";

                            // The keys are in ascending order and spelled as WeChat's signing
                            // scheme names them. The sign must cover exactly these values, so any
                            // new field has to go in its sorted place.
                            List<NameValuePair> signParams = new LinkedList<>();
                            signParams.add(new BasicNameValuePair("appid", req.appId));
                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                            signParams.add(new BasicNameValuePair("package", req.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                            req.sign = genPackageSign(signParams);

                            // WeChat reports the outcome later as a WxPayResult event handled by
                            // onWxPayResult, not through this call.
                            apiWx.sendReq(req);


                        } else {
                            // A false success shows the server's message to the user.
                            ToastUtils.show(IntegralPayActivity.this, map.get("message").toString());
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                    }
                });
    }

    /**
     * Joins each pair as name=value& in list order, appends key= and the API key, and then takes
     * the MD5 hex digest in upper case. For example, pairs (appid, A) and (noncestr, N) give
     * appid=A&noncestr=N&key= followed by the key. The list is not sorted here, so callers must
     * pass it already in key order.
     */
    private String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase(Locale.CHINA);
        Log.e("orion-packageSign-->", appSign);
        return appSign;
    }

    /**
     * 微信支付结果回调事件
     *
     * @param wxMessageEvent 返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WxPayResult wxMessageEvent) {
        if (wxMessageEvent != null) {
            // The codes follow WeChat's response convention: 0 is success, -1 is error and -2 is
            // cancelled by the user. Any other code shows nothing. ThreadMode.MAIN delivers the
            // event on the main thread for the toasts.
            switch (wxMessageEvent.getResultCode()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    getUserInfo();
                    break;
                case -1:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister call pairs with the register call in initData, so the destroyed activity
        // stops receiving WxPayResult events.
        EventBus.getDefault().unregister(this);
    }
}
