package com.pelritec.academy.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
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
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.LoginBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    // Third-party login source: "1" QQ, "2" WeChat, "3" Sina Weibo
    private String ly;
    private CountDownTimer timer;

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
    private boolean selected_protocol = false;

    private Platform mPlatform;
    private Handler handler;
    private ProgressDialog dialog;

    @Override
    protected void init() {
        super.init();
        if (SystemUtils.isAcceptLoginProtocol(this)) {
            MobSDK.init(this);
        }
        handler = new Handler(this);
    }

    private void initMyView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在初始化数据...");

        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
    }

    @OnClick(R.id.check_protocol)
    public void click_check_protocol() {
        selected_protocol = !selected_protocol;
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
        phoneEdit.setError(null);

        String phone = phoneEdit.getText().toString();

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
        checketTv.setClickable(false);
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                checketTv.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }

            public void onFinish() {
                checketTv.setClickable(true);
                checketTv.setText("重新获取验证码");
            }
        }.start();
    }

    private void attemptLogin() {
        // Reset errors.
        phoneEdit.setError(null);
        pwdEdit.setError(null);

        // Store values at the time of the login attempt.
        String phone = phoneEdit.getText().toString();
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

        loginPhone(phone, pwd);
    }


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
        plat.setPlatformActionListener(this);
        plat.removeAccount(true);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);

    }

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

        if (null != userName) {
            String userGender = mPlatform.getDb().getUserGender();
            Log.i("dd", "userName=" + mPlatform.getDb().getUserName() + "\n" +
                    "setUserIcon=" + mPlatform.getDb().getUserIcon() + "\n" +
                    "ID=" + mPlatform.getDb().getUserId());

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
                    LoginBean loginBea = new Gson().fromJson(s, LoginBean.class);

                    Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                    if ((Boolean) resultMap.get("success")) {
                        dialog.dismiss();

                        Map<String, Object> data = (Map<String, Object>) resultMap.get("data");

                        String studentId = data.get("studentId").toString();
                        CommonSettingProvider.setStudentId(LoginActivity.this, studentId);
                        try {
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

                        CommonSettingProvider.setStudentName(LoginActivity.this, data.get("name").toString());
                        CommonSettingProvider.setToken(LoginActivity.this, data.get("token").toString());
                        CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());

                        //第三方登录成功后是否去绑定手机
                        if (TextUtils.isEmpty(loginBea.data.focusType)) {
                            checkIsBindPhone(studentId, data.get("token").toString(),
                                    "", false);
                        } else {
                            checkIsBindPhone(studentId, data.get("token").toString(),
                                    data.get("focusType").toString(), false);
                        }

                    } else {

                        showToast(resultMap.get("message").toString());

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    showToast(response.toString());
                }
            });
        }

    }

}
