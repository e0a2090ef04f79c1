/*
 * Lists the student's delivery addresses and reloads them each time the screen resumes or the user
 * pulls to refresh. Each load posts the student id with the stored token. It then refills
 * addressList from the parsed data, hands the list to the adapter and toggles an empty-state
 * image. Rows get swipe gestures through an ItemTouchHelperExtension that is shared with the
 * adapter. The add view opens AddressSettingActivity.
 */
package com.pelritec.academy.ui.activity.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Address;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;

    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;
    /**
     * On each successful load the adapter receives addressList, which the activity refills in
     * place.
     */
    AddressRecyclerAdapter mainRecyclerAdapter;
    public ItemTouchHelperExtension mItemTouchHelper;
    public ItemTouchHelperExtension.Callback mCallback;

    private List<Address> addressList;

    /**
     * Read once from the intent, defaulting to false.
     */
    private boolean isResult;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            isResult = getIntent().getBooleanExtra("isResult", false);
        }
        initMyView();


    }

    private void initMyView() {

        setTitle("收货地址");
        setStatusBarColor(R.color.login_bar_color);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);


        addressList = new ArrayList<>();
        // The adapter gets isResult at construction, so onCreate reads the extra before it calls
        // initMyView.
        mainRecyclerAdapter = new AddressRecyclerAdapter(this, isResult);
        recyclerView.setAdapter(mainRecyclerAdapter);

        // The same helper is attached to the list and handed to the adapter, so the adapter can
        // reach the helper that drives row swipes.
        mCallback = new ItemTouchHelperCallback();
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mainRecyclerAdapter.setItemTouchHelperExtension(mItemTouchHelper);

    }


    /**
     * 地址列表
     */
    private void getAddressList() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("studentId", CommonSettingProvider.getStudentId(this));
        hashMap.put("version", "v1");
        // The signature is sent as an empty string and no timestamp is added, so this request is
        // not signed.
        hashMap.put("signature", "");

        String json = JsonUtil.objectToJson(hashMap);
        OkGo.post(Api.ADDRESS_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner stops before parsing, so it clears whether or not the server
                        // reports success.
                        refreshLayout.setRefreshing(false);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            // Clearing first makes each load replace the list. A null or empty
                            // data array leaves the list empty, which shows the no-data image.
                            addressList.clear();
                            String data = JsonUtil.objectToJson(map.get("data"));
                            List<Address> as = JsonUtil.stringToArray(data, Address[].class);
                            if (as != null && as.size() > 0) {
                                addressList.addAll(as);
                            }
                            mainRecyclerAdapter.updateData(addressList);
                            if (addressList.size() > 0) {
                                noDataImg.setVisibility(View.GONE);
                            } else {
                                noDataImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the previous list stays on screen and the server's
                            // message is shown as a toast.
                            ToastUtils.show(AddressListActivity.this, map.get("message").toString());
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only stop the spinner, and the list and image keep their last
                        // state.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here also refreshes the list after returning from AddressSettingActivity.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getAddressList();
    }

    /**
     * 添加地址
     */
    @OnClick(R.id.address_add_tv)
    public void addAddressListener(View v) {
        switch (v.getId()) {
            case R.id.address_add_tv:
                Intent intent = new Intent(AddressListActivity.this, AddressSettingActivity.class);
                Bundle bundle = new Bundle();
                // AddressSettingActivity receives type 2 from this add action.
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


}
