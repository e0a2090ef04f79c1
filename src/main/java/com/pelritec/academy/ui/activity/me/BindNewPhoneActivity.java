/*
 * Lets a logged-in student replace the bound phone number through a two-step SMS check. Tapping
 * the send button posts the typed number to the send-code endpoint and, on success, starts a
 * 60-second countdown that disables the button; tapping verify posts the number and code to the
 * bind endpoint. Each request puts its fields in a TreeMap, signs the serialized fields with the
 * endpoint path and a timestamp, then posts them as JSON with the stored token header. A
 * successful bind clears the login on the server and the device, posts ExitAPPEvent, closes this
 * screen and opens LoginActivity.
 */
package com.pelritec.academy.ui.activity.me;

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
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindNewPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_current_bind_newPhone)
    TextView tvCurrentBindNewPhone;
    @Bind(R.id.edt_newPhone_bind)
    EditText edtNewPhoneBind;
    @Bind(R.id.edt_verifyCode_bind)
    EditText edtVerifyCodeBind;
    @Bind(R.id.tv_getVerifyCode_bind)
    TextView tvGetVerifyCodeBind;
    @Bind(R.id.tv_verify_bind)
    TextView tvVerifyBind;

    /**
     * Countdown length in milliseconds; with the one-second INTERVAL below, the label counts down
     * one second at a time.
     */
    private static final int TOTALTIME = 60000;

    private static final int INTERVAL = 1000;

    /**
     * Created with the activity but started only after a code is sent successfully; the null
     * checks skip updates once unbind has cleared the view fields.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TOTALTIME, INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetVerifyCodeBind != null) {
                tvGetVerifyCodeBind.setEnabled(false);
                // Integer division truncates, so 45300 ms left shows as 45 seconds; the button
                // stays disabled throughout, so no second code can be requested.
                tvGetVerifyCodeBind.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetVerifyCodeBind != null) {
                // This is the only place the send button is enabled again once a countdown has
                // started.
                tvGetVerifyCodeBind.setEnabled(true);
                tvGetVerifyCodeBind.setText("重新获取验证码");
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        // Must follow setContentView, since binding looks up views in the inflated layout and also
        // wires both clicks to onViewClicked.
        ButterKnife.bind(this);

        initMyView();
        initData();
    }

    private void initData() {
    }

    private void initMyView() {
        setTitle("验证手机号");
        setStatusBarColor(R.color.login_bar_color);
    }

    @OnClick({R.id.tv_getVerifyCode_bind, R.id.tv_verify_bind})
    public void onViewClicked(View view) {
        // Each view id picks one action. Only emptiness is checked, so a short number still
        // reaches the server, and its reply decides the outcome.
        switch (view.getId()) {
            case R.id.tv_getVerifyCode_bind:    //  发送验证码
                if (TextUtils.isEmpty(edtNewPhoneBind.getText().toString())) {
                    edtNewPhoneBind.setError("");
                } else {
                    SendSms(edtNewPhoneBind.getText().toString());
                }
                break;
            case R.id.tv_verify_bind:           //  验证
                if (TextUtils.isEmpty(edtVerifyCodeBind.getText().toString())) {
                    edtVerifyCodeBind.setError("请输入验证码");
                } else {
                    // The phone field is not re-checked here; whatever it holds at tap time is
                    // sent with the code.
                    bindPhone(edtNewPhoneBind.getText().toString(), edtVerifyCodeBind.getText().toString());
                }
                break;
        }
    }

    //  bind----new tel
    private void bindPhone(String tel, String code) {
        // One timestamp feeds both the request field and the signature, so the two agree.
        String timestamp = DateUtil.getcurrentTimeMillis();

        // TreeMap keeps its keys sorted, so iteration order is code, studentId, telephone,
        // timestamp, version, whatever the insertion order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("telephone", tel);
        params.put("code", code);
        params.put("timestamp", timestamp);
        params.put("studentId", CommonSettingProvider.getStudentId(BindNewPhoneActivity.this));
        params.put("version", "v1");
        try {
            // Signed before "signature" is added, so the signature never covers itself. The path
            // part after "pelritec/api/" goes into the signature, so the URL must contain that
            // segment. If anything here throws, the request is still sent, without a signature
            // field.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.BIND_NEW_TEL.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", signature);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Serialized again after signing, so the body includes the signature field whenever
        // signing succeeded.
        String mPostJsonData = JsonUtil.objectToJson(params);

        // The tag ties the request to this activity so it can be cancelled by tag; the token
        // header carries the stored login token.
        PostRequest request = OkGo.post(Api.BIND_NEW_TEL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this)).upJson(mPostJsonData);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Map<?, ?> map = JsonUtil.jsonToMap(data);
                // The reply must hold a boolean success field; true goes to toLogin, and otherwise
                // the server's message is shown.
                if ((Boolean) map.get("success")) {
                    toLogin();
                } else {
                    ToastUtils.show(BindNewPhoneActivity.this, map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Order matters: cleanData only starts the asynchronous token removal without waiting, so its
     * callback may clear stored data after finish. ExitAPPEvent is posted before LoginActivity is
     * opened.
     */
    private void toLogin() {
        showToast("绑定成功，请重新登录");
        cleanData();
        EventBus.getDefault().post(new ExitAPPEvent());
        finish();
        loadNext(LoginActivity.class);
    }

    private void cleanData() {
        //删除本地数据
        removeToken();
    }

    //  bind---SMS
    private void SendSms(String tel) {
        // Follows bindPhone's signing steps against SEND_BIND_CODE, but with version v2 and no
        // code field.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("telephone", tel);
        params.put("studentId", CommonSettingProvider.getStudentId(BindNewPhoneActivity.this));
        params.put("version", "v2");
        params.put("timestamp", timestamp);
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.SEND_BIND_CODE.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", signature);
        }catch (Exception e){
            e.printStackTrace();
        }

        String mPostJsonData = JsonUtil.objectToJson(params);

        PostRequest request = OkGo.post(Api.SEND_BIND_CODE).tag(this).headers("token", CommonSettingProvider.getToken(BindNewPhoneActivity.this)).upJson(mPostJsonData);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Map<?, ?> map = JsonUtil.jsonToMap(data);
                if ((Boolean) map.get("success")) {
                    ToastUtils.show(BindNewPhoneActivity.this, "验证码发送成功");
                    // The countdown runs only after a confirmed send, so a failed request leaves
                    // the button free for an immediate retry.
                    countDownTimer.start();
                } else {
                    ToastUtils.show(BindNewPhoneActivity.this, map.get("message").toString());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    //  删除 ----token----本地数据
    private void removeToken() {
        // Sends only studentId, timestamp and version, signed like the other requests, using the
        // token that is about to be cleared.
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();

        params.put("studentId", CommonSettingProvider.getStudentId(BindNewPhoneActivity.this));
        params.put("timestamp", "" + timestamp);
        params.put("version", "v2");
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.REMOVE_TOKEN.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        String mPostJsonData = JsonUtil.objectToJson(params);

        PostRequest request = OkGo.post(Api.REMOVE_TOKEN).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(mPostJsonData);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The stored profile fields and token are blanked only when the server replies
                // successfully; on error the device keeps them.
                CommonSettingProvider.setStudentIcon(BindNewPhoneActivity.this, "");
                CommonSettingProvider.setStudentId(BindNewPhoneActivity.this, "");
                CommonSettingProvider.setStudentName(BindNewPhoneActivity.this, "");
                CommonSettingProvider.setSaveDate(BindNewPhoneActivity.this, "");
                CommonSettingProvider.setToken(BindNewPhoneActivity.this, "");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and cancelling stops further ticks from a countdown
        // that is still running.
        ButterKnife.unbind(this);
        countDownTimer.cancel();
    }
}
