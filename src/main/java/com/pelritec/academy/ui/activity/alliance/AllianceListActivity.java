/*
 * Shows a paged, pull-to-refresh list of alliance entries of one type, with four sort tabs and a
 * location step for the distance sort. onCreate reads typeId and name from the intent extras, and
 * initMyView wires the list, footer and adapter, then starts the first load through onRefresh.
 * Every load goes through getAllianceList, which signs the request parameters and posts them; its
 * callback fills or replaces allianceListBeenList and sets the footer from the noMore flag. The
 * fields page, opt and noMore are shared by the refresh, load-more and tab handlers. Picking the
 * distance tab without stored coordinates shows a dialog that asks for location permission, and a
 * grant starts the location client and reloads the list.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AllianceListAdapter;
import com.pelritec.academy.been.AllianceListBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acting as its own refresh, load-more and permission listener sends all those events to the
 * methods below, where they share page, opt and noMore.
 */
public class AllianceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.OnLoadMoreListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Set when a page comes back shorter than pageSize or the first page is empty; it stops
     * onLoadMore from requesting more and keeps the footer disabled until onRefresh clears it.
     */
    private boolean noMore;
    /**
     * The one list shared with the adapter: a page 1 response replaces its contents and later
     * pages append to it.
     */
    private List<AllianceListBeen> allianceListBeenList = new ArrayList<>();
    private AllianceListAdapter allianceListAdapter;
    /**
     * 1-based page number of the latest request; onRefresh resets it to 1, onLoadMore increments
     * it and onError steps it back.
     */
    private int page = 1;
    /**
     * Both come from the starting intent's extras: name becomes the title and typeId is sent with
     * every list request.
     */
    private String name, typeId;
    @Bind(R.id.index_alliance_underline_1)
    TextView indexUnderline1;
    @Bind(R.id.index_alliance_underline_2)
    TextView indexUnderline2;
    @Bind(R.id.index_alliance_underline_3)
    TextView indexUnderline3;
    @Bind(R.id.index_alliance_underline_4)
    TextView indexUnderline4;
    @Bind(R.id.all_alliance_filtr_tv)
    TextView all_alliance_filtr_tv;
    @Bind(R.id.default_alliance_filtr_tv)
    TextView default_alliance_filtr_tv;
    @Bind(R.id.good_alliance_filtr_tv)
    TextView good_alliance_filtr_tv;
    @Bind(R.id.distance_alliance_filtr_tv)
    TextView distance_alliance_filtr_tv;
    /**
     * Sort option sent as the opt parameter: 0 for the all tab, 1 default, 2 good and 3 distance,
     * as set in onClick and mirrored by filtrTextColor.
     */
    int opt = 0;//筛选排序方式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_list);
        // Must follow setContentView, since the views are looked up in the content view just set,
        // and initMyView relies on the bound fields.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            typeId = bundle.getString("typeId");
            name = bundle.getString("name");
        }
        initMyView();
    }

    private void initMyView() {
        setTitle(name);
        setStatusBarColor(R.color.login_bar_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadMoreFooter = new LoadMoreFooter(this, recyclerView, this);
        // The footer starts disabled so no load-more fires before the first page returns; the
        // success callback enables it when more pages may exist.
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
        allianceListAdapter = new AllianceListAdapter(this, allianceListBeenList);
        recyclerView.setAdapter(allianceListAdapter);
        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);
        // The first load asks for page 1 with opt 0, since no tab has been clicked yet.
        onRefresh();
    }

    /**
     * 获取联盟列表
     *
     * @param page
     */
    private void getAllianceList(int page, int opt) {
        // The same timestamp goes into both the parameters and the signature, so both must use
        // this one value.
        String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps its keys sorted, so the array built from it for signing lists the
        // parameters in a fixed order whatever the insertion order.
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageNum", page + "");
        treeMap.put("opt", opt + "");
        treeMap.put("typeId", typeId);
        // Latitude and longitude come from the stored settings, which MyLocationListener writes
        // after its first location fix.
        treeMap.put("lat", CommonSettingProvider.getLat(this));
        treeMap.put("lng", CommonSettingProvider.getLog(this));
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp);
        try {
            String mapToArray = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            // The URL must contain "pelritec/api/", because only the part after it is signed. Without
            // that marker, index 1 does not exist and the split throws.
            String sig = ApiSignCheck.makeSig(mapToArray, Api.ALLIANCE_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not itself part of the signed
            // parameters; if signing throws, the stack trace is printed and the request is still
            // sent without a signature field.
            treeMap.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The whole map, signature included, is sent as the JSON body, with the stored token as a
        // header.
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.post(Api.ALLIANCE_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner stops on any response, whether or not the server reports
                        // success.
                        refreshLayout.setRefreshing(false);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The response needs a boolean success key: data holds the page of entries
                        // and message holds the text shown on failure.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            List<AllianceListBeen> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), AllianceListBeen[].class);

                            // An empty first page swaps the list for the no-data image and ends
                            // paging. Example: page 1 returns 0 items, so noDataImg shows, the
                            // list hides and noMore is set.
                            if (list.size() == 0 && page == 1) {
                                noDataImg.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                noMore = true;
                            } else {
                                noDataImg.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // A short page means the server has nothing after it. Example: with
                            // pageSize 10, a page of 7 items sets noMore, while exactly 10 leaves
                            // paging open and the next request may come back empty.
                            if (list.size() < pageSize) {
                                noMore = true;
                            }
                            // Page 1 is a refresh, so the old rows are dropped before the new ones
                            // are added.
                            if (page == 1) {
                                allianceListBeenList.clear();
                            }
                            allianceListBeenList.addAll(list);
                            allianceListAdapter.refreshData(allianceListBeenList);
                            // ENDLESS lets the footer call onLoadMore again, while DISABLED stops
                            // further calls.
                            if (noMore) {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
                            } else {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                            }
                        } else {
                            // When success is false, only the server message is shown; the list,
                            // page and footer are left as they were.
                            ToastUtils.show(AllianceListActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        refreshLayout.setRefreshing(false);
                        // Rolls page back only if no newer request has moved it since this one was
                        // sent, so the next load-more asks for the same page again. Example: page
                        // 3 fails while page is still 3, so page becomes 2 and the next load-more
                        // sends 3 again; page 1 is never decremented.
                        if (page > 1 && AllianceListActivity.this.page == page) {
                            AllianceListActivity.this.page = page - 1;
                        }
                        // FAILED is set even when the failed request was a page 1 refresh.
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab sets opt, recolours the tabs and reloads from page 1 with the new sort.
        switch (view.getId()) {
            case R.id.all_alliance_filtr_tv:
                opt = 0;
                filtrTextColor(opt);
                onRefresh();
                break;
            case R.id.default_alliance_filtr_tv:
                opt = 1;
                filtrTextColor(opt);
                onRefresh();
                break;
            case R.id.good_alliance_filtr_tv:
                opt = 2;
                filtrTextColor(opt);
                onRefresh();
                break;
            case R.id.distance_alliance_filtr_tv:
                opt = 3;
                filtrTextColor(opt);
                // The distance sort needs stored coordinates; if either is empty the list is not
                // reloaded here, and the dialog leads to the reload in onPermissionsGranted.
                if (TextUtils.isEmpty(CommonSettingProvider.getLat(this)) || TextUtils.isEmpty(CommonSettingProvider.getLog(this))) {
                    showRequestPermissionDialog();
                } else {
                    onRefresh();
                }
                break;
        }
    }

    /**
     * 动态设置滤镜文本的颜色
     *
     * @param opt
     */
    private void filtrTextColor(int opt) {
        // Exactly one tab text gets black_1 and exactly one underline view gets the selected
        // background. The all tab (opt 0) pairs with indexUnderline4, opt 1 with indexUnderline1,
        // opt 2 with indexUnderline2, and any other value with indexUnderline3.
        if (opt == 0) {
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
        } else if (opt == 1) {
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
        } else if (opt == 2) {
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
        } else {
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
        }
    }

    /**
     * 请求定位权限对话框
     */
    AlertDialog subDialog;

    /**
     * Builds a fresh dialog on each call and keeps it in subDialog so the button's listener can
     * dismiss it; touching outside the dialog does not close it.
     */
    private void showRequestPermissionDialog() {
        subDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_request_permission, null);
        TextView ensure_request_permission = view.findViewById(R.id.ensure_request_permission);
        // A transparent window background lets the inflated layout's own background show, with
        // 40-pixel side spacing set on the next line.
        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subDialog.setView(view, 40, 0, 40, 0);
        subDialog.setCanceledOnTouchOutside(false);
        subDialog.show();
        ensure_request_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subDialog != null) {
                    subDialog.dismiss();
                }

                // Permission is requested only when either location permission is missing; if both
                // are already granted, the button just dismisses the dialog and neither permission
                // callback runs.
                if (!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 10086 is the request code that both permission callbacks check before
                    // acting.
                    EasyPermissions.requestPermissions(AllianceListActivity.this, "应用需要定位权限", 10086, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Paging state is reset before the request so its callback treats the response as a fresh
        // first page.
        refreshLayout.setRefreshing(true);
        page = 1;
        noMore = false;
        getAllianceList(page, opt);
    }

    @Override
    public void onLoadMore() {
        // Does nothing after the last page; otherwise page is advanced before the request, so
        // onError can roll it back if the request fails.
        if (!noMore) {
            page += 1;
            getAllianceList(page, opt);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Location updates start and the list reloads at once; the reload does not wait for a fix,
        // so it uses whatever coordinates are already stored.
        if (requestCode == 10086) {
            requestLocation();//定位
            onRefresh();//重新加载联盟列表
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == 10086) {
            EasyPermissions.somePermissionPermanentlyDenied(this, list);
        }
    }


    /*******************************
     * 定位功能实现
     ********************************/

    LocationClient locationClient;
    /**
     * Raw coordinates of the first fix, also written to the settings as strings.
     */
    double lat;
    double lng;
    //是否是第一次定位
    private boolean isFirstGetLocation = true;

    /**
     * Creates the client once and reuses it, sets it to report bd09ll coordinates every 1000 ms
     * with address data, and starts it; onDestroy stops it.
     */
    public void requestLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }
        locationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//返回位置语义化信息
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);//开启GPS定位
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Only the first fix is stored; later fixes keep arriving every 1000 ms but change nothing,
     * because isFirstGetLocation stays false.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (isFirstGetLocation) {
                lat = bdLocation.getLatitude();
                lng = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                // Coordinates are saved as strings in the settings, the same source that
                // getAllianceList reads for lat and lng and that onClick checks before the
                // distance sort.
                CommonSettingProvider.setLog(getApplicationContext(), "" + longitude);
                CommonSettingProvider.setLat(getApplicationContext(), "" + latitude);
                CommonSettingProvider.setCity(getApplicationContext(), bdLocation.getCity());
                isFirstGetLocation = false;
            }
            if (bdLocation.getLatitude() != 0) {
                bdLocation.getLongitude();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient exists only after requestLocation has run, hence the null check before
        // stopping it.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

}
