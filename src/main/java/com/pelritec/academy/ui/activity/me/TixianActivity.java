/*
 * Lets the user withdraw part of their balance to a bank card. The available amount arrives as the
 * totalMoney intent extra, the card is picked by launching BankListActivity for a result, and the
 * submit click checks amount and card before withdraw posts the request; a successful reply closes
 * the screen.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.bank.BankListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现：可提现金额（totalMoney），输入金额并选择银行卡（BankListActivity 返回），提交提现申请。
 */
public class TixianActivity extends BaseActivity {

    /**
     * Request code that ties the BankListActivity result back to the card picker.
     */
    private static final int REQUEST_CARD = 1;
    private EditText moneyEdit;
    private TextView cardTv;
    /**
     * Kept as the string from the intent; shown as is and parsed only when comparing against the
     * entered amount.
     */
    private String totalMoney;
    /**
     * Zero means no card has been picked yet; submit refuses until onActivityResult sets a card
     * id.
     */
    private int cardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tixian);
        totalMoney = getIntent().getStringExtra("totalMoney");
        ((TextView) findView(R.id.tixian_total_tv)).setText("可提现金额：￥" + totalMoney);
        moneyEdit = findView(R.id.tixian_money_edit);
        cardTv = findView(R.id.tixian_card_tv);
        cardTv.setOnClickListener(this);
        findView(R.id.tixian_submit_tv).setOnClickListener(this);
        setTitle("提现");
        setStatusBarColor(R.color.login_bar_color);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tixian_card_tv) {
            startActivityForResult(new Intent(this, BankListActivity.class), REQUEST_CARD);
        } else if (v.getId() == R.id.tixian_submit_tv) {
            String money = moneyEdit.getText().toString().trim();
            double amount;
            // Text that is not a number becomes 0, so it gets the same prompt as an empty field;
            // e.g. "abc" and "-5" both fail the check below.
            try {
                amount = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (TextUtils.isEmpty(money) || amount <= 0) {
                showToast("请输入提现金额");
            } else if (amount > Double.parseDouble(totalMoney)) {
                showToast("提现金额不能大于可提现金额");
            } else if (cardId == 0) {
                showToast("请选择银行卡");
            } else {
                // The trimmed text, not the parsed double, is what gets sent.
                withdraw(money);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous card and cardId unchanged.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK && data != null) {
            // Falls back to 0 when the extra is absent, which keeps submit blocked.
            cardId = data.getIntExtra("card_id", 0);
            cardTv.setText(data.getStringExtra("card_name") + " " + data.getStringExtra("card_no"));
        }
    }

    private void withdraw(String money) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("money", money);
        map.put("cardId", cardId);
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.BLANCE_TIXIAN_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        if ((boolean) result.get("success")) {
                            showToast("提现申请已提交");
                            // Closes only on success; on a refusal the screen stays open so the
                            // user can correct the input.
                            finish();
                        } else {
                            showToast("" + result.get("message"));
                        }
                    }
                });
    }
}
