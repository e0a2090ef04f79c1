/*
 * Makes the user bind a phone number before going on, using an SMS code. Text watchers recolor the
 * send-code label and the submit button as the phone and code lengths change. The send-code and
 * bind actions each build a key-sorted parameter map, sign it and POST it as JSON with the stored
 * token. A successful send starts a 60-second countdown that blocks resending. A successful bind
 * opens either the main screen or the interest picker. Leaving through back or the header arrow
 * only asks for confirmation. Choosing exit clears the login on the server and posts ExitAPPEvent
 * so that other screens close.
 */
package com.pelritec.academy.ui.activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.been.RemoveTokenBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.login.ProtocolActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BingPhoneActivity extends BaseActivity {

    @Bind(R.id.et_login)
    EditText phoneEdit;

    @Bind(R.id.et_password)
    EditText pwdEdit;

    @Bind(R.id.checket_tv)
    TextView checketTv;

    @Bind(R.id.btn_login)
    Button btn_login;

    @Bind(R.id.check_protocol)
    ImageView protocolCheckBox;

    @Bind(R.id.to_protocol)
    TextView toProtocolText;

    /**
     * Toggled by click_check_protocol. checkMsgClick refuses to send a code while this is false,
     * but bindPhone does not check it.
     */
    private boolean selected_protocol = false;

    /**
     * Set only by countDownTime. onDestroy cancels it so its callbacks do not touch views after
     * the activity is gone.
     */
    private CountDownTimer timer;

    HeadBar headBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_phone);
        ButterKnife.bind(this);
        initMyView();
    }

    @Override
    protected void init() {
        super.init();
    }

    private void initMyView() {
        setTitle("绑定手机号码");
        setStatusBarColor(R.color.login_bar_color);
        setSwipeBackEnable(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // checketTv is unclickable only while the countdown runs, so this guard keeps
                // typing from overwriting the countdown's gray style.
                if (checketTv.isClickable()) {
                    if (phoneEdit.getText().toString().length() == 11) {
                        checketTv.setBackgroundResource(R.drawable.bing_bg_gray_p);
                        checketTv.setTextColor(getResources().getColor(R.color.black_1));
                    } else {
                        checketTv.setBackgroundResource(R.drawable.bing_bg_n);
                        checketTv.setTextColor(getResources().getColor(R.color.text_gray_2));
                    }
                }
                // An 11-character phone and a 6-character code only change the button's look. The
                // button stays clickable, and attemptLogin only checks that the fields are not
                // empty.
                if (phoneEdit.getText().toString().length() == 11 && pwdEdit.getText().toString().length() == 6) {
                    btn_login.setBackgroundResource(R.drawable.btn_submit);
                } else {
                    btn_login.setBackgroundResource(R.drawable.bing_button_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, repeated here so that edits to either field
                // refresh the button.
                if (phoneEdit.getText().toString().length() == 11 && pwdEdit.getText().toString().length() == 6) {
                    btn_login.setBackgroundResource(R.drawable.btn_submit);
                } else {
                    btn_login.setBackgroundResource(R.drawable.bing_button_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The header back arrow goes through the same confirm dialog as the hardware back key, so
        // there is no path that leaves without it.
        headBar = getHeaderBar();
        headBar.setBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    @OnClick(R.id.check_protocol)
    public void click_check_protocol() {
        // Each tap flips the flag and swaps the icon to match, so the image always reflects
        // selected_protocol.
        selected_protocol = !selected_protocol;
        protocolCheckBox.setImageDrawable(getResources().getDrawable(selected_protocol ?
                R.drawable.select_yes : R.drawable.select_no));
    }

    @OnClick(R.id.to_protocol)
    public void to_protocol_page() {
        startActivity(new Intent(BingPhoneActivity.this, ProtocolActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void loginOnclick() {
        attemptLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key shows the leave dialog, and the key event is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "Continue" only dismisses the dialog. "Exit app" is the only way out of this screen.
     */
    private void showConfirmDialog() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(BingPhoneActivity.this);
        normalDialog.setTitle("请先绑定手机号！");
        normalDialog.setPositiveButton("继续",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("退出APP",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cleanData only starts an asynchronous request, so the event is posted
                        // and the activity finishes without waiting for the server.
                        cleanData();
                        EventBus.getDefault().post(new ExitAPPEvent());
                        BingPhoneActivity.this.finish();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    private void cleanData() {
        removeToken();
    }

    private void removeToken() {
        // A TreeMap keeps the keys sorted (studentId, timestamp, version), and that sorted order
        // is the order fed to the signature.
        TreeMap<String, String> params = new TreeMap<String, String>();
        String timestamp = DateUtil.getcurrentTimeMillis(); //获取当前时间戳
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("timestamp", timestamp + "");
        params.put("version", "v2");
        try {
            // The signature covers the params before "signature" is added. The path passed is the
            // part of the URL after "pelritec/api/". If signing throws, the request is still sent,
            // just without a signature.
            String sig = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(params)),
                    Api.REMOVE_TOKEN.split("pelritec/api/")[1], timestamp,
                    "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            params.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = JsonUtil.objectToJson(params);
        // The request is tagged with this activity, so OkGo can look it up or cancel it by tag.
        OkGo.<String>post(Api.REMOVE_TOKEN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The stored profile and token are cleared only when the request succeeds.
                        // On an error they are kept.
                        CommonSettingProvider.setStudentIcon(BingPhoneActivity.this, "");
                        CommonSettingProvider.setStudentId(BingPhoneActivity.this, "");
                        CommonSettingProvider.setStudentName(BingPhoneActivity.this, "");
                        CommonSettingProvider.setSaveDate(BingPhoneActivity.this, "");
                        CommonSettingProvider.setToken(BingPhoneActivity.this, "");
                        RemoveTokenBean bean = new Gson().fromJson(s, RemoveTokenBean.class);
                        boolean success = bean.success;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.checket_tv)
    public void checkMsgClick() {
        phoneEdit.setError(null);
        String phone = phoneEdit.getText().toString();
        // The protocol is checked before the phone, so with both missing only the protocol error
        // is shown.
        if (!selected_protocol) {
            toProtocolText.setError("请勾选隐私协议");
            protocolCheckBox.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError("请输入手机号");
            phoneEdit.requestFocus();
            return;
        } else {
            // Only the length is checked, not the digits. For example, a 10-character entry is
            // rejected and any 11 characters pass.
            if (phone.length() != 11) {
                phoneEdit.setError("请输入正确的手机号");
                phoneEdit.requestFocus();
                return;
            }
            SendSms(phone);
        }
    }

    /**
     * Disables the label at once so it cannot send a second code, then counts down 60 seconds in
     * 1-second ticks.
     */
    private void countDownTime() {
        checketTv.setClickable(false);
        checketTv.setBackgroundResource(R.drawable.bing_bg_n);
        checketTv.setTextColor(getResources().getColor(R.color.text_gray_2));
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,400 ms left shows 59.
                checketTv.setText((millisUntilFinished / 1000) + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                // Restores the clickable, enabled look that the phone watcher relies on for its
                // isClickable check.
                checketTv.setClickable(true);
                checketTv.setText("重新获取验证码");
                checketTv.setBackgroundResource(R.drawable.bing_bg_gray_p);
                checketTv.setTextColor(getResources().getColor(R.color.black_1));
            }
        }.start();
    }

    /*
  登录  attemptLogin
   */
    private void attemptLogin() {
        // 重置错误
        phoneEdit.setError(null);
        pwdEdit.setError(null);
        //获取输入值
        String number = phoneEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        // Only emptiness is checked here. The server is left to judge the phone format and the
        // code.
        if (TextUtils.isEmpty(number)) {
            phoneEdit.setError("请输入手机号");
            phoneEdit.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            pwdEdit.setError("请输入验证码");
            pwdEdit.requestFocus();
            return;
        }

        bindPhone(number, password);
    }

    /**
     * Called only after checkMsgClick has passed its protocol and 11-character checks. The keys
     * sort as studentId, telephone, timestamp, version before signing.
     */
    private void SendSms(String number) {
        String timestamp = DateUtil.getcurrentTimeMillis(); //获取当前时间戳
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("timestamp", timestamp);//时间戳
        params.put("telephone", number);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        try {
            String sig = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(params)),
                    Api.BING_SENDCODE.split("pelritec/api/")[1], timestamp,
                    "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            params.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.BING_SENDCODE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> jsonMap = JsonUtil.jsonToMap(s);
                        // The response must carry a boolean "success" and, when that is false, a
                        // "message". The countdown starts only after the server accepts the
                        // request.
                        boolean success = (boolean) jsonMap.get("success");
                        if (success) {
                            countDownTime();
                        } else {
                            ToastUtils.show(BingPhoneActivity.this, jsonMap.get("message").toString() + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * Signed the same way as SendSms, with "code" added. The sorted key order is code, studentId,
     * telephone, timestamp, version.
     */
    private void bindPhone(String number, String password) {
        String timestamp = DateUtil.getcurrentTimeMillis(); //获取当前时间戳
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("timestamp", timestamp);//时间戳
        params.put("telephone", number);
        params.put("code", password);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        try {
            String sig = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(params)),
                    Api.BIND_NEW_TEL.split("pelritec/api/")[1], timestamp,
                    "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            params.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = JsonUtil.objectToJson(params);
        OkGo.<String>post(Api.BIND_NEW_TEL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> jsonMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) jsonMap.get("success");
                        if (success) {
                            ToastUtils.show(BingPhoneActivity.this, "绑定成功！");
                            // A stored interest flag sends the user straight to the main screen.
                            // Otherwise the interest picker opens, marked as reached from login.
                            if (CommonSettingProvider.getInterested(BingPhoneActivity.this)) {
                                loadNext(MainActivity.class);
                            } else {
                                Intent intent = new Intent(BingPhoneActivity.this, InterestedCourseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_login_from", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            // The activity finishes after either target is started, so back from
                            // the next screen does not return to the binding form.
                            finish();
                        } else {
                            ToastUtils.show(BingPhoneActivity.this, jsonMap.get("message").toString() + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever sent, so it is checked before cancelling.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
