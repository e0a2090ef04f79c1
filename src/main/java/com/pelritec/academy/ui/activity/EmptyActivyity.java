/*
 * Entry screen for JMLink links with the key pelriTecKaJia. It shows the splash full-screen only
 * when no recent task has MainActivity as its root. When launched with a link URI it reads
 * courseId from it. If a student id is stored, it opens ClassPlayActivity with the link's
 * parameters; otherwise it saves the inviter, course id and course type and sends the user to
 * login. With no URI, or with an unreadable courseId, the activity stays on screen.
 */
package com.pelritec.academy.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.base.BaseActivity;

import java.util.List;

/**
 * 空白的主界面
 */
@JMLinkRouter(keys = {"pelriTecKaJia"})
public class EmptyActivyity extends BaseActivity {
    private long courseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMLinkAPI.getInstance().registerWithAnnotation();
        JMLinkAPI.getInstance().deferredRouter();
        // 获取启动页面来源
        Uri uri = getIntent().getData();
        /*
         * 有引导页情况
         * ii. 冷启动：获取到深度链接后，进入应用前先让用户看一遍引导页
         * ii. 热启动：会自动恢复应用程序在后台时运行，无需引导页
         */
        if (!isExistMainActivity(MainActivity.class)) {
            Log.e("molian", "data ======888888888888========" + isExistMainActivity(MainActivity.class));
            // 显示启动页面
            //全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Window features must be requested before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View.inflate(this, R.layout.activity_splash, null);
            setContentView(R.layout.activity_splash);
        }
        if (uri != null) {
            // parseLong throws when courseId is missing or not numeric; such a link is treated
            // like a launch without link data.
            try {
                courseId = Long.parseLong(uri.getQueryParameter("courseId"));
            } catch (NumberFormatException e) {
                return;
            }

            Log.e("molian", "data ======魔链11111110000000000000000111111======= " + uri + "========" + isExistMainActivity(MainActivity.class));
            if (!TextUtils.isEmpty(CommonSettingProvider.getStudentId(this))) {
                Intent intent = new Intent(this, ClassPlayActivity.class);
                //课程ID
                intent.putExtra("courseId", courseId);
                //是否为直播课 live为直播课，其余为点播课
                intent.putExtra("islive", "live".equals(uri.getQueryParameter("courseType")));
                //invitation 为 0 时为 true
                intent.putExtra("isCurrent", "0".equals(uri.getQueryParameter("invitation")));
                //邀请人的ID
                intent.putExtra("studentId", uri.getQueryParameter("studentId"));
                startActivity(intent);
                // Finishing keeps this screen out of the back stack behind the player.
                finish();
            } else {
                //未登录，跳转登录
                CommonSettingProvider.setInviterId(this, uri.getQueryParameter("studentId"));
                // The id is saved as text, for example 42 becomes "42".
                CommonSettingProvider.setCourseId(this, String.valueOf(courseId));
                CommonSettingProvider.setCourseType(this, uri.getQueryParameter("courseType"));
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * 是否存在 主界面
     *
     * @return 最近的任务中是否有以该 activity 为根的任务
     */
    private boolean isExistMainActivity(Class<?> cls) {
        boolean isExisted = false;
        // When the class does not resolve to an activity in this package, the task check is
        // skipped and the result is false.
        ComponentName mainActivity = new Intent(
                EmptyActivyity.this, cls)
                .resolveActivity(getPackageManager());
        if (mainActivity != null) {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // At most 10 tasks are checked; since Android 5.0 this call returns only tasks the
            // caller may see, such as its own.
            List<ActivityManager.RunningTaskInfo> mTasks = mActivityManager.getRunningTasks(10);
            ActivityManager.RunningTaskInfo task = mTasks.get(0);
            int size = mTasks.get(0).numActivities;
            for (ActivityManager.RunningTaskInfo runningTaskInfo : mTasks) {
                // Only the root activity of each task is compared, so a MainActivity that sits
                // higher in a task is not found.
                if (runningTaskInfo.baseActivity.getClassName().equals(cls.getName())) {
                    isExisted = true;
                    break;
                }
            }
        }
        return isExisted;
    }
}
