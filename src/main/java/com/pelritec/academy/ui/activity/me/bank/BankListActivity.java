/*
 * Shows the student's saved bank cards in a vertical list and returns the tapped card to the
 * calling screen. The list is fetched in onResume, so it is reloaded each time the screen comes
 * back, for example after a card is added through the footer that opens AddBankActivity. Tapping a
 * row puts the card's id, bank name and number into the result intent, sets RESULT_OK and
 * finishes.
 */
package com.pelritec.academy.ui.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.BankCardAdatper;
import com.pelritec.academy.been.BankCardBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BankListActivity extends BaseActivity {

    @Bind(R.id.rv_bank)
    RecyclerView rvBank;
    private BankCardAdatper mAdapter;
    /**
     * Replaced by each successful fetch. The click listener reads cards from this list by
     * position, so it has to be the same list given to the adapter.
     */
    private List<BankCardBean> bean = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);

        initMyView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("银行卡");
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankCardAdatper();

        // Inflated with no parent and added as the adapter's footer. Tapping it opens
        // AddBankActivity.
        View footView = getLayoutInflater().inflate(R.layout.layout_foot_bank_list, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNext(AddBankActivity.class);
            }
        });


        mAdapter.addFooterView(footView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The calling screen reads the card from these three extra keys.
                Intent data = new Intent();
                data.putExtra("card_id", bean.get(position).id);
                data.putExtra("card_name", bean.get(position).bankName);
                data.putExtra("card_no", bean.get(position).cardNo);
                setResult(RESULT_OK, data);
                finish();

            }
        });

        // Attaches the adapter, with its footer and click listener already set, to the
        // RecyclerView.
        mAdapter.bindToRecyclerView(rvBank);

    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate makes a card added in AddBankActivity appear when
        // the user comes back.
        getBalances();
    }

    /**
     * Signs a JSON object holding only the timestamp, then sends a GET to the card URL with the
     * student id appended, followed by whatever SignUtils.sign2String builds from the signed
     * object. The request has no body.
     */
    private void getBalances() {

        String timestamp = DateUtil.getcurrentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put("timestamp", timestamp);
            // the signature covers the endpoint path relative to "pelritec/api/"
            String path = Api.BANK_CARD_URL.split("pelritec/api/")[1];
            String sig = ApiSignCheck.makeSig(obj.toString(), path, timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not part of the signed string. If
            // signing throws, the request is still sent without it.
            obj.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<String>get(Api.BANK_CARD_URL + CommonSettingProvider.getStudentId(this) + SignUtils.sign2String(obj))
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Map<?, ?> stringObjectMap = JsonUtil.jsonToMap(data);
                        boolean success = (boolean) stringObjectMap.get("success");
                        if (success) {
                            // The data entry is turned back into JSON and parsed as an array of
                            // BankCardBean. bean is assigned before setNewData so that click
                            // positions match the rows shown.
                            String s = JsonUtil.objectToJson(stringObjectMap.get("data"));
                            bean = JsonUtil.stringToArray(s, BankCardBean[].class);
                            mAdapter.setNewData(bean);
                        } else {
                            ToastUtils.show(BankListActivity.this, stringObjectMap.get("message").toString());

                        }

                    }

                    @Override
                    public String convertSuccess(Response response) throws Exception {


                        // A status other than 200 is reported through showErrorMsg and returns
                        // null instead of the parsed body.
                        if (response.code() != 200) {
                            showErrorMsg(response);
                            return null;
                        }

                        return super.convertSuccess(response);
                    }

                    // Failures show nothing, and the list keeps whatever it showed before.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

}
