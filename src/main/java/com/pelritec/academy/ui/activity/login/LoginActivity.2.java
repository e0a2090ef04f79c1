package com.pelritec.academy.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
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
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 登录
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    private String user_open_id;
    private ProgressDialog dialog;
    private Platform mPlatform;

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
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.ALLIANCE_CHECK_ISBINDPHONE_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            treeMap.put("signature", signature);
        } catch (SigException e2) {
            e2.printStackTrace();
        }
        String Json = JsonUtil.objectToJson(treeMap);

        PostRequest request = OkGo.post(Api.ALLIANCE_CHECK_ISBINDPHONE_URL).tag(this).headers("token", token).upJson(Json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CheckIsBindPhoneResponse result = new Gson().fromJson(s, CheckIsBindPhoneResponse.class);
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
                    showToast(result.message);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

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
                boolean success = (boolean) resultMap.get("success");
                if (success) {
                    countDownTime();
                } else {
                    ToastUtils.show(LoginActivity.this, resultMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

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
                LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                boolean success = (boolean) resultMap.get("success");
                if (success) {
                    Map dada = (Map) resultMap.get("data");
                    CommonSettingProvider.setStudentId(LoginActivity.this, dada.get("studentId").toString());
                    if ((dada.get("name") != null) || (dada.get("name") != "")) {
                        CommonSettingProvider.setStudentName(LoginActivity.this, dada.get("name").toString());
                    }
                    try {
                        if ((dada.get("icon") != null) || (dada.get("icon") != "")) {
                            if (dada.get("icon").toString() != null || !TextUtils.isEmpty(dada.get("icon").toString())) {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, dada.get("icon").toString());
                            } else {
                                CommonSettingProvider.setStudentIcon(LoginActivity.this, "");
                            }
                        }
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
                    if ((dada.get("token") != null) || (dada.get("token") != "")) {
                        CommonSettingProvider.setToken(LoginActivity.this, dada.get("token").toString());
                        CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());
                    }

                    if (!TextUtils.isEmpty(loginBean.data.focusType)) {
                        loadNext(MainActivity.class);
                    } else {
                        Intent intent = new Intent(LoginActivity.this, InterestedCourseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_login_from", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    finish();
                } else {
                    ToastUtils.show(LoginActivity.this, resultMap.get("message").toString());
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

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                    CommonSettingProvider.setStudentName(LoginActivity.this, dada.get("name").toString());
                    CommonSettingProvider.setToken(LoginActivity.this, dada.get("token").toString());
                    CommonSettingProvider.setSaveDate(LoginActivity.this, DateUtil.getDate_());


                    if (TextUtils.isEmpty(loginBean.data.focusType)) {
                        checkIsBindPhone(studentId, dada.get("token").toString(), "", true);
                    } else {
                        checkIsBindPhone(studentId, dada.get("token").toString(), dada.get("focusType").toString(), true);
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
