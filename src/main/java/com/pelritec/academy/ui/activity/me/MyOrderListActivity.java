/*
 * Lists the student's orders page by page in an XRecyclerView, using the inherited pageNum and
 * pageSize fields. onRefresh resets to page 1 and onLoadMore advances it, and both call
 * getOrderList, whose callback replaces orderList for page 1 or appends to it otherwise. The
 * adapter holds the same orderList, so changes made here are what refreshData shows. When a later
 * page fails, pageNum is stepped back so that page is requested again next time.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.BookOrderListAdapter;
import com.pelritec.academy.been.BookOrder;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的订单：充值、消费记录，按页加载；图书订单可由 BookOrderListAdapter 查看物流。
 */
public class MyOrderListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private BookOrderListAdapter adapter;
    /**
     * Shared with the adapter from onCreate on; it is cleared and appended but never swapped for a
     * new list.
     */
    private List<BookOrder> orderList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        setTitle("我的订单");
        setStatusBarColor(R.color.login_bar_color);
        recyclerView = findView(R.id.my_list_recycl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookOrderListAdapter(this, orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // Triggers the first load via the refresh path, so page 1 is requested without a user
        // gesture.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getOrderList();
    }

    private void getOrderList() {
        // Frozen copy of the page this request asks for; the callback compares it with the live
        // pageNum.
        final int page = pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.ORDER_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stop both indicators, since this one callback serves refresh and
                        // load-more alike.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        Map<String, Object> result = JsonUtil.jsonToMap(s);
                        if (!(boolean) result.get("success")) {
                            // Page 1 is never rolled back, and a newer refresh or load-more that
                            // already changed pageNum is left alone; otherwise failing page 4 sets
                            // pageNum to 3 so the next load-more asks for 4 again.
                            if (page > 1 && pageNum == page) {
                                pageNum = page - 1;
                            }
                            showToast("" + result.get("message"));
                            return;
                        }
                        List<BookOrder> list = JsonUtil.stringToArray(JsonUtil.objectToJson(result.get("data")), BookOrder[].class);
                        if (page == 1) {
                            orderList.clear();
                        }
                        orderList.addAll(list);
                        // Fewer items than pageSize means the last page was reached; with pageSize
                        // 20, a reply of 5 disables load-more while 20 keeps it on.
                        recyclerView.setNoMore(list.size() < pageSize);
                        adapter.refreshData(orderList);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                    }
                });
    }
}
