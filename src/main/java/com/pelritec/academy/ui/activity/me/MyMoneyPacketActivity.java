/*
 * Shows the student's wallet: total, recharge and return balances fetched from the balance
 * endpoint, plus buttons to recharge, withdraw and view bill details. onResume calls getBalances
 * each time the screen comes to the front, so the figures and the strings cached in totalMoney,
 * czMoney and fxMoney are reloaded after returning from another screen. doClick reads those cached
 * strings to decide whether withdrawing is allowed and to pass them on as intent extras.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.BlanceBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleClickUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyMoneyPacketActivity extends BaseActivity {
    @Bind(R.id.tv_money_all)
    TextView tv_money_all;
    @Bind(R.id.tv_money_cz)
    TextView tv_money_cz;
    @Bind(R.id.tv_money_fx)
    TextView tv_money_fx;
    /**
     * Raw amount strings from the last successful balance response; all three stay null until the
     * first one arrives.
     */
    private String totalMoney,fxMoney,czMoney;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_packet);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView(){
        setStatusBarColor(R.color.login_bar_color);
        setTitle("我的钱包");
    }
    @Override
    protected void onResume() {
        super.onResume();
        getBalances();
    }

    @OnClick({R.id.tv_chongzhi, R.id.tv_tixian, R.id.tv_bill_packet})
    public void  doClick(View v){
        // A second tap within the interval DoubleClickUtils checks is ignored, on top of the
        // binder's own debouncing.
        if(DoubleClickUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_chongzhi:
                loadNext(ChongzhiActivity.class);
                break;
            case R.id.tv_tixian:

                // Withdrawal is refused while the balance is unknown (null) or parses to zero; for
                // example, "0.00" gives 0.0 and shows the toast.
                if(totalMoney == null || Double.parseDouble(totalMoney)==0){
                    ToastUtils.show(MyMoneyPacketActivity.this,"您还没有可提现金额");
                }else {
                    Intent intent = new Intent(this, TixianActivity.class);
                    intent.putExtra("totalMoney",totalMoney);
                    startActivity(intent);
                }
                break;
            case R.id.tv_bill_packet:
                // These extras are null if the button is tapped before the first balance response.
                Intent intent = new Intent(this, MoneyDetailActivity.class);
                intent.putExtra("totalMoney",totalMoney);
                intent.putExtra("fxMoney",fxMoney);
                intent.putExtra("czMoney",czMoney);
                startActivity(intent);
                break;
        }
    }
    private void initData() {
    }
    private void  getBalances(){
        // The same timestamp is put inside the signed JSON and also passed to makeSig as its own
        // argument.
        String timestamp = DateUtil.getcurrentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timestamp", timestamp);
            // The signature covers the JSON holding only the timestamp, taken before "signature"
            // is added. The URL must contain "pelritec/api/", or index 1 does not exist.
            jsonObject.put("signature",  ApiSignCheck.makeSig(jsonObject.toString(),Api.BALANCE_URL.split("pelritec/api/")[1],timestamp,"YOUR_APP_KEY","YOUR_APP_SECRET"));
        } catch (Exception e) {
            // If building the JSON fails, the error is only printed, and the request below still
            // goes out with whatever fields were put.
            e.printStackTrace();
        }
        // The query part comes from SignUtils.sign2String applied to the JSON holding timestamp
        // and signature, appended directly after the student id.
        OkGo.<String>get(Api.BALANCE_URL+CommonSettingProvider.getStudentId(this)+ SignUtils.sign2String(jsonObject)) // 请求方式和请求url
            .tag(this)
            .headers("token", CommonSettingProvider.getToken(this))
            .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    final Map<?, ?> map = JsonUtil.jsonToMap(s);
                    if ((boolean) map.get("success")) {
                        String json = JsonUtil.objectToJson(map.get("data"));
                        BlanceBean banceBean = JsonUtil.jsonToBean(json, BlanceBean.class);
                        tv_money_all.setText(banceBean.total);
                        tv_money_cz.setText(banceBean.rechageTotal);
                        tv_money_fx.setText(banceBean.returnTotal);
                        // Cached for doClick; they mirror the text just shown.
                        totalMoney=banceBean.total;
                        fxMoney = banceBean.returnTotal;
                        czMoney = banceBean.rechageTotal;
                    } else {
                        ToastUtils.show(MyMoneyPacketActivity.this, map.get("message").toString());
                    }

                }


                @Override
                public String convertSuccess(Response response) throws Exception {
                    String s = null;
                    // Only bodies with status 200 are converted; for any other code, showErrorMsg
                    // reports the response and null is returned in place of the body.
                    if (response.code() == 200) {
                        s = super.convertSuccess(response);
                    } else {
                        showErrorMsg(response);
                    }
                    return s;

                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                }
            });
    }

}
