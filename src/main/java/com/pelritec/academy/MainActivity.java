/*
 * Hosts the app's bottom tab bar of five fragments and coordinates the app-wide work started from
 * it. onCreate builds the tab titles, registers for EventBus and a broadcast, starts a server
 * update check and a study-time request, and asks for camera, storage and location permissions;
 * init then adds one tab per title. The lifecycle callbacks share static start and end timestamps
 * to measure visible time and hand each span to saveStudyTime. EventBus subscribers and a delayed
 * handler message switch tabs or open screens, and the version check can lead to a dialog, a
 * storage permission request, an APK download and an install intent.
 */
package com.pelritec.academy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pelritec.academy.been.ShareTypeBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.event.GoToSignEvent;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.event.ToNewsListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.ClassListActivity;
import com.pelritec.academy.ui.activity.live.KanjiaShareActivity;
import com.pelritec.academy.ui.activity.me.SignActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.ClassesFragment;
import com.pelritec.academy.ui.fragment.FindFragment;
import com.pelritec.academy.ui.fragment.HomeFragment;
import com.pelritec.academy.ui.fragment.TasksFragment;
import com.pelritec.academy.ui.fragment.UserCenterFragment;
import com.pelritec.academy.utils.ActivityManager;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.MyProvider;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.FragmentTabHost;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a denied startup request, sent with
 * REQUEST_CODE_CAMERA, is reported back to onPermissionsDenied.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Broadcast action this activity listens for. It is a public static field and not final, so
     * mIntentFilter and any sender read whatever value it holds at that moment.
     */
    public static String GO_TO_TABHOST_INDEX = "go_to_tabhost_index";
    private final static int REQUEST_CODE_CAMERA = 112;
    /**
     * Request code for the storage request raised from the update dialog;
     * onRequestPermissionsResult matches it to resume the pending download.
     */
    private static int REQUEST_EXTERNAL_STRONGE = 111;
    /**
     * Latest created instance. onDestroy clears it only if it still points to this object, so an
     * older instance finishing after a newer one has started leaves the newer reference in place.
     */
    private static MainActivity instance;
    /**
     * Start of the current visible span in epoch milliseconds; 0 means no span is open. The field
     * is static, so every instance shares one timer.
     */
    private static long startTime;
    private static long endTime;
    private FragmentTabHost mTabHost;
    private ImageView guideImage;
    private String[] titleArray;
    /**
     * Fragment classes indexed in step with titleArray and tabsImage. init pairs entry i of each
     * array into one tab, so the three arrays must keep the same order and at least as many
     * entries as titleArray.
     */
    private Class fragmentArray[] = {HomeFragment.class, ClassesFragment.class, FindFragment.class, TasksFragment.class, UserCenterFragment.class};
    private int currFragmentIndex;
    private int tabsImage[] = new int[]{R.drawable.tab_home_selector, R.drawable.tab_classs_selector, R.drawable.tab_find_selector, R.drawable.tab_tasks_selector, R.drawable.tab_me_selector};
    private Context mContext;
    /**
     * Holds the launching intent's type extra; the value "1" makes init open the class list on top
     * of the tabs.
     */
    private String type = "";
    /**
     * Time of the first back press of a pending double-press exit; 0 means no press has been
     * recorded yet.
     */
    private long curTime;
    long toClass;

    /**
     * Builds a filter matching only the GO_TO_TABHOST_INDEX action. onCreate registers
     * broadcastReceiver with it and onDestroy unregisters it, so the two calls must stay paired.
     */
    public static IntentFilter mIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GO_TO_TABHOST_INDEX);
        return intentFilter;
    }

    /**
     * Binds the push alias to the given student id and routes the outcome to mTagsCallback, which
     * only logs it.
     */
    private void initJpushAlias(String student) {
        JPushInterface.setAlias(getApplicationContext(), student, mTagsCallback);
    }

    @Override
    public boolean enabledWindowAnimations() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mTabHost = findViewById(R.id.tab_host);
        // setup has to run before addTab: it hands the tab host the fragment manager and the
        // container view in which tab fragments are placed.
        mTabHost.setup(mContext, getSupportFragmentManager(), R.id.container);
        mTabHost.getTabWidget().setDividerDrawable(null);

        // One tab per title. The title string serves as both the tab id and the label, which is
        // why onTabChanged maps ids back to indexes by comparing them with titleArray.
        for (int i = 0; i < titleArray.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(titleArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals(titleArray[0])) {
                    currFragmentIndex = 0;
                } else if (tabId.equals(titleArray[1])) {
                    currFragmentIndex = 1;
                } else if (tabId.equals(titleArray[2])) {
                    currFragmentIndex = 2;
                } else if (tabId.equals(titleArray[3])) {
                    currFragmentIndex = 3;
                } else if (tabId.equals(titleArray[4])) {
                    currFragmentIndex = 4;
                    // The first-task flag guards only the setOnClickListener statement; the guide
                    // image's visibility is not changed here.
                    if (CommonSettingProvider.getIsFirstTask(MainActivity.this))
                    guideImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // count is a field and is never reset, so the first click swaps in the
                            // second guide image, and the second click hides the overlay and
                            // stores that the guide was seen.
                            count++;

                            if (count == 2) {
                                guideImage.setVisibility(View.GONE);
                                CommonSettingProvider.setIsFirstTask(MainActivity.this, false);
                            } else {
                                guideImage.setImageResource(R.drawable.icon_guide_task_b);
                            }
                        }
                    });


                } else if (tabId.equals(titleArray[5])) {
                    currFragmentIndex = 5;
                }
            }
        });
        // A type of "1" from the launching intent opens the class list over the tabs, with
        // isSplash set to true in its extras.
        if (type != null && type.equals("1")) {
            Intent intent = new Intent(mContext, ClassListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSplash", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        JPushInterface.setAlias(this, CommonSettingProvider.getStudentId(this), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        // When the stored to-main flag is set, a message delivered 1500 ms later makes mHandler
        // switch to the class tab and clear the flag.
        if(CommonSettingProvider.getToMain(this))
            mHandler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Handles GO_TO_TABHOST_INDEX broadcasts by reading the tabId extra, which is 0 when absent;
     * every tabId value ends up setting the black_1 status bar color.
     */
    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int tabId = intent.getIntExtra("tabId", 0);
            if (tabId == 4) {
                setStatusBarColor(R.color.black_1);
            } else {
                setStatusBarColor(R.color.black_1);
            }

        }
    };

    /**
     * Inflates one bottom-bar cell and fills it with the icon selector and the title at the same
     * index, so index must be valid in both arrays.
     */
    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_bottom_nav, null);

        ImageView imageView = view.findViewById(R.id.iv_icon);
        imageView.setImageResource(tabsImage[index]);

        TextView textView = view.findViewById(R.id.tv_icon);
        textView.setText(titleArray[index]);

        return view;
    }

    @Override
    protected boolean isShowHeaderBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("test time","onCreate");
        super.onCreate(savedInstanceState);

        // A missing extra leaves type null; init checks for null before comparing it.
        type = getIntent().getStringExtra("type");

        // Titles follow the order of fragmentArray, and their count decides how many tabs init
        // adds.
        titleArray = new String[]{getApplicationContext().getResources()
                .getString(R.string.tab_home_str), getApplicationContext().getResources()
                .getString(R.string.tab_class_str), getApplicationContext().getResources()
                .getString(R.string.tab_find_str), getApplicationContext().getResources()
                .getString(R.string.tab_discover_str), getApplicationContext().getResources()
                .getString(R.string.tab_user_center_str)};
        ActivityManager.getInstance().addActivity(this);


        setContentView(R.layout.activity_main);
        guideImage = findViewById(R.id.cover_guide_1);

        // The launch intent's url extra is posted as a sticky event before register, so
        // registering delivers it straight to the sticky toNewsList subscriber. A missing extra
        // still posts a bean whose uri is null.
        EventBus.getDefault().postSticky(new ShareTypeBean((Uri) getIntent().getParcelableExtra("url")));
        EventBus.getDefault().register(this);
        instance = this;
        // Opens the first visible span; onResume closes it and opens a new one.
        startTime = new Date().getTime();
        this.getSwipeBackLayout().setEnableGesture(false);
        registerReceiver(broadcastReceiver, mIntentFilter());
        initMyView();
        checkServerUpdate();
        calCulateStudyTime();
        // All five permissions are requested together when any of them is missing; a denial comes
        // back through onPermissionsDenied with REQUEST_CODE_CAMERA.
        if (!EasyPermissions.hasPermissions(this, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
                , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            EasyPermissions.requestPermissions(this, "应用需要拍照权限", REQUEST_CODE_CAMERA, "android.permission.CAMERA"
                    , "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"
                    , "android.permission.ACCESS_FINE_LOCATION");
        }
        String studentId = CommonSettingProvider.getStudentId(this);
        initJpushAlias(studentId);

        // Clears the stored inviter id, course type and course id to empty strings each time the
        // activity is created.
        CommonSettingProvider.setInviterId(this, "");
        CommonSettingProvider.setCourseType(this, "");
        CommonSettingProvider.setCourseId(this, "");
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("test time","onResume");

        // Any span still open is closed first and saved if it lasted more than 100 ms; for
        // example, startTime 1000 and now 5000 saves the span 1000 to 5000. startTime is then
        // restarted either way, so a span of 100 ms or less is dropped.
        if(startTime>0){
            endTime = new Date().getTime();
            if (endTime - startTime > 100) {
                saveStudyTime(startTime, endTime);
                endTime = 0;
                startTime = 0;
            }
        }
        startTime = new Date().getTime();


        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        Log.e("test time","onPause");

        // Closes the visible span. After a save startTime is 0, so onStop and onDestroy skip it; a
        // span of 100 ms or less stays open and is measured again by the next callback.
        if(startTime>0){
            endTime = new Date().getTime();
            if (endTime - startTime > 100) {
                saveStudyTime(startTime, endTime);
                endTime = 0;
                startTime = 0;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("test time","onStop");
        // Same closing step as onPause, covering a span that onPause left open because it was too
        // short.
        endTime = new Date().getTime();

        if (startTime > 0 && endTime - startTime > 100){
            saveStudyTime(startTime, endTime);
            startTime = 0;
            endTime = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves any open span with no minimum length, then removes the receiver and the EventBus
        // registration made in onCreate.
        endTime = new Date().getTime();
        Log.e("test time","onDestroy");
        if(startTime>0){
            saveStudyTime(startTime, endTime);
            startTime = 0;
            endTime = 0;
        }
        unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Any ExitAPPEvent posted on the default bus finishes this activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(ExitAPPEvent event) {
        finish();
    }

    /**
     * Shows tab index 1, the ClassesFragment tab; mHandler's delayed message also leads here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainClass(ToMainClassEvent event) {
        mTabHost.setCurrentTab(1);
    }


    /**
     * Sticky subscriber for the bean posted in onCreate. Removing the sticky event first means it
     * is handled once and is not delivered again to a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toNewsList(final ShareTypeBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.uri == null) {
            return;
        }
        // Forwards the courseId, courseType, uuid and token query parameters of the URI; a
        // parameter missing from the query is passed as null.
        Intent intent = new Intent(MainActivity.this, KanjiaShareActivity.class);
        intent.putExtra("courseId", bean.uri.getQueryParameter("courseId"));
        intent.putExtra("courseType", bean.uri.getQueryParameter("courseType"));
        intent.putExtra("uuid", bean.uri.getQueryParameter("uuid"));
        intent.putExtra("token", bean.uri.getQueryParameter("token"));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsList(ToNewsListEvent event) {
        // Shows tab index 2, the FindFragment tab.
        mTabHost.setCurrentTab(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsList(GoToSignEvent event) {
        // Switches to the last tab, index 4, and opens the sign screen over it.
        mTabHost.setCurrentTab(4);
        startActivity(new Intent(this, SignActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses less than 2000 ms apart. With presses at 10000 and 11500 ms, the
        // first stores curTime and shows a toast and the second saves study time and finishes. A
        // second press at 12500 restarts the wait instead, and a gap of exactly 2000 ms matches
        // neither branch.
        if (curTime == 0 || System.currentTimeMillis() - curTime > 2000) {
            curTime = System.currentTimeMillis();
            showToast("再按一次，退出程序");
        } else if (curTime != 0 && System.currentTimeMillis() - curTime < 2000) {
            // The span is closed here because finish follows right after.
            endTime = new Date().getTime();
            saveStudyTime(startTime, endTime);
            finish();
        }
    }

    /**
     * Delegates to the three-argument form, passing this activity.
     */
    private void saveStudyTime(long startTime, long endTime) {
        saveStudyTime(startTime, endTime, this);
    }

    private void saveStudyTime(long startTime, long endTime, Activity activity) {
    }

    /**
     * Posts the student id with fixed version and signature fields to the study-time endpoint,
     * tagged with this activity. It returns without sending a request when no student id is
     * stored.
     */
    private void calCulateStudyTime() {

        Map<String, Object> map = new HashMap<>();
        String student = CommonSettingProvider.getStudentId(this);
        Log.d("cal study", student);
        if (student == null||"".equals(student)) {
            return;
        }
        map.put("studentId", student);
        map.put("version", "v1");
        map.put("signature", "");
        String json = JsonUtil.objectToJson(map);

        String url = Api.CAL_CULATE_STUDY_TIME;
        // The stored token is sent in a token header, and the body is the JSON form of the map.
        PostRequest postRequest = OkGo.post(url).tag(this).upJson(json).headers("token", CommonSettingProvider.getToken(this));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> responMap = JsonUtil.jsonToMap(s);
                boolean success = (boolean) responMap.get("success");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Download URL kept by isUpdate so that onRequestPermissionsResult can start the download once
     * storage access is granted.
     */
    String url;

    /**
     * Asks the server whether a newer build exists. On a successful response with data, it
     * compares sysVersion with the installed version name and shows the update dialog when the
     * comparison returns 1.
     */
    private void checkServerUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "Android");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        String json = JsonUtil.objectToJson(map);

        String url = Api.VERSION_UPDATA;
        PostRequest postRequest = OkGo.post(url).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(json);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> responMap = JsonUtil.jsonToMap(s);
                boolean success = (boolean) responMap.get("success");
                if (success) {
                    Map m = (Map) responMap.get("data");
                    if (m != null) {
                        /* 升级代码 */
                        String svs = m.get("sysVersion").toString();

                        // A missing content or url leaves an empty string, so url is never null at
                        // the check below, and an empty url still reaches isUpdate.
                        String content = "";
                        String url = "";
                        if (m.get("content") != null)// 更新内容
                        {
                            content = m.get("content").toString();
                        }
                        if (m.get("url") != null) //更新地址
                        {
                            url = m.get("url").toString();
                        }
                        // needupdate marks a forced update; when it is true, isUpdate makes the
                        // decline button exit the process.
                        boolean needupdate = (boolean) m.get("needupdate");
                        int cv = SystemUtils.VersionComparison(svs, SystemUtils.getVersionName(MainActivity.this));
                        if (null != url) {
                            if (cv == 1) {//服务器端版本大于本地版本
                                isUpdate(url, content, needupdate);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Shows a non-cancelable dialog, so the user must pick a button. Declining a forced update
     * calls System.exit(0), otherwise it only dismisses. Accepting builds the progress dialog,
     * then downloads at once if write storage is granted, or asks for storage first.
     */
    private void isUpdate(final String url, String content, final boolean needupdate) {
        this.url = url;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        builder.setCancelable(false);
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (needupdate) {
                            System.exit(0);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pBar is only built here; downFile shows it, so the dialog appears once the
                // download actually starts.
                pBar = new ProgressDialog(MainActivity.this);
                pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pBar.setCancelable(true);
                pBar.setCanceledOnTouchOutside(false);
                pBar.setTitle("正在下载");
                pBar.setMax(100);
                pBar.setProgress(0);
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                            REQUEST_EXTERNAL_STRONGE);
                } else {
                    downFile(url);
                }
            }
        });
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_EXTERNAL_STRONGE && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && url != null) {
                downFile(url);
            }
        }
    }

    ProgressDialog pBar;

    /**
     * Shows the progress dialog, deletes any earlier file of the same name in external storage,
     * and fetches url through a file callback given that name.
     */
    private void downFile(final String url) {
        if (pBar != null) {
            pBar.show();
        }

        final File file = new File(Environment.getExternalStorageDirectory(), "vr_update_app");
        if (file.exists()) {
            file.delete();
            Log.e("apk_file", "删除旧apk");
        }

        // Progress and completion callbacks drive pBar; on success the dialog is cancelled and the
        // file is handed to update for installing.
        OkGo.get(url)
                .execute(new FileCallback(file.getName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //下载成功
                        pBar.cancel();
                        update(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度(该回调在主线程,可以直接更新ui)
                        int a = (int) (progress * 100);
                        // progress is a fraction from 0 to 1; for example 0.375 becomes 37 because
                        // the int cast truncates 37.5.
                        pBar.setProgress(a);
                        pBar.setMessage("请稍候" + a + "%...");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (pBar != null) {
                            pBar.dismiss();
                        }
                        showToast("下载失败，请检查网络");
                    }
                });
    }

    /**
     * Opens the downloaded file with the system package installer. From Android N on, a file URI
     * passed in an intent throws an exception, so a content URI from the app's file provider
     * authority is used with a read grant; older versions use the plain file URI.
     */
    void update(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyProvider.getUriForFile(this, "com.pelritec.academy.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Applies only to the startup request; somePermissionPermanentlyDenied checks whether any
        // of the denied permissions was refused permanently.
        if (requestCode == REQUEST_CODE_CAMERA) {
            EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        }
    }

    /**
     * Logs the result of an alias call: codes 0 and 6002 get fixed messages, and any other code is
     * logged as a number.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "推送注册成功";
                    break;

                case 6002:
                    logs = "推送注册失败";
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
            Log.e("标签设置", "alias=" + alias + logs);
        }

    };
    /**
     * Click count for the task guide overlay, shared by every listener set in onTabChanged.
     */
    private int count = 0;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                EventBus.getDefault().post(new ToMainClassEvent());
                CommonSettingProvider.setToMain(MainActivity.this, false);
            }
        }

    };
}
