package com.pelritec.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.RefreshTokenBean;
import com.pelritec.academy.been.SplashBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DeviceUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("NewApi")
public class SplashActivity extends FragmentActivity implements View.OnClickListener {


    private Intent intent;
    private View view;
    private ImageView splashImg;
    private LocationClient mLocClient;
    private Context context;
    private Uri uri;
    private TextView splashTv;
    Timer timer;

    private boolean isShowTimeKeeping = false;
    TimerTask task;
    SplashBeen splashBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the login protocol is accepted, startview is not run from here, so no layout,
        // handler message or next-screen intent exists yet.
        if(!isAcceptLoginProtocol()){
            dialog_login_protocol(savedInstanceState);
        }else {
            startview();
        }
    }

    /**
     * Chooses the next screen into intent: WelcomeActivity if the welcome flag is unset,
     * LoginActivity if the student id or token is empty, and MainActivity if the token was saved
     * today. Otherwise the choice is left to the refreshToken callback.
     */
    private void startview() {
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        splashTv = (TextView) findViewById(R.id.splash_tv);
        splashTv.setOnClickListener(this);
        splashTv.setVisibility(View.GONE);
        splashImg = (ImageView) findViewById(R.id.splash_img);
        splashImg.setOnClickListener(this);
        if (DeviceUtils.isTabletDevice(this)) {
            splashImg.setImageDrawable(getResources().getDrawable(R.drawable.splash_bg_news_tab));
        }
        if (CommonSettingProvider.getWelcome(SplashActivity.this)) {
            // equals is called on the returned values, so a null id or token would throw here
            // rather than go to login.
            if (CommonSettingProvider.getStudentId(this).equals("") || CommonSettingProvider.getToken(this).equals("")) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                String saveTime = CommonSettingProvider.getSavedDate(this);
                String time = DateUtil.getDate_();
                if (!saveTime.equals(time)) {
                    refreshToken();
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url", uri);
                }
            }
        } else {
            intent = new Intent(this, WelcomeActivity.class);
        }
        // Both messages are posted 1000 ms later. what is 0 when there is no student id and -3
        // otherwise.
        if(TextUtils.isEmpty(CommonSettingProvider.getStudentId(this))){
            handler.sendEmptyMessageDelayed(0, 1000);
        }else {
            handler.sendEmptyMessageDelayed(-3,1000);
        }
    }

    private void initLoaction() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.start();
        mLocClient.registerLocationListener(MyApplication._myapplication.myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("gcj02");// 返回的定位结果坐标系为gcj02
        option.setScanSpan(3 * 60 * 1000);// 设置发起定位请求的间隔时间为3分钟
        option.setAddrType("all");// 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
    }

    /**
     * Cancels the countdown, starts whichever intent was chosen, and finishes so Back does not
     * return to the splash screen.
     */
    private void cleanActivity() {
        timer.cancel();
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    boolean isSuccess = false;
    private boolean refreshToken() {
        TreeMap<String, String> treeMap =
                new TreeMap<String, String>();
        // The same timestamp string goes into the signed body and into makeSig, so the two must
        // stay identical.
        String localStr = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("timestamp", "" + localStr);
        treeMap.put("version", "v2");
        String signedStr = null;
        try {
            // The body is signed as the sorted TreeMap entries before signature is added, so the
            // signature never covers itself. The path argument is the URL text after "pelritec/api/".
            // If that marker is missing, index 1 throws, the catch swallows it, and the request is
            // sent without a signature.
            signedStr = ApiSignCheck.makeSig(
                    JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),
                    Api.REFRESH_TOKEN.split("pelritec/api/")[1], localStr,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            treeMap.put("signature", signedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.REFRESH_TOKEN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RefreshTokenBean bean = new Gson().fromJson(s,RefreshTokenBean.class);
                        if (bean.success){
                            // Code 1000 marks an expired token. Both that code and success ==
                            // false send the user to login.
                            if(bean.code == 1000){//token过期
                                isSuccess = false;
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                            }else {
                                isSuccess = true;
                                // The new token is saved with today's date so later launches on
                                // the same day skip the refresh.
                                CommonSettingProvider.setToken(SplashActivity.this, bean.data);
                                CommonSettingProvider.setSaveDate(SplashActivity.this, DateUtil.getDate_());
                                intent = new Intent(SplashActivity.this, MainActivity.class);
                            }
                        }else {
                            isSuccess = false;
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // onError leaves intent as it was.
                        isSuccess = false;
                    }
                });
        return isSuccess;
    }

    private void getSplashBanner(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type","2");//2:闪屏广告
        map.put("version", "v1");
        String str = DateUtil.getcurrentTimeMillis();
        String s = null;
        try {
            s = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)),
                    Api.SPLASH_BANNER_URL.split("pelritec/api/")[1],
                    str, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", s);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.SPLASH_BANNER_URL)
                .tag(this)
                .cacheKey("splash_data_cache")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The response must carry a boolean success field. A missing one throws
                        // when unboxed.
                        if ((Boolean) map.get("success")) {
                            splashBeen = (SplashBeen) JsonUtil.jsonToBean(
                                    JsonUtil.objectToJson(map.get("data")),SplashBeen.class);
                            initData(splashBeen);
                        } else {
                            ToastUtils.show(SplashActivity.this, map.get("message").toString());
                        }
                    }
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((Boolean) map.get("success")) {
                            splashBeen = (SplashBeen) JsonUtil.jsonToBean(
                                    JsonUtil.objectToJson(map.get("data")),SplashBeen.class);
                            initData(splashBeen);
                        } else {
                            ToastUtils.show(SplashActivity.this, map.get("message").toString());
                        }
                    }
                    // Errors are ignored, so no image or countdown is set up from this request.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }



    /**
     * State 1 shows the ad image, counts down from dwellTime in 1000 ms ticks after a 1000 ms
     * delay, and enables clicks on the image. Any other state runs the task after 500 ms every 100
     * ms with a count of 1. A null bean schedules nothing. A TimerTask can be scheduled only once;
     * a second call with the same task throws IllegalStateException.
     */
    private void initData(SplashBeen splashBeen) {
        if(splashBeen != null){
            if(splashBeen.getState() == 1){//有图
                timekeeping = splashBeen.getDwellTime();
                timer.schedule(task,1000,1000);
                isShowTimeKeeping = true;
                if (DeviceUtils.isTabletDevice(this)) {
                    showImg(this,splashBeen.getImg(),splashImg, R.drawable.splash_bg_news_tab);
                }else {
                    showImg(this,splashBeen.getImg(),splashImg,R.drawable.splash_bg_news);
                }
            }else {//无图
                timekeeping = 1;
                timer.schedule(task,500,100);
            }
        }
    }

    /**
     * Remaining countdown. It defaults to 1 and is overwritten in initData.
     */
    private int timekeeping = 1;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_img:
                // Clicks do nothing until an image ad is showing, and nothing when lx is 0.
                if(splashBeen != null && isShowTimeKeeping){
                    if (splashBeen.getLx() == 0){//无事件
                        return;
                    }else{
                        // The next screen is started first, so any ad target opened below sits on
                        // top of it. Without a student id, only the next screen opens.
                        cleanActivity();
                        if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(this))) {
                            return;
                        }
                        if (splashBeen.getLx() == 2) {//书籍
                            // A bookId of -1 opens the shopping list instead of a single book.
                            if (splashBeen.getBookId() == -1) {
                                startActivity(new Intent(this, BookShopingListActivity.class));
                            } else {
                                Intent intent = new Intent(this, BookDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_book_been", false);
                                bundle.putString("bookName", splashBeen.getBookName());
                                bundle.putLong("bookId", splashBeen.getBookId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 1) {//直播课
                            // A courseId of -1 sets the to-main flag and opens MainActivity
                            // instead of a course.
                            if (splashBeen.getCourseId() == -1) {
                                CommonSettingProvider.setToMain(this, true);
                                startActivity(new Intent(this, MainActivity.class));
                            } else {
                                Intent intent = new Intent(this, ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", splashBeen.getCourseId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 3) {
                            Intent intent = new Intent(this, MyWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", splashBeen.getName());
                            // Only links containing this marker get the student id appended as the
                            // sid query parameter.
                            if(splashBeen.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")){ // 指定活动链接附带学生id
                                bundle.putString("html_data", splashBeen.getRediretUrl() +"?sid="+CommonSettingProvider.getStudentId(this));
                            }else bundle.putString("html_data", splashBeen.getRediretUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (splashBeen.getLx() == 4) {//分享链接
                            Intent intent = new Intent(this, MyWebViewShareBookActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", splashBeen.getName());
                            bundle.putString("html_data", splashBeen.getRediretUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (splashBeen.getLx() == 5) {//月赛
                            // A tournamentId of -1 opens the monthly game list with purpose
                            // "month".
                            if (splashBeen.getTournamentId() == -1) {
                                Intent intent = new Intent(this, MonthGameListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("purpose", "month");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                getMonthGameById(splashBeen.getTournamentId());
                            }
                            if (splashBeen.getAllianceorgId() == -1) {
                                new Intent(this, AllianceIndexActivity.class);
                            } else if (splashBeen.getLx() == 6) {
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, AllianceDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("allianceId", "" + splashBeen.getAllianceorgId());
                                bundle.putString("allianceName", splashBeen.getAllianceorgName());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (splashBeen.getLx() == 7) {
                            // An objId of -1 opens the monthly game list; any other id is looked
                            // up by getActivityDetail.
                            if (splashBeen.getObjId() == -1) {
                                startActivity(new Intent(this, MonthGameListActivity.class));
                            } else {
                                getActivityDetail("" + splashBeen.getObjId());
                            }
                        }else if (splashBeen.getLx() == 12) {
                            // lx 12 opens MainActivity with type "1".
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }
}
