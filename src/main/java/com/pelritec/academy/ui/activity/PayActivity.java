/*
 * Subclasses can change what is bought by overriding initOrder and readOrder, which fill and check
 * the order map. Paying copies order and adds fixed fields: payment type 3, coupon 0, the student
 * id, the version and an empty signature. It posts them with the token header and, on success,
 * hands the returned data string to Alipay's PayTask on a new thread. The result comes back
 * through mHandler on the main thread, and only status 9000 closes the screen.
 */
package com.pelritec.academy.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelritec.academy.R;
import com.pelritec.academy.alipay.PayResult;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 支付：显示要买的商品（giftBeen）的名称和价格，点“支付宝支付”先向服务器下单（order 里的参数），
 * 再把返回的订单串交给支付宝。支付宝结果 9000 为支付成功，8000 为确认中，其余为失败。
 */
public class PayActivity extends BaseActivity {

    /**
     * The what code of the pay-result message; mHandler ignores messages with any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    protected TextView nameTv;
    protected TextView priceTv;
    protected EditText moneyEdit;
    /**
     * 下单参数（商品、用途等），支付时再加上学生、支付方式等公共参数。
     */
    protected Map<String, Object> order = new HashMap<>();

    /**
     * Created while the activity is built on the main thread, so it uses that thread's Looper, and
     * its toasts and finish run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            // Only the status of the parsed PayTask result is read; any other part of the result
            // is ignored.
            String resultStatus = new PayResult((String) msg.obj).getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
                // Only a confirmed payment closes the screen; 8000 and failures leave it open for
                // another try.
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                showToast("支付结果确认中");
            } else {
                showToast("支付失败");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        nameTv = findView(R.id.pay_name_tv);
        priceTv = findView(R.id.pay_price_tv);
        moneyEdit = findView(R.id.pay_money_edit);
        findView(R.id.pay_alipay_tv).setOnClickListener(this);
        setTitle("支付");
        setStatusBarColor(R.color.login_bar_color);
        initOrder();
    }

    protected void initOrder() {
        // Without giftBeen nothing is filled and order stays empty, so readOrder later refuses to
        // pay.
        GiftBeen giftBeen = (GiftBeen) getIntent().getSerializableExtra("giftBeen");
        if (giftBeen != null) {
            nameTv.setText(giftBeen.getName());
            priceTv.setText("￥" + giftBeen.getPrice());
            order.put("paymentPurpose", giftBeen.getPurpose());
            order.put("productId", giftBeen.getId());
        }
    }

    /**
     * 支付前读取/检查下单参数，返回 false 时不下单。
     */
    protected boolean readOrder() {
        // Only checks that something was put into order; overrides can add their own checks before
        // the order is placed.
        if (order.isEmpty()) {
            showToast("没有可支付的商品");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pay_alipay_tv && readOrder()) {
            getAlipay();
        }
    }

    private void getAlipay() {
        // Works on a copy, so the fixed fields added below never stay in order between clicks.
        Map<String, Object> dataMap = new HashMap<>(order);
        // Keys that are already present are overwritten, so studentId, paymentType and the other
        // fixed fields set in order are replaced here.
        dataMap.put("paymentType", 3);
        dataMap.put("couponDetailInfoId", 0);
        dataMap.put("studentId", CommonSettingProvider.getStudentId(this));
        dataMap.put("version", "v1");
        dataMap.put("signature", "");
        OkGo.post(Api.ALIPAY_PAY_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(dataMap))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        // data is passed on as its string form, the order string for Alipay;
                        // otherwise the server message is shown, which becomes "null" when the
                        // message is missing.
                        if ((boolean) map.get("success") && map.get("data") != null) {
                            payV2(map.get("data").toString());
                        } else {
                            showToast("" + map.get("message"));
                        }
                    }
                });
    }

    /**
     * 支付宝支付（在子线程调起，结果回到 mHandler）
     */
    private void payV2(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread;
                // true asks Alipay to show its loading view.
                String result = new PayTask(PayActivity.this).pay(payInfo, true);
                // The raw result goes to mHandler, so the toasts and finish run on the main
                // thread.
                mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
            }
        }).start();
    }
}
