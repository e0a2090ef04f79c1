package com.pelritec.academy;

import android.content.Context;

import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.utils.DateUtil;

import org.robolectric.RuntimeEnvironment;

/** A returning student: what LoginActivity stores after a log-in, with a token the server issued. */
public final class Session {
    public static final String PHONE = "13800138000";

    private Session() {
    }

    /**
     * Stores the privacy consent (and starts what the app starts on it), the welcome flag and the
     * seed student's log-in; returns the student id.
     */
    public static String signIn() {
        return signIn(PHONE);
    }

    /** The same for the seed student with this phone. */
    public static String signIn(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("login_protocol", Context.MODE_PRIVATE).edit()
                .putString("login_protocol", "1").commit();
        // As SplashActivity does once the protocol is accepted: the SDKs, OkGo and the database start.
        MyApplication._myapplication.init();
        String[] login = AcademyTestRunner.SERVER.signIn(phone);
        CommonSettingProvider.setWelcome(context, true);
        CommonSettingProvider.setInterested(context, true);
        CommonSettingProvider.setToken(context, login[0]);
        CommonSettingProvider.setStudentId(context, login[1]);
        CommonSettingProvider.setStudentName(context, login[2]);
        CommonSettingProvider.setSaveDate(context, DateUtil.getDate_());
        return login[1];
    }
}
