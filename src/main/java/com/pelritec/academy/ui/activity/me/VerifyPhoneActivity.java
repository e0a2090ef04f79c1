/*
 * Confirms the user's current phone number before a new one is bound. The number arrives as the
 * "phone" extra and is shown masked. The get-code view posts a signed request that texts a code,
 * and on success a 60-second countdown locks that view. The verify view posts the typed code and
 * opens BindNewPhoneActivity when the server accepts it. Both requests build a sorted map, sign
 * it, then send it as JSON with the stored token. The activity also finishes itself on an EventBus
 * exit event.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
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
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_current_verify)
    TextView tvCurrentVerify;
    @Bind(R.id.edt_verifyCode)
    EditText edtVerifyCode;
    @Bind(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @Bind(R.id.tv_verify_phone)
    TextView tvVerifyPhone;

    private static final int INTERVAL = 1000;                    // 间隔时间
    private static final int TOTALTIME = 60000;                  // 倒计时总时间

    private String phone;

    /**
     * Created once with the activity and started only after a code is sent successfully. Both
     * callbacks check the view for null because unbind clears it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TOTALTIME, INTERVAL) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetVerifyCode != null) {
                tvGetVerifyCode.setEnabled(false);
                // Integer division floors the remaining time, so 59400 ms left shows as 59.
                tvGetVerifyCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }
        }

        @Override
        public void onFinish() {
            //设置可获取，并提示文本
            if (tvGetVerifyCode != null) {
                tvGetVerifyCode.setEnabled(true);
                tvGetVerifyCode.setText("重新获取验证码");
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertify_phone);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy, so ExitApp can close this screen.
        EventBus.getDefault().register(this);
        initMyView();
    }

    private void initMyView() {
        setTitle("验证手机号");
        setStatusBarColor(R.color.login_bar_color);

        if (getIntent() != null) {
            phone = getIntent().getExtras().getString("phone");
        }

        // The mask keeps characters 0-2 and 7-10, so phone must hold at least 11 characters;
        // 12345678901 shows as 123****8901.
        tvCurrentVerify.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.tv_getVerifyCode, R.id.tv_verify_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                SendSms(phone);
                break;
            case R.id.tv_verify_phone:
                // An empty code only flags the field with a blank error message, and no request is
                // sent.
                if (TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
                    edtVerifyCode.setError("");
                } else {
                    verifyPhone();
                }
                break;
        }
    }

    /**
     * 验证码是否正确
     */
    private void verifyPhone() {
        // TreeMap keeps its keys sorted, so the signed content always has the same field order:
        // code, studentId, telephone, timestamp, version.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("telephone", phone);
        treeMap.put("version", "v2");
        treeMap.put("code", edtVerifyCode.getText().toString() + "");
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("timestamp", timestamp + "");
        try {
            // The path passed to makeSig is the part of the URL after "pelritec/api/". The timestamp
            // must be the same value put in the map. If signing throws, the request still goes out
            // without a signature field.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.CHECK_TEL_OLD.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is sent in the body but is not part of
            // the signed content.
            treeMap.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        // The token travels as a header, separate from the signed body.
        OkGo.post(Api.CHECK_TEL_OLD).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The response must carry a boolean success field; when it is false,
                        // message is shown as a toast.
                        if ((boolean) map.get("success")) {
                            Intent intent = new Intent(VerifyPhoneActivity.this, BindNewPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(VerifyPhoneActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error shows the user nothing beyond what the base callback
                        // does.
                        super.onError(call, response, e);

                    }
                });

    }

    /**
     * 发送验证码
     */
    private void SendSms(String phone) {
        // Follows the same sorted-map and signing steps as verifyPhone, without the code field,
        // and posts to the send-code endpoint.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("telephone", phone);
        treeMap.put("version", "v2");
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("timestamp", timestamp + "");

        try {
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.SEND_BIND_CODE.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            treeMap.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(treeMap);
        OkGo.post(Api.SEND_BIND_CODE).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            ToastUtils.show(VerifyPhoneActivity.this, "验证码发送成功");
                            // The countdown starts only once the server confirms the send, so a
                            // failed send leaves the view enabled for another try.
                            countDownTimer.start();
                        } else {
                            ToastUtils.show(VerifyPhoneActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(VerifyPhoneActivity.this, "验证码发送失败");
                    }
                });

    }

    /**
     * 退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(ExitAPPEvent event) {
       finish();
    }
}
