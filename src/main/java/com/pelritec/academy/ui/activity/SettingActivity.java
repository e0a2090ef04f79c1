/*
 * Settings screen. On creation it routes five rows to this activity's click handler, shows the
 * current cache size and asks the server for the student's profile, so the bound phone number is
 * known before the delete-account row is used. onClick dispatches by view id to the about and
 * protocol screens, to account deletion (which needs that phone), to cache clearing, or to logout.
 * The phone field is the only state shared between the async profile request and the click
 * handler. Logout clears the stored login values and hands over to the login screen.
 */
package com.pelritec.academy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.login.ProtocolActivity;
import com.pelritec.academy.ui.activity.me.MeDeleteActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DataCleanManager;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：关于我们、用户协议、注销账号（需要已绑定的手机号，从用户信息读取）、清除缓存、退出登录。
 */
public class SettingActivity extends BaseActivity {

    /**
     * Empty until getUserInfo succeeds, and also when the profile has no telephone; a tap on the
     * delete row before that reply arrives gets the bind-phone toast.
     */
    private String phone = "";
    private TextView cacheTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        for (int id : new int[]{R.id.setting_about_tv, R.id.setting_protocol_tv, R.id.setting_delete_tv, R.id.setting_cache_tv, R.id.setting_logout_tv}) {
            findView(id).setOnClickListener(this);
        }
        cacheTv = findView(R.id.setting_cache_tv);
        // The size is computed once here and recomputed only after the clear-cache row is tapped.
        cacheTv.setText("清除缓存  " + DataCleanManager.getTotalCacheSize(this));
        setTitle("设置");
        setStatusBarColor(R.color.login_bar_color);
        getUserInfo();
    }

    /**
     * Built fresh on each call, so the body carries the student id stored at that moment; both the
     * profile request and logout use it.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        return map;
    }

    private void getUserInfo() {
        OkGo.post(Api.STUDENT_INFO_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(params()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        // The phone is only updated on a successful reply that has data; otherwise
                        // it keeps its empty start value.
                        if ((boolean) map.get("success") && map.get("data") != null) {
                            Object telephone = ((Map<?, ?>) map.get("data")).get("telephone");
                            phone = telephone == null ? "" : telephone.toString();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.setting_about_tv) {
            loadNext(AboutUsActivity.class);
        } else if (id == R.id.setting_protocol_tv) {
            loadNext(ProtocolActivity.class);
        } else if (id == R.id.setting_delete_tv) {
            // Anything shorter than 11 characters is treated as unbound, so both an empty value
            // and a 7-digit value stop here.
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                showToast("请先绑定手机号");
                return;
            }
            Intent intent = new Intent(this, MeDeleteActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else if (id == R.id.setting_cache_tv) {
            // The disk cache is cleared first, then Glide's in-memory image cache, and only then
            // is the label recomputed, so it shows the size left after both.
            DataCleanManager.clearAllCache(getApplicationContext());
            Glide.get(this).clearMemory();
            cacheTv.setText("清除缓存  " + DataCleanManager.getTotalCacheSize(this));
            showToast("缓存已清除");
        } else if (id == R.id.setting_logout_tv) {
            logout();
        }
    }

    /**
     * 退出登录：通知服务器释放令牌，清除本地登录信息，关闭主界面并打开登录页。
     */
    private void logout() {
        // The token header and params() are read while the request is built, before the stored
        // values are cleared below, so the server still receives the old token and student id. The
        // reply is ignored, and nothing waits for it.
        OkGo.post(Api.REMOVE_TOKEN).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(params()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
        CommonSettingProvider.setStudentIcon(this, "");
        CommonSettingProvider.setStudentId(this, "");
        CommonSettingProvider.setStudentName(this, "");
        CommonSettingProvider.setSaveDate(this, "");
        CommonSettingProvider.setToken(this, "");
        // Broadcasts ExitAPPEvent to its subscribers before the login screen is opened and this
        // screen finishes.
        EventBus.getDefault().post(new ExitAPPEvent());
        loadNext(LoginActivity.class);
        finish();
    }
}
