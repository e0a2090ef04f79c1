/*
 * Shows a masked phone number passed in the intent, lets the user request an SMS code and submit
 * it, and on a successful server check clears the stored log-in and closes every tracked screen
 * before opening login. onViewClicked sends taps on the code button to SendSms, which starts a
 * 60-second countdown that disables that button. It sends taps on the submit button to
 * verifyPhone, but only when the code box is non-empty. After a check that returns true,
 * verifyPhone calls removeToken, finishes the tracked activities, posts ExitAPPEvent, which
 * ExitApp also receives here, and then starts LoginActivity. onDestroy undoes the ButterKnife and
 * EventBus setup from onCreate and cancels the timer.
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
import com.pelritec.academy.utils.ActivityManager;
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

public class MeDeleteActivity extends BaseActivity {
    @Bind(R.id.tv_current_verify)
    TextView tvCurrentVerify;
    @Bind(R.id.edt_verifyCode)
    EditText edtVerifyCode;
    @Bind(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @Bind(R.id.tv_verify_phone)
    TextView tvVerifyPhone;
    /**
     * 验证时所用电话号码
     */
    private String phone;
    /**
     * With a total of 60000 ms and a 1000 ms interval, the timer ticks about once a second for a
     * minute.
     */
    private static final int TOTALTIME = 60000;
    private static final int INTERVAL = 1000;

    /**
     * 短信验证码计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TOTALTIME, INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The view field is nulled by ButterKnife.unbind, so ticks and the finish call skip
            // the update once the views are unbound.
            if (tvGetVerifyCode != null) {
                tvGetVerifyCode.setEnabled(false);
                // Integer division truncates, so 59500 ms remaining shows as 59.
                tvGetVerifyCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetVerifyCode != null) {
                tvGetVerifyCode.setEnabled(true);
                tvGetVerifyCode.setText("重新获取验证码");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_delete);
        // Binding must come before initMyView, which writes to tvCurrentVerify.
        ButterKnife.bind(this);
        // Registration lets ExitApp receive ExitAPPEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        initMyView();
    }

    private void initMyView() {
        setTitle("注销账号");
        setStatusBarColor(R.color.login_bar_color);
        // The phone stays null if the intent carries no "phone" string.
        if (getIntent() != null) {
            phone = getIntent().getExtras().getString("phone");
        }
        // This needs a phone of at least 11 characters, or substring throws. For example,
        // "12345678901" shows as "123****8901": characters 0–2, then four stars, then characters
        // 7–10.
        tvCurrentVerify.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the views are unbound, so no tick runs against the screen
        // as it is torn down.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_getVerifyCode, R.id.tv_verify_phone})
    public void onViewClicked(View view) {
        // The two ids arrive here through the listeners set up by the generated view binder.
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                SendSms(phone);
                break;
            case R.id.tv_verify_phone:
                // An empty code only flags the field with an empty error and sends nothing.
                if (TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
                    edtVerifyCode.setError("");
                } else {
                    verifyPhone();
                }
                break;
        }
    }

    /**
     * 验证手机号
     */
    private void verifyPhone() {
        // A TreeMap keeps keys sorted, so the JSON body lists "code" before "telephone".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("telephone", phone);
        params.put("code", "" + edtVerifyCode.getText().toString());
        String postData = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.CHECK_TEL_ME_DEL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(postData)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> loginMap = JsonUtil.jsonToMap(s);
                        // The server's "success" value is unboxed directly, so the response must
                        // carry it as a JSON boolean.
                        if ((Boolean) loginMap.get("success")) {
                            // Close this screen and every tracked one, broadcast exit, then open
                            // login last so it is not closed by the same exit. The stored log-in
                            // goes too.
                            removeToken();
                            finish();
                            ActivityManager.getInstance().finishAll();
                            EventBus.getDefault().post(new ExitAPPEvent());
                            loadNext(LoginActivity.class);
                        } else {
                            ToastUtils.show(MeDeleteActivity.this, loginMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors fall through to the default callback handling. No message is
                        // shown and the screen stays open.
                        super.onError(call, response, e);
                    }


                });
    }


    //清除token
    private void removeToken() {
        // Builds a signed request that tells the server to drop the token. Stored log-in values
        // are cleared locally only once the server answers.
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("timestamp", "" + timestamp);
        params.put("version", "v2");
        try {
            // The signature covers only the fields put so far. Api.REMOVE_TOKEN must contain
            // "pelritec/api/", or the [1] index throws. If signing throws, the request goes out
            // without a signature.
            String sig = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(params)),
                    Api.REMOVE_TOKEN.split("pelritec/api/")[1],
                    timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");

            params.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body carries the signature only when makeSig returned without throwing.
        String postData = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.REMOVE_TOKEN)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(postData)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Local profile and token values are blanked only on a successful reply.
                        // On error they stay as they were.
                        CommonSettingProvider.setStudentIcon(MeDeleteActivity.this, "");
                        CommonSettingProvider.setStudentId(MeDeleteActivity.this, "");
                        CommonSettingProvider.setStudentName(MeDeleteActivity.this, "");
                        CommonSettingProvider.setToken(MeDeleteActivity.this, "");
                        CommonSettingProvider.setSaveDate(MeDeleteActivity.this, "");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void SendSms(String phoneNumber) {
        // The body holds just the telephone, sorted into a TreeMap like the other requests.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("telephone", phoneNumber);
        String postData = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.LOGIN_SEND_SM)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(postData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> loginMap = JsonUtil.jsonToMap(s);
                        if ((Boolean) loginMap.get("success")) {
                            ToastUtils.show(MeDeleteActivity.this, "验证码发送成功");
                            // The countdown starts only after the server reports success, so a
                            // failed send leaves the button enabled for another try. Calling start
                            // again restarts the full minute.
                            countDownTimer.start();
                        } else {
                            ToastUtils.show(MeDeleteActivity.this, loginMap.get("message").toString());
                        }
                    }

                    // Network errors are ignored. No toast appears and the timer does not start.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    //退出app
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(ExitAPPEvent event) {

        // Every activity subscribed to ExitAPPEvent closes itself; this one receives the event it
        // posted in verifyPhone.
        finish();

    }
}
