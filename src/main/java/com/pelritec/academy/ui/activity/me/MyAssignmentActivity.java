/*
 * Shows a task screen whose rows report whether the student has bound a phone number, set an
 * avatar and completed the profile, and lets the student tap into the screen that does each step.
 * onCreate binds the views and wires one shared click handler. Every onResume posts the
 * student-info request, and its success callback passes the returned data map to checkData, which
 * restyles the first three rows. Rows already done are made non-clickable, so onClick only sees
 * taps on pending rows and on the share row.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的任务
 */
public class MyAssignmentActivity extends BaseActivity {
    @Bind(R.id.bing_phone_state_tv)
    TextView bing_phone_state_tv;
    @Bind(R.id.bing_header_state_tv)
    TextView bing_header_state_tv;
    @Bind(R.id.bing_user_info_state_tv)
    TextView bing_user_info_state_tv;
    @Bind(R.id.new_cus_state_tv)
    TextView new_cus_state_tv;
    /**
     * ButterKnife.bind must come after setContentView because it looks the ids up in the layout
     * that call inflated; initMyView then relies on the bound fields being non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_assigment);
        ButterKnife.bind(this);
        initMyView();
    }

    private void initMyView() {
        setTitle("我的任务");
        setStatusBarColor(R.color.login_bar_color);
        // The activity itself is the listener, so all four rows route to onClick; setting a
        // listener also makes a view clickable, which checkData may turn off again once data
        // arrives.
        bing_phone_state_tv.setOnClickListener(this);
        bing_header_state_tv.setOnClickListener(this);
        bing_user_info_state_tv.setOnClickListener(this);
        new_cus_state_tv.setOnClickListener(this);
    }

    private void initData() {
        getUserInfo();
    }

    /**
     * Refetching on every resume means that after returning from the bind-phone or edit screens
     * the rows show the new state without restarting this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * A null data map leaves the rows as they were. A missing or null icon or telephone becomes an
     * empty string and counts as not done; for example, a null telephone yields "", so the phone
     * row shows 去绑定 and stays clickable.
     */
    private void checkData(Map<String, Object> data) {
        if (data != null){
            boolean isCompleted = (boolean) data.get("isCompleted");
            String icon = "";
            if (data.get("icon") != null) {
                icon = data.get("icon").toString();
            }
            String telephone = "";
            if (data.get("telephone") != null) {
                telephone = data.get("telephone").toString();
            }

            //是否绑定手机号码
            if (telephone.equals("")){
                bing_phone_state_tv.setText("去绑定");
                bing_phone_state_tv.setClickable(true);
                bing_phone_state_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                bing_phone_state_tv.setBackgroundResource(R.drawable.bing_bg_p);
            }else {
                bing_phone_state_tv.setText("已绑定");
                bing_phone_state_tv.setClickable(false);
                bing_phone_state_tv.setTextColor(getResources().getColor(R.color.text_gray_2));
                bing_phone_state_tv.setBackgroundResource(R.drawable.bing_bg_n);
            }

            //是否绑定头像
            if (icon.equals("")){
                bing_header_state_tv.setText("去设置");
                bing_header_state_tv.setClickable(true);
                bing_header_state_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                bing_header_state_tv.setBackgroundResource(R.drawable.bing_bg_p);
            }else {
                bing_header_state_tv.setText("已设置");
                bing_header_state_tv.setClickable(false);
                bing_header_state_tv.setTextColor(getResources().getColor(R.color.text_gray_2));
                bing_header_state_tv.setBackgroundResource(R.drawable.bing_bg_n);
            }

            //是否完善资料
            if (isCompleted){
                bing_user_info_state_tv.setText("已完善");
                bing_user_info_state_tv.setClickable(false);
                bing_user_info_state_tv.setTextColor(getResources().getColor(R.color.text_gray_2));
                bing_user_info_state_tv.setBackgroundResource(R.drawable.bing_bg_n);
            }else {
                bing_user_info_state_tv.setText("去补充");
                bing_user_info_state_tv.setClickable(true);
                bing_user_info_state_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                bing_user_info_state_tv.setBackgroundResource(R.drawable.bing_bg_p);
            }
        }
    }

    /**
     * 用户信息
     */
    private void getUserInfo() {
        // The body is a JSON object of version, an empty signature and the stored student id,
        // while the token travels in a header; tag(this) groups the request under this activity.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("version", "v1");
        paramsMap.put("signature", "");
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        String imgBase64 = JsonUtil.objectToJson(paramsMap);

        // With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and, if that fails, answers
        // from the response cached under the key user_info, so the rows can still be filled from
        // the last successful fetch.
        OkGo.<String>post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(imgBase64)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is expected to carry a boolean success; on true its data
                        // object goes to checkData, otherwise the server's message is shown as a
                        // toast.
                        Map<?, ?> map = JsonUtil.jsonToMap(s);

                        if ((boolean) map.get("success")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");

                            checkData(data);

                        } else {
                            ToastUtils.show(MyAssignmentActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both the avatar row and the profile row open UserEditAcitvity; the share row instead
        // builds an explicit intent so it can pass share_type 2 in the extras to
        // FamousShareActivity.
        switch (view.getId()){
            case R.id.bing_phone_state_tv:
                loadNext(BingPhoneActivity.class);
                break;
            case R.id.bing_header_state_tv:
                loadNext(UserEditAcitvity.class);
                break;
            case R.id.bing_user_info_state_tv:
                loadNext(UserEditAcitvity.class);
                break;
            case R.id.new_cus_state_tv:
            {
                Intent intent = new Intent(MyAssignmentActivity.this, FamousShareActivity.class);
                Bundle b = new Bundle();
                b.putInt("share_type", 2);
                intent.putExtras(b);
                startActivity(intent);
            }
                break;
        }
    }
}
