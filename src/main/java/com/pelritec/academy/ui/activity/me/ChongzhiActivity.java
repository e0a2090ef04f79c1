/*
 * Fills the shared payment screen for a balance top-up: initOrder labels it, shows the amount
 * field and sets purpose 6, and readOrder copies the typed amount into the order as price,
 * returning false to stop when the field is empty.
 */
package com.pelritec.academy.ui.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.pelritec.academy.ui.activity.PayActivity;

/**
 * 余额充值：输入金额后用支付宝支付。
 */
public class ChongzhiActivity extends PayActivity {

    @Override
    protected void initOrder() {
        setTitle("充值");
        nameTv.setText("余额充值");
        moneyEdit.setVisibility(View.VISIBLE);
        // 6：余额充值
        order.put("paymentPurpose", 6);
    }

    @Override
    protected boolean readOrder() {
        String money = moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入充值金额");
            return false;
        }
        order.put("price", money);
        return true;
    }
}
