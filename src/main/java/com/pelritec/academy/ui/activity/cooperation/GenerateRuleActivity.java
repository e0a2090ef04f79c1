/*
 * Certificate rule screen. On creation it disables the generate button and posts once for the
 * rule. The reply fills the HTML rule text and the price, keeps the rule data, and enables the
 * button only when the server allows generation. A click on the enabled button passes the kept
 * price and certificate id on to GenerateConditionActivity.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.GenerateRuleBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 生成证明：向服务器检验发证条件是否达标，显示生成规则和费用；达标时“去生成”进入发证条件页。
 */
public class GenerateRuleActivity extends BaseActivity {

    private TextView ruleTv, priceTv, generateTv;
    /**
     * Null until a successful reply arrives; onClick does nothing while it is null.
     */
    private GenerateRuleBean.DataBean rule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_generate_rule);
        ruleTv = findView(R.id.rule_content_tv);
        priceTv = findView(R.id.rule_price_tv);
        generateTv = findView(R.id.rule_generate_tv);
        generateTv.setOnClickListener(this);
        // Starts disabled so it cannot be tapped before the server has answered.
        generateTv.setEnabled(false);
        setTitle("生成规则");
        setStatusBarColor(R.color.login_bar_color);
        getRule();
    }

    private void getRule() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.GENERATERULE).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GenerateRuleBean bean = new Gson().fromJson(s, GenerateRuleBean.class);
                        if (!bean.success || bean.data == null) {
                            showToast("" + bean.message);
                            return;
                        }
                        rule = bean.data;
                        ruleTv.setText(Html.fromHtml("" + rule.ruleOfGeneration));
                        priceTv.setText("￥" + rule.price);
                        // whetherAllow drives both the enabled state and the label, so a student
                        // who is refused sees the not-yet text on a disabled button.
                        generateTv.setEnabled(rule.whetherAllow);
                        generateTv.setText(rule.whetherAllow ? "去生成" : "暂未达到生成条件");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rule_generate_tv && rule != null) {
            Intent intent = new Intent(this, GenerateConditionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "certificate");
            bundle.putString("price", rule.price);
            // The certificate id goes under the key salonId, which OrderPayActivity reads as
            // productId. The type certificate is not salon, so that screen bills it as a
            // certificate.
            bundle.putString("salonId", rule.certificateId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
