/*
 * Runs the login screen, which offers three ways to log in: phone number plus SMS code,
 * third-party login through ShareSDK (QQ, WeChat, Sina Weibo), and a separate authorization screen
 * started for a result. Each path posts JSON with OkGo. On success it copies profile fields from
 * the response's data map into CommonSettingProvider, then picks the next screen. A ShareSDK login
 * is a chain: the listener callback sends a Handler message, handleMessage calls doLogined,
 * doLogined posts to LOGIN_THIRD_URL, and then checkIsBindPhone signs a request and routes by its
 * answer. The steps share ly, mPlatform, user_open_id and one progress dialog, so they must run in
 * that order.
 */
package com.pelritec.academy.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.been.CheckIsBindPhoneResponse;
import com.pelritec.academy.been.LoginBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.BingPhoneActivity;
import com.pelritec.academy.ui.activity.me.InterestedCourseActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 登录
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    // Third-party login source: "1" QQ, "2" WeChat, "3" Sina Weibo
    private String ly;
    /**
     * Set in onActivityResult from the authorization screen's result. checkIsBindPhone reads it
     * when isThird is true, so it must be filled before the bind check of that path runs.
     */
    private String user_open_id;
    /**
     * Countdown for resending the SMS code. It is started only after the server accepts a send,
     * and onDestroy cancels it so it stops updating checketTv once the activity is gone.
     */
    private CountDownTimer timer;

    /**
     * Send-code button; while the countdown runs it also shows the remaining seconds and cannot be
     * clicked.
     */
    @Bind(R.id.checket_tv)
    TextView checketTv;

    @Bind(R.id.et_login)
    EditText phoneEdit;
    @Bind(R.id.et_password)
    EditText pwdEdit;
    @Bind(R.id.to_protocol)
    TextView toProtocolText;
    @Bind(R.id.check_protocol)
    ImageView protocolCheckBox;
    /**
     * Flipped only by click_check_protocol, which also swaps the checkbox image, so the state and
     * the image stay in step. attemptLogin refuses phone login while this is false; the
     * third-party buttons do not read it.
     */
    private boolean selected_protocol = false;

    /**
     * Platform resolved in doLogined. checkIsBindPhone reads its stored user id when isThird is
     * false, so doLogined must have set it before that call.
     */
    private Platform mPlatform;
    /**
     * Created in init with this activity as callback, on the looper of the thread that calls init.
     * It carries ShareSDK listener results to handleMessage as message codes 2, 3 and 4.
     */
    private Handler handler;
    /**
     * One dialog for the whole activity. thirdChoice shows it for every third-party option, and it
     * is dismissed on cancel, on error, or once the login request succeeds.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the @Bind fields are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
        initMyView();
    }

    @Override
    protected void init() {
        super.init();
        // MobSDK is initialized here only when SystemUtils reports that the login protocol has
        // been accepted.
        if (SystemUtils.isAcceptLoginProtocol(this)) {
            MobSDK.init(this);
        }
        handler = new Handler(this);
    }

    private void initMyView() {
        // Built once per activity and reused by every third-party attempt, so showing it again
        // does not create a new dialog.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在初始化数据...");

        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
    }

    @OnClick(R.id.check_protocol)
    public void click_check_protocol() {
        selected_protocol = !selected_protocol;
        // The drawable follows the new value: true shows select_yes and false shows select_no.
        protocolCheckBox.setImageDrawable(getResources().getDrawable(selected_protocol ? R.drawable.select_yes : R.drawable.select_no));
    }

    @OnClick(R.id.to_protocol)
    public void to_protocol_page() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @OnClick(R.id.login_button)
    public void loginOnclick() {
        attemptLogin();
    }

    @OnClick(R.id.checket_tv)
    public void checkMsgClick() {
        // Clears an earlier error so that only the result of this check is shown.
        phoneEdit.setError(null);

        String phone = phoneEdit.getText().toString();

        // Only emptiness is checked; any non-empty text goes straight to SendSms, and the number's
        // format is left to the server.
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError("请输入手机号");
            phoneEdit.requestFocus();
            return;

        } else {
            SendSms(phone);
        }
    }

    /**
     * 开始倒计时
     */
    private void countDownTime() {
        // The button is disabled first, so a second tap cannot start another send or another timer
        // while one is running.
        checketTv.setClickable(false);
        // 60000 ms in 1000 ms steps. Integer division floors the remaining time, so a tick at
        // 59999 ms shows 59.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                checketTv.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }

            public void onFinish() {
                // Re-enabled only when the full minute has passed; a failed send never reaches
                // this timer.
                checketTv.setClickable(true);
                checketTv.setText("重新获取验证码");
            }
        }.start();
    }

    /**
     * Validates in a fixed order and stops at the first problem. The protocol check runs first, so
     * an empty form shows the protocol error before any field error.
     */
    private void attemptLogin() {
        // Reset errors.
        phoneEdit.setError(null);
        pwdEdit.setError(null);

        // Store values at the time of the login attempt.
        String phone = phoneEdit.getText().toString();
        // Despite its name, pwdEdit holds the SMS verification code; its error text asks for the
        // code, and loginPhone sends the value as "code".
        String pwd = pwdEdit.getText().toString();

        if (!selected_protocol) {
            toProtocolText.setError("请勾选隐私协议");
            protocolCheckBox.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError("请输入手机号");
            phoneEdit.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            pwdEdit.setError("请输入验证码");
            pwdEdit.requestFocus();
            return;
        }

        // Reached only with the protocol accepted and both fields non-empty.
        loginPhone(phone, pwd);
    }


    /**
     * Each platform button sets ly before authorize, because doLogined reads that field later when
     * it builds the request. The fourth button starts an activity with request code 50, which
     * onActivityResult matches. The dialog is shown for all four buttons.
     */
    @OnClick({R.id.login_qq_img, R.id.login_wechat_img, R.id.login_sina_img, R.id.login_hty_img})
    void thirdChoice(View view) {
        if (view.getId() == R.id.login_qq_img) {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            ly = "1";
            authorize(qq);
        } else if (view.getId() == R.id.login_wechat_img) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            ly = "2";
            authorize(wechat);
        } else if (view.getId() == R.id.login_sina_img) {
            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            ly = "3";
            authorize(sinaWeibo);
        } else if (view.getId() == R.id.login_hty_img) {
            Intent intent = new Intent(this, HangTianYunAuthorActivity.class);
            startActivityForResult(intent, 50);
        }
        dialog.show();
    }


    /**
     * 授权（获取用户信息）
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        // Registers this activity so that onComplete, onError and onCancel receive the result of
        // showUser.
        plat.setPlatformActionListener(this);
        // Clears any stored authorization for the platform, so each tap authorizes from scratch
        // instead of reusing an earlier session.
        plat.removeAccount(true);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);

    }

    /**
     * Reacts only to ACTION_USER_INFOR, the action that showUser produces. It posts a message
     * instead of acting directly, so the follow-up runs in handleMessage on the handler's looper.
     * msg.obj holds the platform name and the user-info map; only the name is read later.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            // 4: authorization succeeded
            msg.what = 4;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
            for (String str : res.keySet()) {
                LogUtil.d(str + ":" + res.get(str));
            }
        }
    }

    /**
     * Every error is printed, but only a user-info error sends code 3 to close the dialog and show
     * a toast.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            // 3: authorization failed
            handler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            // 2: authorization cancelled
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Code 2 (cancelled) and code 3 (error) show a toast and dismiss the dialog. Code 4 (success)
     * leaves the dialog up while doLogined sends its request. Returning false tells the Handler
     * the message was not fully consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                showToast("授权操作已取消");
                dialog.dismiss();
            }
            break;
            case 3: {
                showToast("授权操作遇到错误，请阅读Logcat输出; \\n 如微信登录，需要微信客户端");
                dialog.dismiss();
            }
            break;
            case 4: {
                showToast("授权成功，正在跳转登录操作…");
                // Takes index 0 of the Object[] set in onComplete, which is the platform name that
                // doLogined uses to look the platform up again.
                String username = (String) ((Object[]) msg.obj)[0];
                doLogined(username);
            }
            break;
            default:
                break;
        }
        return false;
    }


    /**
     * 登录
     */
    private void doLogined(String userName) {
        // Looks the platform up again by name and reads the user data that authorization stored in
        // its database. This new listener replaces the activity as the platform's listener, so
        // later callbacks from this platform no longer reach handleMessage.
        mPlatform = ShareSDK.getPlatform(userName);
        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> hashMap) {
                Set<Map.Entry<String, Object>> set = hashMap.entrySet();
                for (Map.Entry<String, Object> entry : set) {
                    String key = entry.getKey();
                    Object val = entry.getValue();
                }
            }

            public void onCancel(Platform arg0, int arg1) {

            }
        });

        // With a null name no request is sent.
        if (null != userName) {
            String userGender = mPlatform.getDb().getUserGender();
            Log.i("dd", "userName=" + mPlatform.getDb().getUserName() + "\n" +
                    "setUserIcon=" + mPlatform.getDb().getUserIcon() + "\n" +
                    "ID=" + mPlatform.getDb().getUserId());

            // Request body: the platform's user name, user id as keyId, and icon, plus the fixed
            // gender, ly from thirdChoice, and an empty signature.
            Map<String, String> map = new HashMap<String, String>();
            map.put("userName", mPlatform.getDb().getUserName());
            map.put("keyId", mPlatform.getDb().getUserId());
            map.put("gender", "男");
            map.put("userIcon", mPlatform.getDb().getUserIcon());
            map.put("ly", ly);
            map.put("signature", "");
            String json = JsonUtil.objectToJson(map);

            Log.e("TAG", "login url=" + Api.LOGIN_THIRD_URL);

            OkGo.post(Api.LOGIN_THIRD_URL).tag(this).upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The Gson bean is used only to read data.focusType; every other field is read
                    // from the generic map.
                    LoginBean loginBea = new Gson().fromJson(s, LoginBean.class);

                    Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                    // success must be a Boolean in the response; the cast unboxes it, so a missing
                    // key throws.
                    if ((Boolean) resultMap.get("success")) {
                        dialog.dismiss();

                        Map<String, Object> data = (Map<String, Object>) resultMap.get("data");

                        // studentId is required; calling toString on a missing value throws before
                        // anything else is stored.
                        String studentId = data.get("studentId").toString();
                        CommonSettingProvider.setStudentId(LoginActivity.this, studentId);
                        try {
                            // Each group of optional fields has its own try block, so a bad value
                            // in one group does not stop the later groups from being stored.
                            if (null != data.get("icon") && data.get("icon") != "") {
                                if (!TextUtils.isEmpty(data.get("icon").toString())) {
                                    CommonSettingProvider.setStudentIcon(LoginActivity.this, data.get("icon").toString());
                                } else {
                                    CommonSettingProvider.setStudentIcon(LoginActivity.this, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // isVip must be the string "true" to store true, and any other string
                            // stores false. A non-string value throws inside this try, which also
                            // skips vipAppellation.
                            String isVip = (String) data.get("isVip");
                            if (isVip.equals("true")) {
                                CommonSettingProvider.setStudentIsVIP(LoginActivity.this, true);
                            } else {
                                CommonSettingProvider.setStudentIsVIP(LoginActivity.this, false);
                            }

                            if (null != data.get("vipAppellation") && data.get("vipAppellation") != "") {
                                if (!TextUtils.isEmpty(data.get("vipAppellation").toString())) {
                                    CommonSettingProvider.setStudentAppellation(LoginActivity.this, data.get("vipAppellation").toString());
                                } else {
                                    CommonSettingProvider.setStudentAppellation(LoginActivity.this, "");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (null != data.get("medalIcon") && data.get("medalIcon") != "") {
                                if (!TextUtils.isEmpty(data.get("medalIcon").toString())) {
                                    CommonSettingProvider.setMedalIcon(LoginActivity.this, data.get("medalIcon").toString());
                                } else {
                                    CommonSettingProvider.setMedalIcon(LoginActivity.this, "");
                                }
                            }

                            if (null != data.get("medalRemark") && data.get("medalRemark") != "") {
                                if (!TextUtils.isEmpty(data.get("medalRemark").toString())) {
                                    CommonSettingProvider.setMedalDesc(LoginActivity.this, data.get("medalRemark").toString());
                                } else {
                                    CommonSettingProvider.setMedalDesc(LoginActivity.this, "");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // name and token are read outside any try block, so both must be present.
                        // The save date is stamped together with the token.
                        CommonSettingProvider.setStudentName(LoginActivity.this, data.get("name").toString());
                        CommonSettingProvider.setToken(LoginActivity.this, data.get("token").toString());
                        CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());

                        //第三方登录成功后是否去绑定手机
                        if (TextUtils.isEmpty(loginBea.data.focusType)) {
                            // An empty focusType is passed as "", which checkIsBindPhone treats as
                            // "no interests chosen yet". isThird is false, so the keyId comes from
                            // mPlatform.
                            checkIsBindPhone(studentId, data.get("token").toString(),
                                    "", false);
                        } else {
                            checkIsBindPhone(studentId, data.get("token").toString(),
                                    data.get("focusType").toString(), false);
                        }

                    } else {

                        // Shows the server's message when success is false.
                        showToast(resultMap.get("message").toString());

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network failure closes the dialog as well as showing the toast.
                    dialog.dismiss();
                    showToast("登录失败，请检查网络");
                }
            });
        }

    }

    /**
     * Asks the server whether the logged-in student has a bound phone and routes on the answer. A
     * TreeMap keeps the keys sorted as keyId, studentId, timestamp, version, so the content passed
     * to makeSig always has the same order. isThird chooses where keyId comes from: user_open_id
     * for the authorization-screen path, mPlatform for ShareSDK.
     */
    private void checkIsBindPhone(String studentId, String token, String focusType, boolean isThird) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", studentId);
        treeMap.put("version", "v1");
        if (isThird) {
            treeMap.put("keyId",user_open_id);
        } else {
               treeMap.put("keyId",mPlatform.getDb().getUserId());
        }
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("timestamp", timestamp);
        try {
            // Signs the sorted parameters together with the endpoint path, which is the URL part
            // after "pelritec/api/" (for …/pelritec/api/a/b that is "a/b"), plus the timestamp.
            // The signature is added to the map only after signing, so it is not part of the
            // signed content. If makeSig throws, the body is sent without a signature field.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.ALLIANCE_CHECK_ISBINDPHONE_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            treeMap.put("signature", signature);
        } catch (SigException e2) {
            e2.printStackTrace();
        }
        String Json = JsonUtil.objectToJson(treeMap);

        // The token from the login response goes in a header, not in the JSON body.
        PostRequest request = OkGo.post(Api.ALLIANCE_CHECK_ISBINDPHONE_URL).tag(this).headers("token", token).upJson(Json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CheckIsBindPhoneResponse result = new Gson().fromJson(s, CheckIsBindPhoneResponse.class);
                // result.data is true when a phone is bound. Unbound goes to BingPhoneActivity.
                // Bound with a focusType marks the student as interested and opens MainActivity.
                // Bound without one opens InterestedCourseActivity with is_login_from set. All
                // three branches finish this activity.
                if (result.success) {
                    if (!result.data) {// 未绑定
                        loadNext(BingPhoneActivity.class);
                    } else {
                        if (!TextUtils.isEmpty(focusType)) {
                            CommonSettingProvider.setInterested(LoginActivity.this, true);
                            loadNext(MainActivity.class);
                        } else {
                            Intent intent = new Intent(LoginActivity.this, InterestedCourseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_login_from", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    finish();
                } else {
                    // On failure the screen stays open and shows the server message.
                    showToast(result.message);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // Falls back to the default StringCallback error handling; no toast is shown here.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Posts the phone number with version and an empty signature. The countdown starts only after
     * the server reports success, so a refused or failed send leaves the button clickable.
     */
    private void SendSms(String phone) {

        HashMap<String, String> params = new HashMap();
        params.put("telephone", phone);
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.LOGIN_SEND_SM).tag(this).upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                // The cast unboxes success, so the key must be present as a boolean.
                boolean success = (boolean) resultMap.get("success");
                if (success) {
                    countDownTime();
                } else {
                    ToastUtils.show(LoginActivity.this, resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.show(LoginActivity.this, "验证码发送失败，请稍后重试");
            }
        });
    }

    /**
     * Phone-code login. When an inviter id is stored, the request also carries the stored course
     * id, course type and registerType JOIN_IN; otherwise only phone, code, version and signature
     * are sent.
     */
    private void loginPhone(String phone, String yanzhengma) {

        HashMap<String, String> params = new HashMap();
        params.put("telephone", phone);
        params.put("code", yanzhengma);
        if (CommonSettingProvider.getInviterId(this) != null && !CommonSettingProvider.getInviterId(this).equals("")) {
            params.put("inviterId", CommonSettingProvider.getInviterId(this));
            params.put("courseId", CommonSettingProvider.getCourseId(this));
            params.put("courseType", CommonSettingProvider.getCourseType(this));
            params.put("registerType", "JOIN_IN");
        }
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.LOGIN_SURL).tag(this).upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // loginBean is read only for data.focusType after the profile fields are stored.
                LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                boolean success = (boolean) resultMap.get("success");
                if (success) {
                    Map dada = (Map) resultMap.get("data");
                    // studentId is stored first and outside any try block, so a missing value
                    // throws before anything else is saved.
                    CommonSettingProvider.setStudentId(LoginActivity.this, dada.get("studentId").toString());
                    if ((dada.get("name") != null) && (dada.get("name") != "")) {
                        CommonSettingProvider.setStudentName(LoginActivity.this, dada.get("name").toString());
                    }
                    try {
                        if ((dada.get("icon") != null) && (dada.get("icon") != "")) {
                            if (dada.get("icon").toString() != null || !TextUtils.isEmpty(dada.get("icon").toString())) {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, dada.get("icon").toString());
                            } else {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, "");
                            }
                        }
                        // Same rule as the third-party path: only the string "true" stores VIP
                        // true, and a non-string value is caught below, skipping the later fields
                        // in this block.
                        if (((String) dada.get("isVip")).equals("true")) {
                            CommonSettingProvider.setStudentIsVIP(LoginActivity.this, true);
                        } else {
                            CommonSettingProvider.setStudentIsVIP(LoginActivity.this, false);
                        }
                        if ((dada.get("vipAppellation") != null) || (dada.get("vipAppellation") != "")) {
                            if (!TextUtils.isEmpty(dada.get("vipAppellation").toString())) {
                                CommonSettingProvider.setStudentAppellation(LoginActivity.this, dada.get("vipAppellation").toString());
                            } else {
                                CommonSettingProvider.setStudentAppellation(LoginActivity.this, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Medal fields have their own try block, so an error in the VIP block does not
                    // stop them from being stored.
                    try {
                        if ((dada.get("medalIcon") != null) || (dada.get("medalIcon") != "")) {
                            if (!TextUtils.isEmpty(dada.get("medalIcon").toString())) {
                                CommonSettingProvider.setMedalIcon(LoginActivity.this, dada.get("medalIcon").toString());
                            } else {
                                CommonSettingProvider.setMedalIcon(LoginActivity.this, "");
                            }
                        }
                        if ((dada.get("medalRemark") != null) || (dada.get("medalRemark") != "")) {
                            if (!TextUtils.isEmpty(dada.get("medalRemark").toString())) {
                                CommonSettingProvider.setMedalDesc(LoginActivity.this, dada.get("medalRemark").toString());
                            } else {
                                CommonSettingProvider.setMedalDesc(LoginActivity.this, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The save date is stamped only together with the token.
                    if ((dada.get("token") != null) || (dada.get("token") != "")) {
                        CommonSettingProvider.setToken(LoginActivity.this, dada.get("token").toString());
                        CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());
                    }

                    // Phone login skips the bind-phone check; focusType alone chooses between
                    // MainActivity and course-interest selection. Unlike checkIsBindPhone, this
                    // path does not call setInterested.
                    if (!TextUtils.isEmpty(loginBean.data.focusType)) {
                        loadNext(MainActivity.class);
                    } else {
                        Intent intent = new Intent(LoginActivity.this, InterestedCourseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_login_from", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    // The login screen is closed on success whichever screen was opened.
                    finish();
                } else {
                    ToastUtils.show(LoginActivity.this, resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.show(LoginActivity.this, "登录失败，请检查网络");
            }
        });
    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful send, hence the null check.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 50 is the one thirdChoice uses. Its extras give the user name and open id,
        // and the id is kept in user_open_id for the later bind check.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            String user_name = data.getStringExtra("user_name");
            user_open_id = data.getStringExtra("user_open_id");
            bindHangTianYun(user_name, user_open_id);//请求我们的自有服务器地址
        } else if (resultCode == RESULT_CANCELED) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Logs in with the authorization screen's result through the same third-party URL, using ly
     * "4" and no icon. The response is handled like doLogined's, except the bind check passes
     * isThird true so keyId comes from user_open_id.
     */
    private void bindHangTianYun(String user_name, String openId) {

        HashMap<String, String> params = new HashMap();
        params.put("userName", user_name);
        params.put("keyId", openId);
        params.put("gender", "男");
        params.put("ly", "4");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);

        Log.e("TAG", "login url=" + Api.LOGIN_THIRD_URL);
        PostRequest request = OkGo.post(Api.LOGIN_THIRD_URL).tag(this).upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                boolean success = (boolean) resultMap.get("success");
                if (success) {
                    // The dialog is closed as soon as the server reports success, before the
                    // profile fields are stored.
                    dialog.dismiss();
                    Map dada = (Map) resultMap.get("data");
                    String studentId = dada.get("studentId").toString();
                    CommonSettingProvider.setStudentId(LoginActivity.this, studentId);
                    try {
                        if ((dada.get("icon") != null) || (dada.get("icon") != "")) {
                            if (!TextUtils.isEmpty(dada.get("icon").toString())) {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, dada.get("icon").toString());
                            } else {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (((String) dada.get("isVip")).equals("true")) {
                            CommonSettingProvider.setStudentIsVIP(LoginActivity.this, true);
                        } else {
                            CommonSettingProvider.setStudentIsVIP(LoginActivity.this, false);
                        }
                        if ((dada.get("vipAppellation") != null) || (dada.get("vipAppellation") != "")) {
                            if (!TextUtils.isEmpty(dada.get("vipAppellation").toString())) {
                                CommonSettingProvider.setStudentAppellation(LoginActivity.this, dada.get("vipAppellation").toString());
                            } else {
                                CommonSettingProvider.setStudentAppellation(LoginActivity.this, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if ((dada.get("medalIcon") != null) || (dada.get("medalIcon") != "")) {
                            if (!TextUtils.isEmpty(dada.get("medalIcon").toString())) {
                                CommonSettingProvider.setMedalIcon(LoginActivity.this, dada.get("medalIcon").toString());
                            } else {
                                CommonSettingProvider.setMedalIcon(LoginActivity.this, "");
                            }
                        }
                        if ((dada.get("medalRemark") != null) || (dada.get("medalRemark") != "")) {
                            if (!TextUtils.isEmpty(dada.get("medalRemark").toString())) {
                                CommonSettingProvider.setMedalDesc(LoginActivity.this, dada.get("medalRemark").toString());
                            } else {
                                CommonSettingProvider.setMedalDesc(LoginActivity.this, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in doLogined, name and token sit outside the try blocks and must be
                    // present.
                    CommonSettingProvider.setStudentName(LoginActivity.this, dada.get("name").toString());
                    CommonSettingProvider.setToken(LoginActivity.this, dada.get("token").toString());
                    CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());


                    if (TextUtils.isEmpty(loginBean.data.focusType)) {
                        // An empty focusType becomes "", so checkIsBindPhone sends a bound user to
                        // InterestedCourseActivity instead of MainActivity.
                        checkIsBindPhone(studentId, dada.get("token").toString(), "", true);
                    } else {
                        checkIsBindPhone(studentId, dada.get("token").toString(), dada.get("focusType").toString(), true);
                    }

                } else {
                    // When success is false, the server's message is shown.
                    showToast(resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure closes the dialog and shows the same toast as the other login
                // paths.
                dialog.dismiss();
                showToast("登录失败，请检查网络");
            }
        });
    }
}
