/*
 * Certificate menu with two rows, both routed to this activity's onClick. By view id it opens
 * either the monthly-contest certificate screen or the micro-education certificate list; nothing
 * is loaded from the network here.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.os.Bundle;
import android.view.View;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.activity.monthgame.MyCertificateActivity;
import com.pelritec.academy.ui.base.BaseActivity;

/**
 * 我的证书：月赛证书和微学历证书两个入口。
 */
public class MyCertificate1Activity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate1);
        findView(R.id.certificate_month_tv).setOnClickListener(this);
        findView(R.id.certificate_micro_tv).setOnClickListener(this);
        setTitle("我的证书");
        setStatusBarColor(R.color.login_bar_color);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.certificate_month_tv) {
            loadNext(MyCertificateActivity.class);
        } else if (v.getId() == R.id.certificate_micro_tv) {
            loadNext(MyCertificateListActivity.class);
        }
    }
}
