/*
 * Holds shared constants for image URLs, the draft table and publish types, plus a check for
 * mounted external storage.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.pelritec.academy.R;

public class StateUtils {

    public static String PIC_URL = "http://img.example/Public/upload/";
    //    草稿表名字
    public static String TABLE_NAME = "draft";

    /**
     * 公告类型
     */
    public static int PUBLISH_PUBLIC_TYPE = 1;

    /**
     * 私聊类型
     */
    public static int PUBLISH_PRIVATE_TYPE = 2;

    /**
     * 判断内存卡是否可用
     * @param context
     */
    public static boolean isSDUserd(Context context) {
        String statusSD = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; any other state, including read-only mounting, shows a toast
        // and returns false.
        if (statusSD.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            Toast.makeText(context, R.string.sd_down_checked, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
