package com.pelritec.academy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device, package and formatting helpers.
 */
public class SystemUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Epoch milliseconds as yyyy-MM-dd HH:mm.
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static long getimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String getTowDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when v1 is newer than v2, -1 when older,
     * 0 when equal. Missing parts count as 0, so "1.2" equals "1.2.0".
     */
    public static int VersionComparison(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\."), b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True once the user accepted the privacy/login protocol: the "login_protocol" preference holds
     * "1", as the splash and welcome screens store it.
     */
    public static boolean isAcceptLoginProtocol(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login_protocol", Context.MODE_PRIVATE);
        return "1".equals(sp.getString("login_protocol", "0"));
    }

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The device id, or "" where it can't be read (no permission, no telephony).
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Draws the view into a bitmap on white. For a scroll view the whole content is drawn, not only
     * the visible part.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int height = view.getHeight();
        if (view instanceof ScrollView) {
            height = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) height += ((ViewGroup) view).getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
