package com.pelritec.academy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.qq.e.track.GDTTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 闪屏界面
 */
@SuppressLint("NewApi")
public class SplashActivity extends FragmentActivity implements View.OnClickListener {

    private Context context;

    private Intent intent;

    /**
     * 获取活动详情
     * @param activityId 活动id
     */
    public void getActivityDetail(String activityId) {

        // TreeMap keeps keys sorted, so the array passed to mapToArr and the posted JSON always
        // list fields in the same key order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(context));
        treeMap.put("version", "v1");
        treeMap.put("activityId", activityId + "");
        treeMap.put("timestamp", timestamp);
        try {
            // The signature is added only after every other field, so it never signs itself. The
            // path part after "pelritec/api/" is what gets signed. If the URL lacks that segment, [1]
            // throws. If signing fails, the request still goes out, just without a signature.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.post(Api.ACTIVITY_DETAIL).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Map<String, Object> maps = JsonUtil.jsonToMap(response);
                // The response must hold a boolean "success" field. A missing one throws when it
                // is unboxed.
                if ((boolean) maps.get("success")) {
                    ActivityBean activityBean = (ActivityBean) JsonUtil.jsonToBean(JsonUtil.objectToJson(maps.get("data")), ActivityBean.class);
                    // A null activity type throws inside the switch. Types other than "1", "2" and
                    // "3" open nothing.
                    switch (activityBean.getActivityType()) {
                        //网页活动，链接附带学生id
                        case "1":
                            Intent toWebView = new Intent(context, MyWebViewActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("type", 1);
                            bundle1.putBoolean("is_show_share", false);
                            // Appending "" turns a null name into the text "null" rather than a
                            // null extra. The same holds for every `+ ""` below.
                            bundle1.putString("title_name", activityBean.getActivityName() + "");
                            // The link gets "&sid=" appended, so it is expected to already carry a
                            // query string.
                            bundle1.putString("html_data", activityBean.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(context));
                            toWebView.putExtras(bundle1);
                            context.startActivity(toWebView);
                            break;
                        //带分享信息的网页活动
                        case "2":
                            Intent toWebViewShare = new Intent(context, MyWebViewActivity.class);
                            Bundle bundleShare = new Bundle();
                            // type 3 opens the web page with share data, while case "1" uses type
                            // 1. Both keep is_show_share false.
                            bundleShare.putInt("type", 3);
                            bundleShare.putBoolean("is_show_share", false);
                            bundleShare.putString("title_name", activityBean.getActivityName() + "");
                            bundleShare.putString("html_data", activityBean.getActivityLink() + "");
                            bundleShare.putString("reprintLogo", activityBean.getReprintLogo() + "");

                            bundleShare.putString("shareLink", activityBean.getShareLink() + "");
                            bundleShare.putString("reprintBtn", activityBean.getReprintBtn() + "");
                            bundleShare.putString("fontColor", activityBean.getFontColor() + "");
                            bundleShare.putString("introduction", activityBean.getIntroduction() + "");

                            bundleShare.putString("activityId", activityBean.getId() + "");
                            bundleShare.putString("isPrint", activityBean.getIsPrint() + "");
                            bundleShare.putString("shareTitle", activityBean.getTitle() + "");

                            toWebViewShare.putExtras(bundleShare);
                            context.startActivity(toWebViewShare);
                            break;
                        //基本功能
                        case "3":
                            // lx 0 means there is no target. break leaves the switch before
                            // cleanActivity runs.
                            if (activityBean.getLx()==0) {
                                break;
                            }
                            // cleanActivity runs before the student-id check. With no student id,
                            // nothing is opened.
                            cleanActivity();
                            if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(SplashActivity.this))) {
                                return;
                            }
                            //2: 书籍列表或书籍详情
                            if (activityBean.getLx() == 2) {
                                // A book id of -1 opens the book list instead of one book's
                                // details.
                                if (activityBean.getBookId() == -1) {
                                    Intent intent = new Intent(SplashActivity.this, BookShopingListActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, BookDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_book_been", false);
                                bundle.putString("bookName", activityBean.getName());
                                bundle.putLong("bookId", activityBean.getBookId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //1: 首页或课程播放
                            } else if (activityBean.getLx() == 1) {
                                // A course id of -1 sets the to-main flag before opening
                                // MainActivity, instead of playing a course.
                                if (activityBean.getCourseId() == -1) {
                                    CommonSettingProvider.setToMain(SplashActivity.this, true);
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", activityBean.getCourseId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //3: 外链
                            } else if (activityBean.getLx() == 3) {
                                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("title_name", activityBean.getName());
                                // The student id is appended, with "?sid=", only to URLs
                                // containing this marker. All other links pass through unchanged.
                                if (activityBean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                    bundle.putString("html_data", activityBean.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(SplashActivity.this));
                                } else {
                                    bundle.putString("html_data", activityBean.getRediretUrl());
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            //4: 新书介绍 RediretUrl
                            } else if (activityBean.getLx() == 4) {
                                // New-book links open the share-capable web view with a fixed
                                // title.
                                Intent toWebView2 = new Intent(SplashActivity.this, MyWebViewShareBookActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("type", 1);
                                bundle2.putString("title_name", "新书");
                                bundle2.putString("html_data", activityBean.getRediretUrl());
                                toWebView2.putExtras(bundle2);
                                startActivity(toWebView2);
                                break;
                            //月赛
                            }else if (activityBean.getLx() == 5) {
                                if (activityBean.getTourNameId() == -1) {
                                    Intent intent = new Intent(SplashActivity.this, MonthGameListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("purpose", "month");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                }
                                // This runs asynchronously. Navigation happens in the callback,
                                // and this branch falls through to the break below.
                                getMonthGameById(activityBean.getTourNameId());
                            //加盟页
                            }else if (activityBean.getLx() == 6) {
                                // The alliance id is compared as text, so "-1" opens the alliance
                                // index. A null id throws here.
                                if(activityBean.getAllianceId().equals("-1")){
                                    Intent intent = new Intent(SplashActivity.this, AllianceIndexActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                Intent intent = new Intent(SplashActivity.this, AllianceDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("allianceId", activityBean.getAllianceId() + "");
                                bundle.putString("allianceName", activityBean.getAllianceorgName());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                    }
                } else {
                    // Assumes a failed response carries a "message" field. A missing one throws on
                    // toString.
                    ToastUtils.show(SplashActivity.this, maps.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors get only the default callback handling, and nothing is opened.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 根据id获取月赛详情，跳转对应的月赛界面
     */

    private void getMonthGameById(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Signed input here is the map's JSON run through objectToJson again, not the mapToArr
            // form used for activity detail. It covers only studentId and version. The timestamp
            // goes into makeSig but not into the body.
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // id is put after signing, so it is not part of the signed content. Moving it above the
        // signature call changes what gets signed.
        map.put("id", id);
        String json = JsonUtil.objectToJson(map);
        OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        Map<String, Object> maps = JsonUtil.jsonToMap(response);
                        if ((boolean) maps.get("success")) {
                            MonthGameSignUpInfo monthGameSignUpInfo = (MonthGameSignUpInfo) JsonUtil.jsonToBean(JsonUtil.objectToJson(maps.get("data")), MonthGameSignUpInfo.class);
                            // No data, or state 0, means nothing is opened.
                            if (monthGameSignUpInfo == null || monthGameSignUpInfo.getCurrentState() == 0) {
                                return;
                            }
                            Intent intent;
                            // States 1 and 2 open sign-up. Any other non-zero state opens voting.
                            if (monthGameSignUpInfo.getCurrentState() == 1 || monthGameSignUpInfo.getCurrentState() == 2) {
                                intent = new Intent(SplashActivity.this, MonthGameSignUpActivity.class);
                            } else {
                                intent = new Intent(SplashActivity.this, MonthGameVoteingActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("month_game_id", monthGameSignUpInfo.getId());
                            bundle.putString("month_game_name", monthGameSignUpInfo.getName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(SplashActivity.this, maps.get("message").toString());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * @param context 用于加载图片的界面
     * @param url:传递的路径，uri资源uri和网络的http
     * @param img:要显示图片的imageview
     * @param nullimg:占位图资源id
     */
    private void showImg(Activity context, Object url, ImageView img, int nullimg) {

        // A null activity means no image is loaded.
        if (context == null) {
            return;
        }

        try {
            // Glide is called only on the main thread. Calls from other threads, and any exception
            // Glide throws, are silently dropped.
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).placeholder(nullimg).dontAnimate().into(img);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化广点通
     */

    private void initGDTTracker(){
        // The tracker is set up whether or not an IMEI was read. Conversion feedback is sent only
        // when the IMEI is non-empty.
        String imei = SystemUtils.getIMEI(this);
        GDTTracker.init(this, "ANDROID");
        GDTTracker.activateApp(this);
        if (!TextUtils.isEmpty(imei)) {
            setTencentfeedBack(imei);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled. Only the first result is
        // checked, and 555 must match the code used when the permission was requested.
        if(grantResults.length>0) {
            if (requestCode == 555 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                initGDTTracker();
        }

    }
    /**
     * 腾讯信息流广告转化回调接口
     * @param imei 设备IMEI
     */

    private void setTencentfeedBack(String imei) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        map.put("appType", "ANDROID");
        map.put("muid", imei);
        map.put("appid", "APP_ID_PLACEHOLDER");
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MARKETING_FUNNEL_CONV.split("pelritec/api/")[1], timestamp, "APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);

        // Unlike the other requests, this one sends no token header.
        OkGo.post(Api.MARKETING_FUNNEL_CONV)
                .tag(this)
                .cacheKey("splash_data_cache")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // The parsed map is thrown away, and the response has no effect here.
                        JsonUtil.jsonToMap(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }
}
