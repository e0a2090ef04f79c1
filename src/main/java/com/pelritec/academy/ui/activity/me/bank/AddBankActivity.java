/*
 * A form screen for adding a bank card: cardholder name, ID number, card number, bank name, card
 * type, phone and an SMS code. Tapping send-code posts the phone number to the SMS endpoint. A
 * success response starts a 60-second countdown that blocks resending until it ends. Tapping
 * add-card checks that every field is filled, builds a sorted and signed parameter map, and posts
 * it as JSON with the stored token; a success response shows a toast and closes the screen. The
 * protocol link opens a bundled HTML page in a web view.
 */
package com.pelritec.academy.ui.activity.me.bank;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleClickUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class AddBankActivity extends BaseActivity {

    @Bind(R.id.et_name_card)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIDNumber;
    @Bind(R.id.et_number_card)
    EditText etNumber;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_card_type)
    EditText etCardType;
    @Bind(R.id.et_phone_card)
    EditText etPhone;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.et_code)
    EditText et_code;
    /**
     * Kept so onDestroy can cancel a countdown that is still running. It is replaced each time a
     * code is sent successfully.
     */
    private CountDownTimer timer;

    /**
     * Disables the send-code view, then ticks every 1000 ms over 60000 ms. With 42300 ms left,
     * integer division shows 42 seconds. onFinish makes the view clickable again and shows the
     * retry text.
     */
    private void countDownTime() {
        tvSendCode.setClickable(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText((millisUntilFinished / 1000) + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                tvSendCode.setClickable(true);
                tvSendCode.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from updating the view after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        // Must come after setContentView so the bound views exist, and before any field is read.
        ButterKnife.bind(this);

        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("添加银行卡");
    }

    private void initData() {

    }

    @OnClick({R.id.tv_add_card, R.id.tv_protocol, R.id.tv_send_code})
    public void doClick(View view) {
        // Returns early when DoubleClickUtils reports a fast repeat click, so no branch below runs
        // for that tap.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_card:
                // Fields are checked in screen order, and the first empty one shows its prompt and
                // stops, so one tap shows one message. Only emptiness is checked here, not the
                // format of any field.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.show(this, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etIDNumber.getText())) {
                    ToastUtils.show(this, "请输入身份证号");
                    return;
                }

                if (TextUtils.isEmpty(etNumber.getText())) {
                    ToastUtils.show(this, "请输入银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(etBankName.getText())) {
                    ToastUtils.show(this, "请输入银行名称");
                    return;
                }

                if (TextUtils.isEmpty(etCardType.getText())) {
                    ToastUtils.show(this, "请输入银行类型");
                    return;
                }

                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText())) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                addBankCard();
                break;
            case R.id.tv_protocol:
                MyWebViewActivity.startAct(AddBankActivity.this, "用户协议", "file:///android_asset/bank.html", 6);
                break;
            case R.id.tv_send_code:
                // Sending a code needs a phone of exactly 11 characters; any other length shows
                // the prompt and sends nothing.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)||phone.length()!=11){
                    ToastUtils.show(this,"请输入正确的手机号");
                    return;
                }
                SendSms(phone);
                break;
        }
    }

    private void addBankCard() {
        // The same timestamp goes into the map and into makeSig, so the value sent matches the
        // value signed.
        String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap iterates its keys in sorted order, so JsonUtil.mapToArr gets the fields in the
        // same order whatever order they were put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("stuId", CommonSettingProvider.getStudentId(this));
        map.put("timestamp", timestamp);
        map.put("ownerId", etIDNumber.getText().toString());
        map.put("bankName", etBankName.getText().toString());
        map.put("cardType", etCardType.getText().toString());
        map.put("cardNo", etNumber.getText().toString());
        map.put("telephone", etPhone.getText().toString());
        map.put("owner", etName.getText().toString());
        map.put("code", et_code.getText().toString());
        try {
            String json = JsonUtil.objectToJson(JsonUtil.mapToArr(map));

            // the signature covers the endpoint path relative to "pelritec/api/"
            String path = Api.ADD_BANK_CARD_URL.split("pelritec/api/")[1];
            // The signature is computed over the map before the signature key is added, so the
            // signature is not part of what it signs.
            String sig = ApiSignCheck.makeSig(json, path, timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");

            map.put("signature", sig);
        } catch (SigException e) {
            // If signing throws, the request below is still sent, without a signature entry.
            e.printStackTrace();
        }

        // The request body is the whole map, now including the signature when signing succeeded.
        String json = JsonUtil.objectToJson(map);

        // The request is tagged with this activity, which is OkGo's handle for cancelling requests
        // by tag. The token header carries the stored login token.
        OkGo.<String>post(Api.ADD_BANK_CARD_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Map<?, ?> stringObjectMap = JsonUtil.jsonToMap(data);
                        // The response is read as a JSON object with a boolean success flag. On
                        // failure its message text is shown as a toast and the form stays open.
                        boolean success = (boolean) stringObjectMap.get("success");
                        if (success) {
                            ToastUtils.show(AddBankActivity.this, "添加成功");
                            finish();
                        } else {
                            ToastUtils.show(AddBankActivity.this, stringObjectMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures show a generic toast and leave the form filled in, so
                        // the user can tap add again.
                        ToastUtils.show(AddBankActivity.this, "网络异常，请稍后重试");
                    }
                });
    }


    /**
     * Posts the phone number with a fixed version value and a signature key, without the token
     * header. The countdown starts only after a success response, so a rejected request leaves
     * send-code clickable.
     */
    private void SendSms(String telephone) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("telephone", telephone);
        maps.put("version", "v1");
        maps.put("signature", "");


        String json = JsonUtil.objectToJson(maps);


        OkGo.<String>post(Api.LOGIN_SEND_SM)
                .tag(this)
                .upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Map<?, ?> stringObjectMap = JsonUtil.jsonToMap(data);
                boolean success = (boolean) stringObjectMap.get("success");
                if (success) {
                    countDownTime();
                } else {
                    ToastUtils.show(AddBankActivity.this,stringObjectMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.show(AddBankActivity.this, "网络异常，请稍后重试");
            }
        });
    }

}
