/*
 * Shows three amounts passed in the intent above a bill list, which it loads from the server ten
 * records per page. initData wires pull-to-refresh and load-more, and both run balanceMoney after
 * a 10 ms delay, with page reset to 1 or advanced by one. Each request remembers the page it asked
 * for. A stale response is dropped, and a failure rolls the counter back through onLoadFailed.
 * page, noMore and listBean are shared by the listener, the request callbacks and the adapter.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.BillDetailAdapter;
import com.pelritec.academy.been.BalanceMoneyBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MoneyDetailActivity extends BaseActivity {
    @Bind(R.id.rv_bill)
    XRecyclerView rvRecord;
    @Bind(R.id.tv_money_all)
    TextView tv_money_all;
    @Bind(R.id.tv_money_cz)
    TextView tv_money_cz;
    @Bind(R.id.tv_money_fx)
    TextView tv_money_fx;

    private BillDetailAdapter mAdapter;
    /**
     * Pages start at 1. noMore stops load-more from sending further requests until the next
     * refresh.
     */
    private int page = 1;
    private List<BalanceMoneyBean> listBean = new ArrayList<BalanceMoneyBean>();
    //分享
    private String fxMoney;
    //充值
    private String czMoney;
    //总和
    private String totalMoney;

    private boolean noMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        totalMoney = getIntent().getStringExtra("totalMoney");
        fxMoney = getIntent().getStringExtra("fxMoney");
        czMoney = getIntent().getStringExtra("czMoney");
        tv_money_all.setText(totalMoney);
        tv_money_cz.setText(czMoney);
        tv_money_fx.setText(fxMoney);
        setStatusBarColor(R.color.login_bar_color);
        setTitle("账单明细");
        rvRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecord.setHasFixedSize(true);
        rvRecord.setRefreshProgressStyle(22);
        rvRecord.setLoadingMoreProgressStyle(7);
        rvRecord.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        mAdapter = new BillDetailAdapter(this, listBean);
        rvRecord.setAdapter(mAdapter);
        rvRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh clears the end-of-data flag and returns to page 1, so the
                        // response replaces the list instead of appending.
                        noMore = false;
                        page = 1;
                        balanceMoney();
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the last page has been reached, only the load-more indicator is
                        // stopped and no request is sent.
                        if (noMore) {
                            rvRecord.loadMoreComplete();
                        } else {
                            page++;
                            balanceMoney();
                        }
                    }
                }, 10);
            }
        });
        // The indicator is shown and page 1 is requested right away, before the user pulls.
        rvRecord.refresh();
        balanceMoney();
    }

    private void onLoadFailed(int requestPage) {
        rvRecord.refreshComplete();
        rvRecord.loadMoreComplete();
        // The counter is rolled back only if no refresh or other load moved it since the request,
        // and never below 1. For example, a failed page 3 while page is still 3 sets page to 2, so
        // the next load-more asks for 3 again.
        if (requestPage == page && page > 1) {
            page--;
        }
    }

    private void balanceMoney() {
        // The page is captured so the callbacks can tell whether this response still matches the
        // current page.
        final int requestPage = page;
        String timestamp = DateUtil.getcurrentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", CommonSettingProvider.getStudentId(this));
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("pageNum", page);
            jsonObject.put("size", 10);
            // The signature covers every field put so far, including pageNum and size. The URL
            // must contain "pelritec/api/" or the [1] index throws, and the request then goes out
            // unsigned.
            String sig = ApiSignCheck.makeSig(
                    jsonObject.toString(),
                    Api.BALANCE_DETAILS_URL.split("pelritec/api/")[1],
                    timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");

            jsonObject.put("signature", sig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a GET: the student id and the query built from jsonObject, signature included
        // when present, are appended to the base URL.
        OkGo.<String>get(Api.BALANCE_DETAILS_URL + CommonSettingProvider.getStudentId(this) + SignUtils.sign2String(jsonObject))
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response for an older page is dropped. For example, page 3 is
                        // requested, the user refreshes, and page becomes 1. Only the load-more
                        // indicator is stopped.
                        if (requestPage != page) {
                            rvRecord.loadMoreComplete();
                            return;
                        }
                        rvRecord.refreshComplete();
                        Map<?, ?> loginMap = JsonUtil.jsonToMap(s);
                        if ((Boolean) loginMap.get("success")) {
                            String data = JsonUtil.objectToJson(loginMap.get("data"));
                            List<BalanceMoneyBean> mChangeMoneyBeans = JsonUtil.stringToArray(data, BalanceMoneyBean[].class);
                            // An empty page needs its own check because 0 is a multiple of
                            // pageSize and would pass the next test.
                            if (mChangeMoneyBeans.size() == 0) {
                                noMore = true;
                            }
                            // A page count that is not a multiple of pageSize is treated as the
                            // last page.
                            if (mChangeMoneyBeans.size() % pageSize != 0) {
                                noMore = true;
                            }
                            // Page 1 replaces the list; later pages append to it.
                            if (requestPage == 1) {
                                listBean.clear();
                            }
                            listBean.addAll(mChangeMoneyBeans);
                            mAdapter.refreshData(listBean);
                            rvRecord.loadMoreComplete();
                        } else {
                            ToastUtils.show(MoneyDetailActivity.this, loginMap.get("message").toString());
                            onLoadFailed(requestPage);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        onLoadFailed(requestPage);
                    }

                    @Override
                    public String convertSuccess(Response response) throws Exception {
                        String resultStr = null;
                        // A non-200 reply is passed to showErrorMsg, and null replaces the body. A
                        // 200 uses the default body-to-string conversion.
                        if (response.code() != 200) {
                            showErrorMsg(response);
                        } else {
                            return super.convertSuccess(response);
                        }
                        return resultStr;
                    }
                });
    }

}
