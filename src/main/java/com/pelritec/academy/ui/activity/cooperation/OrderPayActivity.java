/*
 * initOrder fills PayActivity's name and price labels and its order map from the intent extras,
 * choosing between an activity signup and a certificate purchase.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.os.Bundle;

import com.pelritec.academy.ui.activity.PayActivity;

/**
 * 订单支付：活动报名（type 为 salon）或微学历证书的费用。价格、活动/证书 id 及报名人信息由
 * GenerateConditionActivity 传入，下单时一并提交。
 */
public class OrderPayActivity extends PayActivity {

    @Override
    protected void initOrder() {
        Bundle bd = getIntent().getExtras();
        // Only the exact type salon picks the activity branch; any other type, or none at all, is
        // billed as a certificate.
        boolean salon = "salon".equals(bd.getString("type"));
        setTitle(salon ? "活动报名支付" : "证书支付");
        nameTv.setText(salon ? bd.getString("salonName") : "微学历证书");
        priceTv.setText("￥" + bd.getString("price"));
        // 10：活动报名，11：微学历证书
        order.put("paymentPurpose", salon ? 10 : 11);
        order.put("productId", bd.getString("salonId"));
        order.put("price", bd.getString("price"));
        order.put("name", bd.getString("name"));
        order.put("telephone", bd.getString("phoneNum"));
        order.put("mustCourseIds", bd.getString("requiredIds"));
        order.put("optionalCourseIds", bd.getString("optionalIds"));
    }
}
