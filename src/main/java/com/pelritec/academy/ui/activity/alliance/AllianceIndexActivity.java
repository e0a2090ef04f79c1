/*
 * Shows the alliance school screen, with a horizontal header strip of entries above a paged,
 * pull-to-refresh list that can be filtered by all, default, preferred or distance. onCreate binds
 * the views and calls initMyView, which wires both recycler views and loads the header through
 * getIndexAlliance. It then either loads the list at once or first shows a location-permission
 * dialog. Each list load goes from onRefresh or onLoadMore into getAllianceList, which sends a
 * signed POST carrying opt and the page, and whose callback replaces or appends rows and sets the
 * footer. Coordinates from the Baidu location client are stored in CommonSettingProvider and read
 * back into every list request.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AllianceHeaderIndexAdapter;
import com.pelritec.academy.adapter.AllianceListAdapter;
import com.pelritec.academy.been.AllianceIndex;
import com.pelritec.academy.been.AllianceListBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 盟校列表页面
 */
public class AllianceIndexActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.OnLoadMoreListener, EasyPermissions.PermissionCallbacks {


    @Bind(R.id.no_data_img)
    ImageView noDataImg;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Passed to EasyPermissions.requestPermissions and checked in both permission callbacks, so
     * that only this location request's result is acted on.
     */
    private final static int REQUEST_CODE_LOCATION = 10086;
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;  //盟校列表

    /**
     * Shared with allianceListAdapter as its data: a page-1 response clears it, and every
     * successful response appends to it.
     */
    private List<AllianceListBeen> allianceListBeenList = new ArrayList<>();
    /**
     * This is the page number of the last list request sent, less one after a failed load-more.
     * A refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;
    private LoadMoreFooter loadMoreFooter;

    private LinearLayoutManager manager;
    /**
     * Set once the server returns an empty or short page, which makes onLoadMore return early;
     * onRefresh clears it again.
     */
    private boolean noMore;
    private AllianceListAdapter allianceListAdapter;


    @Bind(R.id.index_alliance_underline_1)
    TextView indexUnderline1;
    @Bind(R.id.index_alliance_underline_2)
    TextView indexUnderline2;
    @Bind(R.id.index_alliance_underline_3)
    TextView indexUnderline3;
    @Bind(R.id.index_alliance_underline_4)
    TextView indexUnderline4;

    /**
     * Header entries, replaced on each successful header response; its size decides whether the
     * arrows appear and bounds currentPosition.
     */
    private List<AllianceIndex> allianceIndexList = new ArrayList<>();

    @Bind(R.id.alliance_toLeft)
    ImageView allianceToLeft;  // 向左移动
    @Bind(R.id.alliance_toRight)
    ImageView allianceToRight; // 向右移动
    @Bind(R.id.header_recy)
    RecyclerView headerRecyclerView; //头部产教对应的列表
    /**
     * Number of header entries treated as visible at once: with this many or fewer, the arrows
     * stay hidden.
     */
    public static final int HOR_COUNT_PER_PAGE = 4;
    private int width;
    /**
     * Sent as "opt" in each list request, and starts at 0 so the first load is the unfiltered
     * list.
     */
    int opt =0;  // 全部 0，默认 1，优选 2，距离 3
    private AllianceHeaderIndexAdapter allianceHeaderIndexAdapter;
    @Bind(R.id.default_alliance_filtr_tv)
    TextView default_alliance_filtr_tv;         // 默认
    @Bind(R.id.good_alliance_filtr_tv)
    TextView good_alliance_filtr_tv;           // 优选
    @Bind(R.id.distance_alliance_filtr_tv)
    TextView distance_alliance_filtr_tv;       // 距离
    @Bind(R.id.all_alliance_filtr_tv)
    TextView all_alliance_filtr_tv;            //全部
    /**
     * The header index the arrow buttons last scrolled to; only onViewClicked changes it, so
     * scrolling by finger leaves it unchanged.
     */
    private int currentPosition = 0;
    /**
     * A Handler made with no arguments belongs to the thread that creates the activity, the main
     * thread, so message 0 from the header callback updates the adapter and arrows there.
     */
    @SuppressLint("HandlerLeak")
    private Handler alliance_Handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    allianceHeaderIndexAdapter.refreshData(allianceIndexList);

                    // For example, 3 entries hide both arrows, while 6 entries show only the right
                    // arrow, because the strip starts at its left end.
                    if(allianceIndexList.size() <= HOR_COUNT_PER_PAGE ){
                        allianceToLeft.setVisibility(View.GONE);
                        allianceToRight.setVisibility(View.GONE);
                    }else{
                        allianceToLeft.setVisibility(View.GONE);
                        allianceToRight.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_index);
        ButterKnife.bind(this);
        initMyView();
    }


    private void initMyView() {
        setTitle("产教生态");
        setStatusBarColor(R.color.login_bar_color);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        width = (wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(this, 0));
        // Splits the display width into HOR_COUNT_PER_PAGE equal slots; a 1080 px display with a
        // zero margin gives 270 px per slot.
        width = width/HOR_COUNT_PER_PAGE;

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The footer starts disabled and turns endless only after a full page arrives, so no
        // load-more can fire before the first response.
        loadMoreFooter = new LoadMoreFooter(this, recyclerView, this);
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
        // 加载更多
        allianceListAdapter = new AllianceListAdapter(this, allianceListBeenList);
        recyclerView.setAdapter(allianceListAdapter);
        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager0 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        headerRecyclerView.setLayoutManager(manager0);
        allianceHeaderIndexAdapter = new AllianceHeaderIndexAdapter(this, allianceIndexList);
        headerRecyclerView.setAdapter(allianceHeaderIndexAdapter);
        // 获取头部跳转页面
        getIndexAlliance();

        // 获取定位并获取列表
        if (!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Passing true makes the dialog's confirm button load the list at once, and tells
            // onPermissionsGranted not to load it a second time.
            showRequestPermissionDialog(true);
        }else{
            // Location lookup starts here, but onRefresh builds its request from whatever
            // coordinates CommonSettingProvider already holds at that moment.
            requestLocation();
            onRefresh();
        }


        headerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only strips with more than four entries have arrows: when scrolling stops,
                // canScrollHorizontally(1) false means the right end, (-1) false means the left
                // end, and anywhere else both arrows show.
                if(allianceIndexList.size() > 4) {
                    switch (newState){
                        case RecyclerView.SCROLL_STATE_IDLE: // 0
                            if ( !headerRecyclerView.canScrollHorizontally(1) ) {
                                allianceToLeft.setVisibility(View.VISIBLE);
                                allianceToRight.setVisibility(View.GONE);
                            }else if ( !headerRecyclerView.canScrollHorizontally(-1) ) {
                                allianceToRight.setVisibility(View.VISIBLE);
                                allianceToLeft.setVisibility(View.GONE);
                            }
                            else{
                                allianceToLeft.setVisibility(View.VISIBLE);
                                allianceToRight.setVisibility(View.VISIBLE);

                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: // 1
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING: // 2
                            break;
                    }
                }

                // SCROLL_STATE_IDLE 0 静止
                // SCROLL_STATE_DRAGGING 1 滑动
                // SCROLL_STATE_SETTLING 2 快速滑动
                Log.e("TAG", "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAG", "onScrolled: " );


            }
        });
    }

    /**
     * Fetches the header entries. The parameters go in a TreeMap so they reach the signature in
     * sorted key order, and the signature is added afterwards so it is not part of its own input.
     */
    private void getIndexAlliance(){
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> maprq = new TreeMap<>();
        maprq.put("studentId", CommonSettingProvider.getStudentId(this));
        maprq.put("version", "v1");
        maprq.put("timestamp", timestamp);
        try {
            // Only the part of the URL after "pelritec/api/" is signed. A URL without that segment
            // makes index [1] throw ArrayIndexOutOfBoundsException.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(maprq)),
                    Api.ALLIANCE_INDEX_URL.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            maprq.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        // Serialized after the signing step, so the body carries "signature" only when makeSig
        // succeeded; if makeSig threw, the request goes out without it.
        String json = JsonUtil.objectToJson(maprq);
        PostRequest request = OkGo.post(Api.ALLIANCE_INDEX_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                Map<?, ?> map = JsonUtil.jsonToMap(body);
                // The server's data value is turned back into JSON and parsed as an AllianceIndex
                // array, and the list is cleared first so entries never pile up across responses.
                if ((boolean) map.get("success")) {
                    allianceIndexList.clear();
                    List<AllianceIndex> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), AllianceIndex[].class);
                    // A null parse leaves the list cleared but posts no message, so neither the
                    // adapter refresh nor the arrow update runs.
                    if(list!=null){
                        allianceIndexList.addAll(list);
                        Message message = new Message();
                        message.what = 0;
                        alliance_Handler.sendMessage(message);
                    }
                } else {
                    ToastUtils.show(AllianceIndexActivity.this, map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
            }
        });
    }

    /**
     * 获取盟校列表
     */
    private void getAllianceList(int page1 , int sort) {

        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> maprq = new TreeMap<>();
        maprq.put("pageSize", pageSize + "");
        maprq.put("pageNum", page1 + "");
        maprq.put("opt", sort + "");
        // Coordinates are read when the request is built, from the values MyLocationListener
        // stored on its first fix.
        maprq.put("lat", CommonSettingProvider.getLat(this));   //纬度lat
        maprq.put("lng", CommonSettingProvider.getLog(this));  //经度 lng
        maprq.put("studentId", CommonSettingProvider.getStudentId(this));
        maprq.put("version", "v1");
        maprq.put("timestamp", timestamp);
        try {
            // Signed the same way as the header request, over this URL's part after the api
            // segment.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(maprq)),
                    Api.ALLIANCE_LIST_URL.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            maprq.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(maprq);
        PostRequest request = OkGo.post(Api.ALLIANCE_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json);
        // The callback captures page1, so each response is judged by the page it asked for, even
        // if page has changed since.
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The spinner stops on every response, whether the server reports success or not.
                refreshLayout.setRefreshing(false);
                Map<?, ?> map = JsonUtil.jsonToMap(body);

                if ((boolean) map.get("success")) {
                    List<AllianceListBeen> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), AllianceListBeen[].class);
                    Log.e("TAG", "alliance size onSuccess: " + list.size());
                    // An empty first page swaps the list for the no-data image, while an empty
                    // later page keeps the list visible and only ends paging.
                    if (list.size() == 0 && page1 == 1) {
                        noDataImg.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        noMore = true;
                    }else{
                        noDataImg.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // With a pageSize of 10, a response of 10 rows leaves the footer endless, and
                    // 7 rows or 0 rows set noMore. A final page of exactly 10 keeps loading on,
                    // and the next load-more, which returns 0, then stops it.
                    if (list.size() == 0 || list.size() % pageSize != 0) {
                        noMore = true;
                    }
                    // A page-1 response, after a refresh or a filter change, replaces the rows,
                    // and later pages append to them.
                    if (page1 == 1) {
                        allianceListBeenList.clear();
                    }
                    allianceListBeenList.addAll(list);
                    allianceListAdapter.refreshData(allianceListBeenList);
                    if (noMore) {
                        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
                    } else {
                        loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                    }
                } else {
                    // A server-side failure leaves the rows, noMore and the footer state
                    // unchanged.
                    ToastUtils.show(AllianceIndexActivity.this, map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                refreshLayout.setRefreshing(false);
                // Rolls page back only for a failed load-more that is still the latest one. For
                // example, page 3 fails, page returns to 2, and the next onLoadMore asks for 3
                // again; if a refresh has reset page to 1 in the meantime, nothing changes.
                if (page1 > 1 && page == page1) {
                    page--;
                }
                loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
            }
        });
    }

    /**
     * Each filter tap sets opt, recolors the tabs and reloads from page 1. The distance filter
     * needs stored lat and lng, and without them it opens the permission dialog instead.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.default_alliance_filtr_tv:       // 默认
                opt = 1;
                filtrTextColor(opt);
                onRefresh();
                break;
            case R.id.good_alliance_filtr_tv:          // 优选
                opt = 2;
                filtrTextColor(opt);
                onRefresh();
                break;
            case R.id.distance_alliance_filtr_tv:      // 距离
                opt = 3;
                filtrTextColor(opt);
                if(TextUtils.isEmpty(CommonSettingProvider.getLat(this ))
                        || TextUtils.isEmpty(CommonSettingProvider.getLog(this ))
                        ) {  // 没有定位信息
                    // Opened with onrefresh false, so confirming does not reload, and the reload
                    // waits for onPermissionsGranted; if permission is already held, confirming
                    // only closes the dialog.
                    showRequestPermissionDialog();
                }else{
                    onRefresh();
                }

                break;
            case R.id.all_alliance_filtr_tv:            //全部
                opt = 0;
                filtrTextColor(opt);
                onRefresh();
                break;
        }

    }

    /**
     * Each dialog call builds a new dialog and overwrites this field, so the confirm handler
     * dismisses the latest one.
     */
    private AlertDialog subDialog;

    private void showRequestPermissionDialog() {
        showRequestPermissionDialog(false);
    }

    private void showRequestPermissionDialog(boolean onrefresh) {
        // Kept in the field so that onPermissionsGranted, which runs later, knows whether the
        // confirm button already loaded the list.
        this.onrefresh = onrefresh;
        subDialog = new AlertDialog.Builder(this).create();

        View view1 = View.inflate(this, R.layout.dialog_request_permission, null);
        TextView textView = view1.findViewById(R.id.ensure_request_permission);

        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Transparent window background, with the layout inset by 40 px on the left and right.
        subDialog.setView(view1, 40, 0, 40, 0);

        // Touches outside the dialog do not close it, so the confirm button is the intended way
        // out.
        subDialog.setCanceledOnTouchOutside(false);
        subDialog.show();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( subDialog != null){
                    subDialog.dismiss();
                }
                // On the onrefresh path the list loads before the permission answer, so it appears
                // even if the user denies location.
                if(onrefresh){
                    onRefresh();
                }
                // 获取定位权限
                if (!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.w("获取位置:", EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) +"");
                    // Requests coarse and fine location together, and the result comes back to the
                    // callbacks under REQUEST_CODE_LOCATION.
                    EasyPermissions.requestPermissions(AllianceIndexActivity.this, "应用需要定位权限", REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }

            }
        });

    }

    /**
     * 0 全部，1默认，2优选，其他 距离
     */
    private void filtrTextColor(int type){
        // The selected tab gets black_1 text and the bg_index_alliance underline, and the others
        // get alliance_index_color and the unselected drawable. Underline 4 goes with all, 1 with
        // default, 2 with preferred, and 3 with distance.
        if(type ==0 ){
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));

        }else if(type ==1 ){
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
        }else if(type ==2 ){
            all_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            default_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));
            good_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.black_1));
            distance_alliance_filtr_tv.setTextColor(getResources().getColor(R.color.alliance_index_color));

            indexUnderline4.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
            indexUnderline2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
            indexUnderline3.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
        }else{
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

    @Override
    public void onRefresh() {
        // Shows the spinner itself, because filter taps and permission callbacks call this
        // directly, not only a swipe.
        refreshLayout.setRefreshing(true);
        // Resetting page and noMore lets a list that had reached its last page page again after a
        // reload.
        page = 1;
        noMore = false;
        // 获取盟校列表
        getAllianceList(page ,opt);
    }

    @Override
    public void onLoadMore() {
        // Returning here also keeps page from moving past the last page.
        if (noMore) {       //最后一页
            return;
        }
        page++;
        // 获取盟校列表
        getAllianceList(page ,opt);
    }

    /**
     * Created once and reused by later requestLocation calls, and stopped in onDestroy.
     */
    LocationClient locationClient;

    /**
     * Hold the first fix as doubles, while list requests read the string copies kept in
     * CommonSettingProvider.
     */
    double lat;    //纬度lat
    double lng;  //经度 lng
    /**
     * True when the dialog came from the startup path, whose confirm button already loaded the
     * list.
     */
    private boolean onrefresh = false;
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == REQUEST_CODE_LOCATION) { //定位权限
            requestLocation(); //定位
            // Skips a second load when confirm already loaded; the distance path reloads here
            // instead.
            if(!onrefresh){
                onRefresh();
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            EasyPermissions.somePermissionPermanentlyDenied(this, list);
        }
    }

    /**
     * Each call registers another MyLocationListener on the same client, then applies the options
     * and starts it.
     */
    public void requestLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }
        locationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
//bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
//定位请求的间隔，单位ms
        option.setScanSpan(1000);
//需要地址信息
        option.setIsNeedAddress(true);
//使用gps
        option.setOpenGps(true);
//GPS有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);
//需要地址描述
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * An outer field shared by every listener instance, so only the activity's first fix is
     * stored, whichever listener gets it.
     */
    private boolean isFirstGetLocation = true;

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first callback writes the coordinates and the city, so later fixes never
            // change the stored values during this activity.
            if (isFirstGetLocation) {
//获取纬度信息
                lat = location.getLatitude();
//获取经度信息
                lng = location.getLongitude();
                double latitude = location.getLatitude();//获取纬度
                double longitude = location.getLongitude();//获取经度


                // Stored as decimal strings made by concatenation, which is the form
                // getAllianceList sends.
                CommonSettingProvider.setLog(getApplicationContext(), longitude + "");
                CommonSettingProvider.setLat(getApplicationContext(), latitude + "");
                String city1 = location.getCity(); //获取城市
                CommonSettingProvider.setCity(getApplicationContext(), city1);
                isFirstGetLocation = false;
            }
            if (location.getLatitude() != 0) {
//非零为定位成功
                location.getLongitude();
            }
        }
    }

    /**
     * Steps the header with the arrows. With 6 entries, right goes 0 to 4 and then 4 to 5, which
     * hides the right arrow, and left goes 5 to 1 and then 1 to 0, which hides the left arrow.
     */
    @OnClick({R.id.alliance_toLeft, R.id.alliance_toRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alliance_toLeft:    // 向左
                // From the last index, the left arrow steps back by four at once so that
                // scrollToPosition brings the start of the previous window into view.
                if(currentPosition == allianceIndexList.size() -1)               {
                    currentPosition = currentPosition -4;
                }else{
                    currentPosition = currentPosition -1;
                }
                allianceToRight.setVisibility(View.VISIBLE);
                headerRecyclerView.scrollToPosition(currentPosition);
                Log.e("TAG", "scroll left : " + currentPosition);
                if(currentPosition == 0){
                    allianceToLeft.setVisibility(View.GONE);
                }
                break;
            case R.id.alliance_toRight:     // 向右
                // Right does nothing once currentPosition is already at the last entry.
                if(currentPosition ==allianceIndexList.size() -1 ) {
                    return;
                }
                if(currentPosition ==0 ) {
                    // The first right step jumps from 0 to 4, the first entry beyond the four
                    // shown at the start.
                    currentPosition = currentPosition+4;
                }
                else{
                    currentPosition = currentPosition + 1;
                }
                headerRecyclerView.scrollToPosition(currentPosition);
                Log.e("TAG", "scroll right : " + currentPosition);

                allianceToLeft.setVisibility(View.VISIBLE);
                if(currentPosition ==allianceIndexList.size() -1){
                    allianceToRight.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when requestLocation never ran; otherwise stopping ends the repeating updates
        // started with a 1000 ms scan span.
        if ( locationClient !=null){
            locationClient.stop();
        }
    }
}
