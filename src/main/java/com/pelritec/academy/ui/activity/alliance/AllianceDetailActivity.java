/*
 * Shows one organization's details: header info, courses, comments, coupons and activities, each
 * loaded by its own HTTP request keyed on the allianceId extra. onCreate binds the views, and
 * initMyView builds the adapters and listeners. initData then reads the extras and fires the
 * requests, whose callbacks fill the adapters and toggle the empty-state views. Signed POSTs share
 * one TreeMap-based signing routine, while list GETs and coupon claims are signed through
 * SignUtils. Tapping the address starts location: the first fix goes into the static lat/lng, and
 * MyHandler passes it on to map navigation.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AllianceCommentListAdapter;
import com.pelritec.academy.adapter.AllianceCouponAdapter;
import com.pelritec.academy.adapter.AllianceHuodongAdapter;
import com.pelritec.academy.adapter.TeacherCourseAbListAdapter;
import com.pelritec.academy.been.AllianceCommentListBean;
import com.pelritec.academy.been.AllianceListBeen;
import com.pelritec.academy.been.CheckIsCommentResponse;
import com.pelritec.academy.been.CouponListBean;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.HuodongListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.event.PublishRefreshEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.ShowImagesActivity;
import com.pelritec.academy.ui.activity.huodong.HuodongDetailActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.GlideCircleTransfrom;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LocaUtils;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.AbListView;
import com.pelritec.academy.widget.DividerDecoration;
import com.pelritec.academy.widget.ExpandTextView;
import com.pelritec.academy.widget.SpaceDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AllianceDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener, EasyPermissions.PermissionCallbacks {
    /**
     * Token and secret passed to ApiSignCheck.makeSig by every signed POST. They are never put
     * into the request map, so they are not sent as body fields.
     */
    private static final String AppAppToken = "YOUR_APP_TOKEN";
    private static final String AppSecretKey = "YOUR_APP_SECRET";
    @Bind(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @Bind(R.id.ll_view_noComment)
    LinearLayout llViewNoComment;
    /**
     * Holds whichever dialog was shown last, either the permission prompt or the sign-up form.
     * Every dismiss call acts on that latest one.
     */
    AlertDialog subDialog;
    /**
     * Reassigned each time showDialog inflates the form. submitSignUp reads contentEdt, so it
     * depends on showDialog having run first.
     */
    private EditText nameEdt, phoneEdt, contentEdt;
    private AllianceCommentListAdapter allianceCommentAbListAdapter;
    @Bind(R.id.banner_alliance_detail)
    Banner banner;
    @Bind(R.id.isvip_img)
    ImageView isvip_img;
    @Bind(R.id.comment_listview)
    RecyclerView comment_listview;
    @Bind(R.id.ll_lbs_alliance_detail)
    LinearLayout llLbsAllianceDetail;
    @Bind(R.id.show_all_comment_tv)
    TextView show_all_comment_tv;
    @Bind(R.id.fab_edit_topic)
    FloatingActionButton fab_edit_topic;
    int height, width;
    @Bind(R.id.is_recommend_img)
    ImageView isRecommendImg;
    @Bind(R.id.iv_personal_detail)
    ImageView ivPersonalHead;
    @Bind(R.id.rating_alliance_detail)
    RatingBar ratingAllianceDetail;
    @Bind(R.id.scores_alliance_detail)
    TextView scoresAllianceDetail;
    @Bind(R.id.classes_listview)
    AbListView classes_listview;
    @Bind(R.id.ll_cooperate)
    LinearLayout llCooperate;
    @Bind(R.id.ll_view_noCourse)
    LinearLayout llViewNoCourse;
    private TeacherCourseAbListAdapter teacherCourseAbListAdapter;
    /**
     * Backing list shared with teacherCourseAbListAdapter. getDataList appends loaded courses to
     * it and then refreshes the adapter.
     */
    private List<Course> courseList;
    /**
     * Request code passed to EasyPermissions and checked again in both permission callbacks.
     */
    private static final int REQUEST_CODE_LOCATION = 10086;
    private boolean isRequestLocation = false;
    private String allianceId;
    private String allianceName;
    /**
     * Receives message 1 from the location listener and opens navigation to this organization.
     */
    private MyHandler myHandler;
    /**
     * This screen's own detail record. It is assigned only by a successful detail response;
     * bindData and handler message 1 read it.
     */
    AllianceListBeen allianceListBeen;
    private AllianceCouponAdapter couponAdapter;
    /**
     * Also acts as a guard for coupon claims: getCoupon does nothing while this dialog is showing.
     */
    private ProgressDialog progressDialog;
    @Bind(R.id.rv_huodong)
    RecyclerView rvHuodong;
    @Bind(R.id.layout_huodong)
    View huodongLayout;
    private AllianceHuodongAdapter huodongAdapter;
    /**
     * Banner image URLs collected by bindData. For a personal organization, the first URL is used
     * as the round head image instead.
     */
    List<String> imgs = new ArrayList<>();

    /**
     * ButterKnife.bind must come before initMyView, because initMyView configures the bound views.
     * The EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_alliance_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.width = wm.getDefaultDisplay().getWidth();
        initMyView();
        // initData fires the requests. It runs after initMyView so that the coupon and activity
        // adapters already exist when their lists arrive.
        initData();
    }

    /**
     * Sets up the parts of the screen that do not depend on loaded data: title, progress dialog,
     * handler, geocoder, banner, coupon and activity lists, and the click listeners.
     */
    private void initMyView() {
        setTitle("机构详情");
        setStatusBarColor(R.color.login_bar_color);
        progressDialog = new ProgressDialog(this);
        myHandler = new MyHandler(this);
        geoCoder = GeoCoder.newInstance();
        try {
            // Decodes the checked-star drawable only to read its height, then gives the rating bar
            // that height with wrap_content width. A height of 0 leaves the layout params
            // unchanged. The bitmap is recycled once it has been measured.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ratingbar_checked);
            int bitmapHeight = bitmap.getHeight();
            if (bitmapHeight != 0) {
                LinearLayout.LayoutParams ratingLP = (LinearLayout.LayoutParams) ratingAllianceDetail.getLayoutParams();
                ratingLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ratingLP.height = bitmapHeight;
                ratingAllianceDetail.setLayoutParams(ratingLP);
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.isAutoPlay(true);
        // Banner pages advance every 2000 ms while auto play is on. onStart and onStop resume and
        // pause it.
        banner.setDelayTime(2000);
        // This activity handles the click itself, in its onClick method.
        llLbsAllianceDetail.setOnClickListener(this);

        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        // Coupon rows are spaced by 10 dp, converted to pixels for this screen.
        SpaceDecoration itemDecoration = new SpaceDecoration(SystemUtils.dip2px(this, 10));
        itemDecoration.setPaddingHeaderFooter(true);
        rvCoupon.addItemDecoration(itemDecoration);
        couponAdapter = new AllianceCouponAdapter();
        couponAdapter.bindToRecyclerView(rvCoupon);
        // Any child-view click in a coupon row claims that row's coupon through getCoupon.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getCoupon(position);
            }
        });

        rvHuodong.setLayoutManager(new LinearLayoutManager(this));
        // Activity rows are separated by a 1 dp line in R.color.divider_color.
        DividerDecoration huodongDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.divider_color), SystemUtils.dip2px(this, 1));
        huodongDecoration.setDrawLastItem(false);
        rvHuodong.addItemDecoration(huodongDecoration);
        huodongAdapter = new AllianceHuodongAdapter();
        huodongAdapter.bindToRecyclerView(rvHuodong);
        huodongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HuodongListBean.HuodongBean item = huodongAdapter.getItem(position);
                // A finished activity only shows a toast. An open one launches
                // HuodongDetailActivity with the item's id under the "id" extra.
                if(item.is_over){
                    ToastUtils.show(AllianceDetailActivity.this, "活动已结束");
                }else{
                    Intent intent = new Intent(AllianceDetailActivity.this, HuodongDetailActivity.class);
                    intent.putExtra("id", item.id);
                    AllianceDetailActivity.this.startActivity(intent);
                }
            }
        });

        fab_edit_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment screen receives the same allianceId and allianceName that this
                // screen was started with.
                Intent toAddComment =new Intent(AllianceDetailActivity.this,CommentAllianceActivity.class);
                Bundle selectedInfo = new Bundle();
                selectedInfo.putString("allianceId",allianceId);
                selectedInfo.putString("allianceName",allianceName);
                toAddComment.putExtras(selectedInfo);
                startActivity(toAddComment);
            }
        });

        //机构入驻
        llCooperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view with type 1, a title and the course-listing content constant
                // from DefaultValue.
                Intent class_inputIntent = new Intent(AllianceDetailActivity.this, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("title_name","课程入驻");
                bundle.putString("html_data",DefaultValue.INPUT_CLASS_PELRITEC);
                class_inputIntent.putExtras(bundle);
                startActivity(class_inputIntent);
            }
        });
    }

    /**
     * Reads the extras and builds the course and comment lists. It starts the four requests that
     * need an id only when allianceId is non-empty. The coupon and activity lists are requested
     * either way.
     */
    private void initData() {
        Bundle mBundle;
        if (getIntent() != null){
            // getExtras is used without a null check, so the starting intent must carry a bundle.
            mBundle = getIntent().getExtras();
            allianceId = mBundle.getString("allianceId");
            allianceName = mBundle.getString("allianceName");
        }
        // The responses arrive after initData has returned, so courseList and the comment adapter
        // created below already exist when the callbacks use them.
        if(!TextUtils.isEmpty(allianceId)){
            getAllianceListBeenById();
            getDataList();
            getCommentList();
            checkIsComment();
        }

        courseList = new ArrayList<>();
        teacherCourseAbListAdapter = new TeacherCourseAbListAdapter(this, courseList);
        classes_listview.setAdapter(teacherCourseAbListAdapter);

        comment_listview.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(this, R.color.divider_color), SystemUtils.dip2px(this, 1));
        divider.setDrawLastItem(false);
        comment_listview.addItemDecoration(divider);

        allianceCommentAbListAdapter = new AllianceCommentListAdapter(this);
        allianceCommentAbListAdapter.bindToRecyclerView(comment_listview);
        // Child clicks in a comment row are dispatched by view id: the like area, the image and
        // the medal.
        allianceCommentAbListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllianceCommentListBean.Comment item = allianceCommentAbListAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.dianzan_lin: //点赞
                        // Passes the row position so the like response can update that same row in
                        // place.
                        setLike(item.id, position);
                        break;
                    case R.id.comment_img:
                        if(!TextUtils.isEmpty(item.img_urls)){
                            // Image URLs arrive as one comma-separated string. For example,
                            // "a.jpg,b.jpg" opens two pages starting at index 0. A string of only
                            // commas, such as ",", splits into an empty array and opens nothing.
                            String[] urls = item.img_urls.split(",");
                            if(urls.length > 0){

                                Intent mIntent = new Intent(AllianceDetailActivity.this, ShowImagesActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("bundle_pagerno", 0);

                                mBundle.putSerializable("bundle_imageNames", (Serializable) Arrays.asList(urls));
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            }
                        }
                        break;
                    case R.id.rv_award: //点击了勋章
                        // Shows the tapped comment's medal remark and icon in a popup anchored to
                        // the medal view.
                        AwardPopupWindow window = new AwardPopupWindow(AllianceDetailActivity.this, item.medalRemark, item.medalIcon);
                        window.showPopupWindow(view);
                        break;
                }
            }
        });

        // Requested even when allianceId is empty.
        getCouponList();
        getHuodongList();
    }

    /**
     * Fills the header from allianceListBeen and does nothing while it is null. Each
     * call appends the introduction images to imgs again.
     */
    private void bindData() {
        if (allianceListBeen == null){
            return;
        }
        // Copies each introduction image URL in array order. For example, an array of three URLs
        // adds three entries after any already in imgs.
        if (allianceListBeen.getIntroduceImgArr() != null && allianceListBeen.getIntroduceImgArr().length > 0) {
            for (int m = 0; m < allianceListBeen.getIntroduceImgArr().length; m++) {
                imgs.add(allianceListBeen.getIntroduceImgArr()[m]);
            }
        }
        // A personal organization hides the banner but keeps its space (INVISIBLE). It shows the
        // first image as a circular head, or loads an empty path when there are no images.
        if ("个人机构".equals(allianceListBeen.typeName)) {
            banner.setVisibility(View.INVISIBLE);
            ivPersonalHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(imgs.size() > 0 ? imgs.get(0) : "")
                    .transform(new GlideCircleTransfrom(this)).into(ivPersonalHead);
        } else {
            banner.setImages(imgs);                    //设置图片集合
            banner.start();
        }
        ((ExpandTextView) findViewById(R.id.comIntroduce_alliance_detail)).setText(allianceListBeen.getDescription());
        ((TextView) findViewById(R.id.comName_alliance_detail)).setText(allianceListBeen.getOrgName());
        ((TextView) findViewById(R.id.address_alliance_detail)).setText(allianceListBeen.getAddress());

        ((TextView) findViewById(R.id.distance_alliance_detail)).setText(LocaUtils.getDistance(allianceListBeen.getLat(), allianceListBeen.getLng(), CommonSettingProvider.getLat(this), CommonSettingProvider.getLog(this)));
        // isVip is a string compared with "true", so any other value, including "True", hides the
        // VIP badge.
        if (allianceListBeen.getIsVip().equals("true")) { //是vip
            isvip_img.setVisibility(View.VISIBLE);
        } else {
            isvip_img.setVisibility(View.GONE);
        }
        if(allianceListBeen.isRec()){
            isRecommendImg.setVisibility(View.VISIBLE);
        }else{
            isRecommendImg.setVisibility(View.GONE);
        }
        // An average of exactly "0.0" counts as no score: the stars are hidden and a placeholder
        // text is shown. Otherwise, for example, "4.5" sets the rating to 4.5 and the text to
        // "4.5分".
        if (!allianceListBeen.getAvgScore().equals("0.0")) {
            ratingAllianceDetail.setVisibility(View.VISIBLE);
            ratingAllianceDetail.setRating(Float.parseFloat(allianceListBeen.getAvgScore()));
            scoresAllianceDetail.setText(allianceListBeen.getAvgScore() + "分");
        } else {
            ratingAllianceDetail.setVisibility(View.GONE);
            scoresAllianceDetail.setText("暂无评分");
        }
    }
    //获取机构数据
    private void getAllianceListBeenById() {
        // Signing scheme shared by the POST requests here. The parameters go into a TreeMap, so
        // they serialize in key order, here id, studentId, timestamp, version. That JSON, the path
        // suffix, the timestamp, the token and the secret are combined into the signature.
        String path = Api.ALLIANCE_DETAILS_URL;
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("version", "v1");
        treeMap.put("id", allianceId);
        treeMap.put("timestamp", timestamp);
        try {
            String jsonmd5 = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            // Only the path after "pelritec/api/" is signed, e.g. ".../pelritec/api/org/detail" gives
            // "org/detail". The URL constant must contain that marker, or index 1 does not exist.
            String url = Api.ALLIANCE_DETAILS_URL.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(jsonmd5, url, timestamp, AppAppToken, AppSecretKey);
            // The signature is added after signing, so it is not part of the signed content. If
            // makeSig throws, the body is sent without a signature.
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String upJosn = JsonUtil.objectToJson(treeMap);
        //这里直接使用String重载即可获取字符串数据，想要获取其他的自己修改Callback的泛型即可
        OkGo.<String>post(path).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(upJosn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parses the response as a generic map. The data part is re-serialized to JSON and
                // mapped onto AllianceListBeen, and then bindData fills the header.
                Map<?, ?> result = JsonUtil.jsonToMap(s);
                if ((Boolean) result.get("success")) {
                    allianceListBeen = JsonUtil.jsonToBean(JsonUtil.objectToJson(result.get("data")), AllianceListBeen.class);
                    bindData();
                } else {
                    ToastUtils.show(AllianceDetailActivity.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
        // The sign-up button is wired only here. When allianceId is empty this method is never
        // called, so the button does nothing.
        findViewById(R.id.signUp_alliance_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出机构报名的可编辑的对话框
                showDialog();
            }
        });
    }

    //弹出获取地理位置信息的提示框
    private void showRequestPermissionDialog(){
        // Custom prompt shown before the system permission request. An outside touch does not
        // close it; its confirm text does.
        subDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_request_permission, null);
        TextView mTextView = view.findViewById(R.id.ensure_request_permission);

        // A transparent window background lets the inflated layout draw its own shape. setView
        // adds 40 px side insets around it.
        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        subDialog.setView(view, 40, 0, 40, 0);
        subDialog.setCanceledOnTouchOutside(false);
        subDialog.show();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subDialog != null) {
                    subDialog.dismiss();
                }
                // granted permissions are reported through onPermissionsGranted, missing ones are asked for
                EasyPermissions.requestPermissions(AllianceDetailActivity.this, "应用需要定位权限", REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }
    /**
     * Asks whether this student has already commented on the organization, and shows the comment
     * button only if not. A failed response shows the server message and leaves the button as it
     * is.
     */
    private void checkIsComment(){
        String path = Api.ALLIANCE_CHECK_ISCOMMENT_URL;

        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("orgId", allianceId);
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp);
        try {
            String jsonmd5 = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            String url = Api.ALLIANCE_CHECK_ISCOMMENT_URL.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(jsonmd5, url, timestamp, AppAppToken, AppSecretKey);
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String upJosn = JsonUtil.objectToJson(treeMap);
        //这里直接使用String重载即可获取字符串数据，想要获取其他的自己修改Callback的泛型即可
        OkGo.<String>post(path).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(upJosn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                CheckIsCommentResponse response1 = gson.fromJson(s, CheckIsCommentResponse.class);
                if(response1.success){
                    // data true means a comment already exists, so the add button is hidden.
                    // Otherwise it is shown.
                    if(response1.data){
                        //true代表已经评论过了
                        fab_edit_topic.setVisibility(View.GONE);
                    }else{
                        fab_edit_topic.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.show(AllianceDetailActivity.this, response1.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    //弹出一个输入姓名、手机号、咨询内容对话框
    public void showDialog() {
        // Each call builds a new dialog, replacing subDialog and the three input fields.
        subDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.signup_alliance_detail, null);
        ImageView mImageView = view.findViewById(R.id.dismissDialog_signup_detail);
        nameEdt = view.findViewById(R.id.nameEdt_signup_detail);
        phoneEdt = view.findViewById(R.id.phoneEdt_signup_detail);
        contentEdt = view.findViewById(R.id.contentConsult_signup_detail);
        TextView mTextView = view.findViewById(R.id.submit_signup_detail);

        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        subDialog.setView(view, 40, 0, 40, 0);
        subDialog.setCanceledOnTouchOutside(false);
        subDialog.show();
        //关闭对话框
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subDialog != null) {
                    subDialog.dismiss();
                }
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and phone are required, and the consultation text is optional. The form
                // closes as soon as the request is sent, before the server answers.
                if (!TextUtils.isEmpty(nameEdt.getText().toString()) && !TextUtils.isEmpty(phoneEdt.getText().toString())) {
                    submitSignUp(nameEdt.getText().toString(), phoneEdt.getText().toString());
                    if (subDialog != null) {
                        subDialog.dismiss();
                    }
                } else {
                    // Shown when either name or phone is empty; the dialog stays open for
                    // correction.
                    showToast("请输入您的姓名或手机号！");
                }
            }
        });
    }

    /**
     * 提交机构报名信息
     */
    private void submitSignUp(String name, String phone) {
        String path = Api.ALLIANCE_SIGNUP_SUBMIT_URL;

        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("orgId", allianceId);
        treeMap.put("applicantName", "" + name);
        treeMap.put("applicantTel", "" + phone);
        // Consultation content is added only when non-empty, so only then does it become part of
        // the signed parameters.
        if (!TextUtils.isEmpty(contentEdt.getText().toString())) {
            treeMap.put("consultationContent", "" + contentEdt.getText().toString());
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", "" + timestamp);
        //获取sig签名
        try {
            String jsonmd5 = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            String url = Api.ALLIANCE_SIGNUP_SUBMIT_URL.split("pelritec/api/")[1];

            String sign = ApiSignCheck.makeSig(jsonmd5, url, timestamp, AppAppToken, AppSecretKey);
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String upJosn = JsonUtil.objectToJson(treeMap);
        //这里直接使用String重载即可获取字符串数据，想要获取其他的自己修改Callback的泛型即可
        OkGo.<String>post(path).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(upJosn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> result = JsonUtil.jsonToMap(s);
                if ((Boolean) result.get("success")) {
                    ToastUtils.show(AllianceDetailActivity.this, "恭喜您：报名成功！");
                    // By this point subDialog refers to whichever dialog was created most
                    // recently, and that is the one dismissed.
                    if (subDialog != null) {
                        subDialog.dismiss();
                    }
                } else {
                    ToastUtils.show(AllianceDetailActivity.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 获取该机构的机构数据
     */
    private void getDataList() {
        // Loads up to 50 courses from page 1 with an empty name filter. No further pages are
        // requested.
        String path = Api.ALLIANCE_DETAIL_V3;

        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("pageSize", "50");
        treeMap.put("pageNum", "1");
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("allianceOrgId", allianceId);
        treeMap.put("name", "");
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp);
        try {
            String jsonmd5 = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            String url = Api.ALLIANCE_DETAIL_V3.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(jsonmd5, url, timestamp, AppAppToken, AppSecretKey);
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String upJosn = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(path).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(upJosn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> result = JsonUtil.jsonToMap(s);
                if ((Boolean) result.get("success")) {
                    List<Course> courses = JsonUtil.stringToArray(JsonUtil.objectToJson(result.get("data")), Course[].class);
                    // An empty result only reveals the no-course view. Loaded courses are appended
                    // to courseList rather than replacing its contents.
                    if (courses.size() == 0) {
                        llViewNoCourse.setVisibility(View.VISIBLE);
                        return;
                    }
                    courseList.addAll(courses);
                    teacherCourseAbListAdapter.refreshData(courseList);
                } else {
                    ToastUtils.show(AllianceDetailActivity.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Fetches the first page of 10 comments by GET.
     */
    private void getCommentList(){
        JSONObject object = new JSONObject();
        try{
            // JSONObject.put declares JSONException, hence the try. The object is then signed by
            // SignUtils into the query string.
            object.put("orgId", allianceId);
            object.put("studentId", CommonSettingProvider.getStudentId(this));
            object.put("page", 1);
            object.put("per_page",10);
        }catch (Exception e){
            e.printStackTrace();
        }
        OkGo.<String>get(Api.ALLIANCE_COMMENT_LIST + SignUtils.sign2String(object)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public String convertSuccess(Response response)
                            throws Exception {
                        // A non-200 response is reported through showErrorMsg and converted to
                        // null. Gson returns null for a null string, so onSuccess then stops at
                        // the bean check.
                        if (response.code() != 200) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        AllianceCommentListBean bean = gson.fromJson(s, AllianceCommentListBean.class);
                        if (bean == null) {
                            return;
                        }
                        // With no comments, the adapter data is cleared, the empty view is shown
                        // and the show-all link is hidden. Otherwise the adapter data is replaced
                        // and the link is shown.
                        if(bean.data == null || bean.data.size() == 0){
                            show_all_comment_tv.setVisibility(View.GONE);
                            llViewNoComment.setVisibility(View.VISIBLE);
                            allianceCommentAbListAdapter.getData().clear();
                            allianceCommentAbListAdapter.notifyDataSetChanged();
                        }else{
                            show_all_comment_tv.setVisibility(View.VISIBLE);
                            allianceCommentAbListAdapter.setNewData(bean.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                });
    }
    //点赞
    private void setLike(String markId, int position){
        // Toggles the like on one comment. The server's boolean data says whether the comment is
        // now liked, and the row is updated in place rather than reloaded.
        String path = Api.ALLIANCE_COMMENT_LIKE_URL;
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("markId", markId);
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp);
        //获取sig签名
        try {
            String jsonmd5 = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            String url = Api.ALLIANCE_COMMENT_LIKE_URL.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(jsonmd5, url, timestamp, AppAppToken, AppSecretKey);
            treeMap.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String upJosn = JsonUtil.objectToJson(treeMap);
        //这里直接使用String重载即可获取字符串数据，想要获取其他的自己修改Callback的泛型即可
        OkGo.<String>post(path).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(upJosn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> result = JsonUtil.jsonToMap(s);
                if ((Boolean) result.get("success")) {
                    boolean isLike = (boolean) result.get("data");
                    // The row is looked up by the position captured when the like was tapped.
                    AllianceCommentListBean.Comment itemData = allianceCommentAbListAdapter.getItem(position);

                    // For example, like_num 3 becomes 4 with the filled icon when liked, or 2 with
                    // the outline icon when the like is removed. The count text is then rewritten
                    // from like_num.
                    if(isLike){  //点赞成功
                        itemData.like_num = itemData.like_num + 1;
                        ((ImageView)allianceCommentAbListAdapter.getViewByPosition(position, R.id.like_img)).setImageResource(R.drawable.alliance_liked_icon);
                        ToastUtils.show(AllianceDetailActivity.this, "点赞成功");
                    }else{ //取消点赞成功
                        itemData.like_num = itemData.like_num - 1;
                        ((ImageView)allianceCommentAbListAdapter.getViewByPosition(position, R.id.like_img)).setImageResource(R.drawable.alliance_like_icon);
                        ToastUtils.show(AllianceDetailActivity.this, "取消点赞");
                    }
                    ((TextView) allianceCommentAbListAdapter.getViewByPosition(position, R.id.zan_num_tv)).setText(itemData.like_num + "");
                } else {
                    ToastUtils.show(AllianceDetailActivity.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Requests this organization's coupons and replaces the coupon adapter's data with the result.
     */
    private void getCouponList(){
        JSONObject object = new JSONObject();
        try{
            object.put("orgId", allianceId);
            object.put("studentId", CommonSettingProvider.getStudentId(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        OkGo.<String>get(Api.COUPON_LIST + SignUtils.sign2String(object)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public String convertSuccess(Response response)
                            throws Exception {
                        if (response.code() != 200) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body from convertSuccess yields a null bean. The exception thrown
                        // by reading bean.data is caught here, leaving the list unchanged.
                        try{
                            Gson gson = new Gson();
                            CouponListBean bean = gson.fromJson(s, CouponListBean.class);
                            couponAdapter.setNewData(bean.data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                });
    }

    /**
     * While the progress dialog is showing a claim is in flight, so further taps are ignored until
     * onAfter dismisses it.
     */
    private void getCoupon(final int position){
        if(progressDialog.isShowing()){
            return;
        }
        // The coupon id is read when the claim starts. The same position is used again after
        // success to mark the row.
        String id = couponAdapter.getItem(position).id;
        JSONObject object = new JSONObject();
        try{
            object.put("studentId", CommonSettingProvider.getStudentId(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Claims the coupon by POST to the coupon list URL plus "/<id>/do_receive", with the
        // student id signed into the JSON body by SignUtils.
        OkGo.<String>post(Api.COUPON_LIST + "/" + id + "/do_receive").tag(this)
                .upJson(SignUtils.sign2JSON(object))
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressDialog.setMessage("领取中");
                        progressDialog.show();
                    }

                    @Override
                    public String convertSuccess(Response response)
                            throws Exception {
                        if (response.code() != 200) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null string means convertSuccess rejected a non-200 response, so
                        // nothing is marked as received.
                        if (s == null) {
                            return;
                        }
                        DialogUtils.createInfoDialog(AllianceDetailActivity.this, "领取成功");
                        CouponListBean.CouponBean item = couponAdapter.getItem(position);
                        item.is_received = true;
                        try {
                            // The remaining count is kept as a string: "5" becomes "4". A
                            // non-numeric value stays as it is, while the coupon is still marked
                            // received.
                            int num = Integer.parseInt(item.left_number);
                            item.left_number = (num - 1) + "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Redraws only the claimed row so it shows the received state and the new
                        // count.
                        couponAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                });
    }

    /**
     * Shows the activity section only when the list is non-empty. An empty or missing list leaves
     * the section's visibility as it was.
     */
    private void getHuodongList(){
        JSONObject object = new JSONObject();
        try{
            object.put("orgId", allianceId);
            object.put("studentId", CommonSettingProvider.getStudentId(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        OkGo.<String>get(Api.HUODONG_LIST + SignUtils.sign2String(object)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public String convertSuccess(Response response)
                            throws Exception {
                        if (response.code() != 200) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        HuodongListBean bean = gson.fromJson(s, HuodongListBean.class);
                        if (bean == null) {
                            return;
                        }
                        if(bean.data != null && bean.data.size() > 0){
                            huodongLayout.setVisibility(View.VISIBLE);
                            huodongAdapter.setNewData(bean.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_lbs_alliance_detail:
                // The permission prompt appears only when both stored coordinates are empty.
                // Otherwise the one-shot flag is reset, so the next location fix triggers
                // navigation.
                if (TextUtils.isEmpty(CommonSettingProvider.getLat(this)) && TextUtils.isEmpty(CommonSettingProvider.getLog(this))) {
                    showRequestPermissionDialog();
                } else {
                    isFirstGetLocation = true;
                    getMyLocation();
                }
                break;
            case R.id.show_all_comment_tv:
                // Opens the full comment list with the same id and name extras.
                Intent toListIntent = new Intent(AllianceDetailActivity.this, AllianceCommentListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("allianceId",allianceId);
                bundle.putString("allianceName",allianceName);
                toListIntent.putExtras(bundle);
                startActivity(toListIntent);
                break;
        }
    }

    /**
     * Banner image loader. It loads whatever path object the banner holds, centre-cropped, and
     * falls back to R.drawable.img_loading_bg on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //注意：
            //1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
            //2.返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
            //传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
            //切记不要胡乱强转！
            Glide.with(context).load(path).transform(new CenterCrop(AllianceDetailActivity.this)).error(R.drawable.img_loading_bg).into(imageView);

        }
    }

    /**
     * Opens navigation between the two points in the installed map app, or in the web version when
     * the package is absent. An unsupported-navigation exception is only logged. The start and end
     * names are passed with a fixed label prefixed.
     */
    public void openBaiduNative(double stLat, double stLng, double endLat, double endLng, String stName, String endName) {
        LatLng st_latLng = new LatLng(stLat, stLng);
        LatLng end_latLng = new LatLng(endLat, endLng);
        NaviParaOption para = new NaviParaOption().startPoint(st_latLng).endPoint(end_latLng).startName("开始地点" + stName).endName("结束地点" + endName);
        try {
            if (isAvilible(this, "com.baidu.BaiduMap")) {
                BaiduMapNavigation.openBaiduMapNavi(para, this);
            } else {
                openBaiduWeb(stLat, stLng, endLat, endLng);
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException for a
     * missing package, which leaves packageInfo null and the result false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Web navigation is given only the two coordinates, with no place names.
     */
    public void openBaiduWeb(double stLat, double stLng, double endLat, double endLng) {
        LatLng st_latLng = new LatLng(stLat, stLng);
        LatLng end_latLng = new LatLng(endLat, endLng);
        NaviParaOption para = new NaviParaOption().startPoint(st_latLng).endPoint(end_latLng);
        BaiduMapNavigation.openWebBaiduMapNavi(para, this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    /**
     * Created in initMyView and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    //根据经纬度反查地址
    private void myLatLng(LatLng ll) {
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                Log.e("address=3", geoCodeResult.getAddress());
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                Log.e("address=4", "===" + reverseGeoCodeResult.getAddress());
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("找不到该地址");
                }
            }
        });
        //发送请求到百度，说你给我根据这个经纬度对象，找到对应的位置的名字
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        Log.e("address=5", "===");
    }

    /**
     * These are static, so the coordinates are shared by every instance of this screen.
     * MyLocationListener writes them, and MyHandler reads them as the navigation start point.
     */
    static double lat;
    static double lng;
    //开启地图定位功能
    private boolean isFirstGetLocation = true;
    /**
     * Created lazily on first use, then stopped in both onStop and onDestroy.
     */
    LocationClient locationClient;

    /**
     * Each call registers one more MyLocationListener on the client, then configures and starts it
     * through requestLocation.
     */
    private void getMyLocation() {
        // 声明LocationClient类实例并配置定位参数
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
        }

        MyLocationListener myListener = new MyLocationListener();
        // 注册监听函数
        locationClient.registerLocationListener(myListener);
        //请求定位
        requestLocation();
    }

    /**
     * 请求定位，此方法的作用是提供接口供外部调用
     */
    public void requestLocation() {
        // Options are applied before start so the client uses them from the first fix.
        initLocation();
        locationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // With a 1000 ms scan span, the client keeps reporting about once a second until it is
        // stopped. Only the first report after isFirstGetLocation is set is acted on.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts location directly, using whatever isFirstGetLocation currently holds. Only
        // onClick sets it back to true.
        if (requestCode == REQUEST_CODE_LOCATION) {
            isRequestLocation = true;
            getMyLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        }
    }

    /**
     * Acts on a single fix per reset of isFirstGetLocation and ignores the rest.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isFirstGetLocation) {
                // The static fields are written before message 1 is posted, so the handler reads
                // this fix as the start point.
                lat = location.getLatitude();
                lng = location.getLongitude();
                isFirstGetLocation = false;

                if (isRequestLocation) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    String city = location.getCity();
                    isRequestLocation = false;
                }

                // A fix with latitude or longitude exactly 0 is treated as no location and does
                // not trigger navigation.
                if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                    myHandler.sendEmptyMessage(1);

                }
            }
        }
    }

    /**
     * Holds the activity weakly, so a queued message does nothing once the activity has been
     * collected.
     */
    static class MyHandler extends Handler {
        WeakReference<AllianceDetailActivity> mReference;

        public MyHandler(AllianceDetailActivity act) {
            this.mReference = new WeakReference<AllianceDetailActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            final AllianceDetailActivity activity = mReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        AllianceListBeen target = activity.allianceListBeen;
                        // Needs both destination coordinates as non-empty strings. They are parsed
                        // as doubles, for example "31.2" and "121.5". The static lat/lng from the
                        // first fix serve as the start point.
                        if (target != null && !TextUtils.isEmpty(target.getLat()) && !TextUtils.isEmpty(target.getLng())) {
                            activity.openBaiduNative(lat, lng, Double.parseDouble(target.getLat()), Double.parseDouble(target.getLng()), "开始地点", "终点");
                        } else {
                            ToastUtils.show(activity, "经纬度信息不完整");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the handlers may touch views. Type 1 reloads the
     * comment-check state and the comment list. TYPE_ALLIANCE_HUODONG reloads the activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PublishRefreshEvent event) {
        if(event.getType() == 1){
            checkIsComment();
            getCommentList();
        }else if(event.getType() == PublishRefreshEvent.TYPE_ALLIANCE_HUODONG){
            getHuodongList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop.
        banner.startAutoPlay();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Ends the one-second location updates while the screen is hidden. The client is kept, and
        // getMyLocation starts it again.
        banner.stopAutoPlay();
        //页面关闭时释放定位的资源
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the geocoder, and removes the EventBus registration
        // made in onCreate.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
