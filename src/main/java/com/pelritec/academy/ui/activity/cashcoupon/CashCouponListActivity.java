/*
 * Lists cash coupons in a RecyclerView, loading them ten at a time from a signed paging request
 * and appending each later page when the adapter asks for more. Tapping a row posts the row's
 * position and coupon as a sticky CashCouponChangedEvent, then opens the details screen, which
 * takes the coupon from that event. When the details screen posts the event again after an
 * exchange, cashCouponChanged redraws that row; the details screen has already changed the same
 * coupon object in place.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CashCouponListAdapter;
import com.pelritec.academy.been.CashCouponBean;
import com.pelritec.academy.been.CashCouponChangedEvent;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.DividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代金券列表
 */
public class CashCouponListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.rv_cash_coupon)
    RecyclerView rvCoupon;

    private CashCouponListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so mAdapter exists by the time a reply arrives.
        initData();
        initMyView();
    }

    private void initData(){
        getCashCouponList();
    }

    private void initMyView(){
        // 设置状态栏
        setStatusBarColor(R.color.login_bar_color);
        isShowTitleBar(true);
        setTitle("代金券");
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration mDivider = new DividerDecoration(ContextCompat.getColor(this, R.color.divider_color), SystemUtils.dip2px(this, 1));
        rvCoupon.addItemDecoration(mDivider);
        mAdapter = new CashCouponListAdapter();
        mAdapter.bindToRecyclerView(rvCoupon);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                // postSticky also delivers to current subscribers, so cashCouponChanged here runs
                // at once too, before the details screen picks up the sticky copy.
                EventBus.getDefault().postSticky(new CashCouponChangedEvent(position, mAdapter.getItem(position)));
                CashCouponDetailsActivity.startAct(CashCouponListActivity.this, null);
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cashCouponChanged(CashCouponChangedEvent event){
        // Only redraws the row; the details screen has already changed the item's data in place.
        mAdapter.notifyItemChanged(event.position);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void startAct(Activity act){
        Intent it = new Intent(act, CashCouponListActivity.class);
        act.startActivity(it);
    }

    /**
     * Next page to request; starts at 1 and moves forward only after a page that still leaves
     * items to load.
     */
    private int page = 1;

    /**
     * 获取代金券列表
     */
    private void getCashCouponList(){
        // Sorted keys give the signing array a fixed order; the signature is computed over the
        // fields put in before it.
        TreeMap<String, String> params = new TreeMap<String, String>();
        String timeStamp = DateUtil.getcurrentTimeMillis();
        // 以下是公共参数
        params.put("studentId",
                CommonSettingProvider.getStudentId(this));

        params.put("version", "v1");

        params.put("timestamp", timeStamp);

        params.put("pageSize", "10");
        params.put("pageNum", page + "");

        // 签名算法
        try{
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)),
                    Api.CASH_COUPON_LIST.split("pelritec/api/")[1],
                    timeStamp,
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            params.put("signature", signature);
        } catch(SigException e){
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(params);


        PostRequest request = OkGo.post(Api.CASH_COUPON_LIST)
                .tag(this)
                // 以json形式提交参数
                .upJson(json)
                .headers("token", CommonSettingProvider.getToken(this));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response){
                final CashCouponBean bean = JsonUtil.jsonToBean(s, CashCouponBean.class);
                if(bean.success && bean.data != null){
                    if(page == 1){
                        mAdapter.setNewData(bean.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else{
                        mAdapter.addData(bean.data);
                    }
                    // Example with total 25: the replies bring the list to 10, 20, then 25 items,
                    // so page goes from 1 to 3 and the third reply ends loading.
                    if(mAdapter.getData().size() >= bean.total){
                        mAdapter.loadMoreEnd(); // 显示完成加载界面
                    } else{
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                } else{
                    // A reply without success or data marks the load as failed and keeps page
                    // unchanged, so the next request asks for the same page.
                    mAdapter.loadMoreFail();
                    ToastUtils.show(CashCouponListActivity.this, bean.message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e){
                super.onError(call, response, e);
                // Network errors also keep page unchanged, so a retry repeats the same page.
                mAdapter.loadMoreFail();
            }

        });
    }

    @Override
    public void onLoadMoreRequested(){
        // Loads whatever page the counter points at, with the same parameters as the first load.
        getCashCouponList();
    }

}
