/*
 * Shows toasts with a custom layout, keeping one Toast and its TextView in static fields and
 * reusing them so a new message replaces the one on screen. Every overload resolves its text,
 * formatting with String.format where args are given, and ends in the four-argument show. Calls
 * through showGravity, including show(context, text), also check the text for a fixed phrase, then
 * clear the stored login data and open LoginActivity.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.login.LoginActivity;

public class ToastUtils {
    /**
     * Built once on the application context by the four-argument show, and reset to null after a
     * failure so the next call rebuilds it.
     */
    private static Toast mToast;
    /**
     * Message view inside mToast's layout, set together with mToast.
     */
    private static TextView      mTvMsg;

    public ToastUtils() {
    }

    /**
     * 显示Toast
     * @param context 上下文context
     * @param resId   字符串的资源ID
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示Toast
     * @param context  上下文context
     * @param resId    字符串的资源ID
     * @param duration 持续时间参数 Toast.LENGTH_SHORT Toast.LENGTH_LONG
     */
    public static void show(Context context, int resId, int duration) {
        if (context != null) {
            show(context, context.getResources().getText(resId), duration);
        }
    }

    public static void showGravity(Context context, CharSequence text, int gravity) {
        if (context != null) {
            // The toast is shown first, then the phrase check runs on the same text; text must not
            // be null.
            show(context, text, Toast.LENGTH_SHORT, gravity);
            if (text.toString().contains("登录信息失效")) {
                CommonSettingProvider.setStudentIcon(context, "");
                CommonSettingProvider.setStudentId(context, "");
                CommonSettingProvider.setStudentName(context, "");
                CommonSettingProvider.setSaveDate(context, "");
                CommonSettingProvider.setToken(context, "");
                ActivityManager.getInstance().finishAll();
                context.startActivity(new Intent(context,LoginActivity.class));
            }
        }
    }
    /**
     * 显示Toast
     * @param context 上下文context
     * @param text    显示的字符串
     */
    public static void show(Context context, CharSequence text) {
        // A plain String with no extra arguments resolves to this overload rather than the varargs
        // format one, so it gets the login check; the resource-ID overloads skip that check.
        showGravity(context, text, Gravity.BOTTOM);
    }

    /**
     * 显示Toast
     * @param context 上下文context
     * @param resId   字符串的资源ID
     * @param args    String.format时的参数
     */
    public static void show(Context context, int resId, Object... args) {
        if (context != null) {
            show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示Toast
     * @param context 上下文context
     * @param format  字符串
     * @param args    String.format时的参数
     */
    public static void show(Context context, String format, Object... args) {
        if (context != null) {
            // format must be a valid format string; a lone '%' makes String.format throw, and that
            // exception is not caught here.
            show(context, String.format(format, args), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示Toast
     * @param context  上下文context
     * @param resId    字符串的资源ID
     * @param duration 持续时间参数
     * @param args     String.format时的参数
     */
    public static void show(Context context, int resId, int duration, Object... args) {
        if (context != null) {
            show(context, String.format(context.getResources().getString(resId), args), duration);
        }
    }

    /**
     * 显示Toast
     * @param context  上下文context
     * @param format   字符串
     * @param duration 持续时间参数
     * @param args     String.format时的参数
     */
    public static void show(Context context, String format, int duration, Object... args) {
        if (context != null) {
            show(context, String.format(format, args), duration);
        }
    }

    /**
     * 显示Toast
     * @param context  上下文context
     * @param text     显示的字符串
     * @param duration 持续时间参数
     */
    public static void show(Context context, CharSequence text, int duration, int gravity) {

        if (context != null) {
            try {
                Context mAppContext = context.getApplicationContext();
                // 已创建则复用Toast
                if (mToast != null) {
                    // On reuse only gravity changes; the earlier x and y offsets are kept.
                    mToast.setGravity(gravity, mToast.getXOffset(), mToast.getYOffset());
                    mTvMsg.setCompoundDrawables(null, null, null, null);
                    mTvMsg.setText(text);
                } else {
                    // 第一次创建自定义Toast
                    mToast = new Toast(mAppContext);
                    View view = LayoutInflater.from(mAppContext).inflate(R.layout.widget_toast, null);
                    mTvMsg = view.findViewById(R.id.tvMsg);
                    mTvMsg.setText(text);
                    mToast = new Toast(mAppContext);
                    mTvMsg.setCompoundDrawables(null, null, null, null);
                    // 获取尺寸
                    int offsetY = mAppContext.getResources().getDimensionPixelOffset(R.dimen.dp20);
                    mToast.setGravity(gravity, 0, offsetY);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                }
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing mToast forces a rebuild on the next call, and a plain system toast with
                // the requested duration still shows the message.
                mToast = null;
                Toast.makeText(context, text, duration).show();
            }
        }

    }

    public static void show(Context context, CharSequence text, int duration) {
        // Defaults to bottom gravity and, unlike show(context, text), skips the login check.
        show(context, text, duration, Gravity.BOTTOM);
    }
}
