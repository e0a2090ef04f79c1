/*
 * Sets up process-wide state when the Android app starts: a static handle to itself, the
 * application context, and, once the user has accepted the stored login protocol, the third-party
 * SDKs. init() checks consent first. MobSDK and JMLink then start in any process, while location,
 * maps, push, the HTTP client and the local database start only in the main process. The location
 * listener copies the latest coordinates and address into CommonSettingProvider whenever the
 * address changes. getDaoSession() returns null until initGreenDao() has run through that
 * consented main-process path.
 */
package com.pelritec.academy.application;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.datebase.DaoMaster;
import com.pelritec.academy.datebase.DaoSession;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.mob.MobSDK;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {
    /**
     * Static handle set in onCreate before init(), so other code can reach the instance; it is
     * null before onCreate.
     */
    public static MyApplication _myapplication;
    /**
     * Null until initGreenDao runs, which needs both consent and the main process.
     */
    private DaoSession daoSession;
    /**
     * Static application context, filled at the end of init() whatever the consent state, and
     * lazily by getContext().
     */
    public static Context context;
    private LocationClient mLocClient;
    /**
     * Created together with the instance; initLoaction registers it with the location client.
     */
    public MyLocationListener myListener = new MyLocationListener();


    /**
     * Reads key "login_protocol" from the private prefs file of the same name, defaulting to "0".
     * Only the exact string "1" counts as accepted, so "true" or " 1" read as not accepted.
     */
    private boolean isAcceptLoginProtocol() {
        boolean state = false;
        SharedPreferences sharedPreferences = getSharedPreferences("login_protocol", Context.MODE_PRIVATE); //私有数据
        String lastTime = sharedPreferences.getString("login_protocol", "0");
        Log.e("lastTime:", lastTime);
        if (lastTime.equals("1")) {
            state = true;
        }
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init() so code reached during SDK setup can already use the static
        // instance.
        _myapplication = this;
        init();
    }

    public void init() {

        if (isAcceptLoginProtocol()) {
            MobSDK.init(this, null, null);
            JMLinkAPI.getInstance().setDebugMode(true);
            JMLinkAPI.getInstance().init(getApplicationContext());
        }
        // The consent flag is read from SharedPreferences again here. Secondary processes, e.g.
        // one named package + ":push", skip this block, so these SDKs start only in the main
        // process.
        if (isAcceptLoginProtocol() && isAppMainProcess()) {
            closeAndroidPDialog();
            initLoaction();
            SDKInitializer.initialize(this);
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            // 定制通知样式
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
            // 定制通知样式
            BasicPushNotificationBuilder builder1 = new BasicPushNotificationBuilder(this);
            builder1.notificationFlags = Notification.FLAG_AUTO_CANCEL;
            builder1.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

            // Of the two builders, builder1 is installed as the default: notifications auto-cancel
            // on tap and use the default sound and vibration.
            JPushInterface.setDefaultPushNotificationBuilder(builder1);
            //okhttp配置初始化
            OkGo.init(this);
            try {
                // 60 * 1000 = 60000 ms, one minute for each timeout. Any exception is printed and
                // setup still continues to initGreenDao.
                OkGo.getInstance().debug("okhttp", Level.INFO, true)
                        .setConnectTimeout(60 * 1000)               //全局的连接超时时间
                        .setReadTimeOut(60 * 1000)                  //全局的读取超时时间
                        .setWriteTimeOut(60 * 1000)                 //全局的写入超时时间
                        .setCacheMode(CacheMode.NO_CACHE)           //设置缓存模式，默认 NO_CACHE
                        .setCacheTime(-1)                           //缓存时间，默认永不过期
                        .setRetryCount(3)                           //全局统一超时重连次数，默认为三次，那么最差的情况会请求 4 次(一次原始请求，三次重连请求)，不需要可以设置为 0
                        .setCookieStore(new PersistentCookieStore());  //全局的 Cookie 数据库
            } catch (Exception e) {
                e.printStackTrace();
            }
            initGreenDao();
        }
        // Runs on every path, including without consent, so the static context is usable before
        // the user accepts.
        context = getApplicationContext();

    }

    /**
     * Fills the static field lazily if it is still null, for example when called before init() has
     * finished.
     */
    public Context getContext() {
        if (context == null) {
            context = getApplicationContext();
        }
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate and init() touch them.
        MultiDex.install(this);
    }


    private void initLoaction() {
        // The client is started before the listener is registered and before the options are
        // applied.
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.start();
        mLocClient.registerLocationListener(myListener); //注册监听函数
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setCoorType("gcj02");

//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(180000);

//默认为空串，标识获取当前位置信息。可选值为 all，street等
        option.setAddrType("all");
        // Options take effect from here: a scan span of 180000 ms means one fix every 180 s (3
        // minutes), in gcj02 coordinates and with full address text.
        mLocClient.setLocOption(option);

    }

    private void initGreenDao() {
        // "read.db" is the database file. greenDAO's DevOpenHelper drops and recreates all tables
        // when the schema version rises, so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(getApplicationContext(), "read.db");
        // Opens or creates the file on the calling thread, here the main thread during startup.
        Database db = mHelper.getWritableDb();

        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Returns at once below API level 28.
     */
    private void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            // Failures in either reflective block are printed and ignored, so a missing hidden
            // class or field does not stop startup.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Sets the current ActivityThread's hidden-API warning flag to true so the framework
            // treats that warning as already shown.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The process counts as main when its name equals the package name, ignoring case; an empty
     * name (PID not found) or any exception also yields true. Example: a process named
     * com.pelritec.academy:remote gives false.
     */
    public boolean isAppMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String process = getAppNameByPID(this, pid);
            if (TextUtils.isEmpty(process)) {
                return true;
            } else if (getPackageName().equalsIgnoreCase(process)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes one by one and returns "" when no entry has this PID.
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) return processInfo.processName;
        }
        return "";
    }


    /**
     * An inner class, so it can call getApplicationContext() on the enclosing application.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度，默认值为0.0f

            String city = location.getCity();
            String address = location.getAddrStr();    //获取详细地址信息
            String coorType = location.getCoorType();

            // Writes only when an address is present and differs from the stored one, so repeated
            // fixes at the same address cause no writes. Coordinates are stored as text, e.g. 39.9
            // becomes "39.9".
            if (address != null && !address.equals(CommonSettingProvider.getAddress(getApplicationContext()))) {
                // setLog receives the longitude and setLat the latitude.
                CommonSettingProvider.setLog(getApplicationContext(), longitude + "");
                CommonSettingProvider.setLat(getApplicationContext(), latitude + "");
                CommonSettingProvider.setCity(getApplicationContext(), city);
                CommonSettingProvider.setAddress(getApplicationContext(), address);
            }
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();
        }

    }

}
