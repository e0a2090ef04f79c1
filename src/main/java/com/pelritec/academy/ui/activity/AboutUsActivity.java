/*
 * Shows the about page with the app's version name. A click opens the dialer with a fixed number
 * or opens the in-app web view with the service agreement HTML from DefaultValue.
 */
package com.pelritec.academy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.SystemUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.version_tv)
    TextView versionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initMyView reads versionTv, so it runs last.
        ButterKnife.bind(this);
        initMyView();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("关于我们");
        versionTv.setText("当前版本V" + SystemUtils.getVersionName(this));
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    private void call(String phoneNum) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is required.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the id checks below then add this screen's own
        // targets.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.kefu_phone_rel) {
            call("000000000000");
        } else if (id == R.id.xieyi_rel) {
            Intent server_xieyi_intent = new Intent(this, MyWebViewActivity.class);
            Bundle bundle = new Bundle();
            // MyWebViewActivity receives type 1, a page title and the agreement HTML as extras.
            bundle.putInt("type", 1);
            bundle.putString("title_name", "服务使用协议");
            bundle.putString("html_data", DefaultValue.SERVICE_AGREEMENT);
            server_xieyi_intent.putExtras(bundle);
            startActivity(server_xieyi_intent);

        }
    }
}
