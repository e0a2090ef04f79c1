/*
 * Shows the checkout screen and, once the layout is bound, starts its countdown widget with a
 * fixed span of 30 × 60 × 1000 = 1,800,000 milliseconds.
 */
package com.pelritec.academy.ui.activity.book;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.widget.CountdownView;

/**
 * 支付金额
 */
public class PayMoneyActivity extends BaseActivity {

    @Bind(R.id.cv_countdown)
    public CountdownView countdownView;  //倒计时组件

    long saveTimes = 30 * 60 * 1000;  //30分钟的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("收银台");
    }

    private void initData() {
        // onCreate starts the count from the full span each time, so a recreated screen begins
        // again at 30 minutes.
        countdownView.start(saveTimes);
    }

}
