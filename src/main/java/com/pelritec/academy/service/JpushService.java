/*
 * Receives JPush broadcasts and branches on the intent action. A custom message has its JSON extra
 * unpacked into sender fields, which are re-sent with the message text as an ordered "talk.to.me"
 * broadcast for in-app receivers. A tapped notification picks its target screen by searching the
 * raw extra string for marker words, in a fixed order, and starts that screen in a new task.
 * Registration, received-notification and rich-push callback actions are only logged, as is any
 * other action.
 */
package com.pelritec.academy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.me.IdeaCommentActivity;
import com.pelritec.academy.ui.activity.topic.TopicDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义广播接收器
 */

public class JpushService extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // content is the message body; extra is a JSON string carrying the sender's fields.
            String content = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // 获取JSONObject
            JSONObject resultJsonObject = null;
            try {
                // All seven keys below must be present: a missing key or an unparsable extra
                // throws JSONException, and then no broadcast is sent.
                resultJsonObject = new JSONObject(extra);
                // ctime,icon,content,name
                String ctime = resultJsonObject.getString("sendTime");
                String icon = resultJsonObject.getString("icon");
                String name = resultJsonObject.getString("name");
                String isVip = resultJsonObject.getString("isVip");
                String vipAppellation = resultJsonObject.getString("vipAppellation");
                String medalIcon = resultJsonObject.getString("medalIcon");
                String medalRemark = resultJsonObject.getString("medalRemark");
                Intent intentMsg = new Intent();
                // The intent names no component, so any receiver registered for this action can
                // receive it.
                intentMsg.setAction("talk.to.me");

                intentMsg.putExtra("icon", icon);
                intentMsg.putExtra("content", content);
                intentMsg.putExtra("ctime", ctime);
                intentMsg.putExtra("name", name);
                intentMsg.putExtra("isVip",isVip);
                intentMsg.putExtra("vipAppellation",vipAppellation);
                intentMsg.putExtra("medalIcon",medalIcon);
                intentMsg.putExtra("medalRemark",medalRemark);
                // Ordered delivery hands the intent to receivers one at a time by priority, so a
                // receiver can abort it before lower-priority ones see it; the null permission
                // means receivers need none.
                context.sendOrderedBroadcast(intentMsg, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的通知");
            // getInt returns 0 when the id is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            String extra = bundle.getString("cn.jpush.android.EXTRA");

            // The checks are substring matches on the raw JSON text, and the first match wins: an
            // extra containing both "feedback" and "liveId" opens feedback, and a marker word
            // inside any value also matches.
            if (!TextUtils.isEmpty(extra) && extra.contains("feedback")) {
                // 打开意见反馈
                Intent i = new Intent(context, IdeaCommentActivity.class);
                // A receiver's context is not an activity, so the new-task flag is needed to start
                // an activity from here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if (!TextUtils.isEmpty(extra) && extra.contains("circles")) {
                // 打开话题详情
                long topicId = 0;
                try {
                    JSONObject resultJsonObject = new JSONObject(extra);
                    // If parsing fails, topicId stays 0 and the topic screen still opens with that
                    // 0; for example "topicId":"57" gives 57.
                    topicId = Long.valueOf(resultJsonObject.getString("topicId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(context, TopicDetailsActivity.class);
                Bundle bundleT = new Bundle();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundleT.putLong("topic_id", topicId);
                i.putExtras(bundleT);
                context.startActivity(i);
            } else if (!TextUtils.isEmpty(extra) && extra.contains("liveId")) {
                // 打开直播课
                long liveId = 0;
                try {
                    JSONObject resultJsonObject = new JSONObject(extra);
                    // If the JSON cannot be read, liveId stays 0 and the player is still started.
                    liveId = Long.valueOf(resultJsonObject.getString("liveId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(context, ClassPlayActivity.class);
                Bundle bundleT = new Bundle();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundleT.putLong("liveId", liveId);
                // The same player serves live and on-demand classes; islive true selects the live
                // path, with liveId as the key.
                bundleT.putBoolean("islive", true);
                bundleT.putInt("live_lx", 1);
                i.putExtras(bundleT);
                context.startActivity(i);

            } else if (!TextUtils.isEmpty(extra) && extra.contains("courseId")) {
                // 打开点播课
                long courseId = 0;
                try {
                    JSONObject resultJsonObject = new JSONObject(extra);
                    courseId = Long.valueOf(resultJsonObject.getString("courseId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(context, ClassPlayActivity.class);
                Bundle bundleT = new Bundle();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundleT.putLong("courseId", courseId);
                // On-demand entry: islive false with sectionId 0 alongside courseId.
                bundleT.putLong("sectionId", 0);
                bundleT.putBoolean("islive", false);
                i.putExtras(bundleT);
                context.startActivity(i);

            } else {
                // Reached when extra is empty or contains none of the marker words.
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotification(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.EXTRA");
    }

    /**
     * Copies bundle into the intent, then adds kv[0] as key and kv[1] as string value for each
     * array passed; NEW_TASK together with MULTIPLE_TASK starts a new task even if one for the
     * activity already exists.
     */
    private void loadNewTaskActivity(Context context, Class<?> to, Bundle bundle, String[]... keyvalue) {
        Intent intent = new Intent(context, to);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        for (String[] kv : keyvalue) {
            intent.putExtra(kv[0], kv[1]);
        }
        context.startActivity(intent);

    }

    private void loadMsgDetails(Context context, Bundle bundle) {
    }

    private void loadActivity(Context context, Bundle bundle, String className, String key_value) {
    }

    private void loadProduct(Context context, Bundle bundle, String extra) {
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int, so it is read with getInt; every other key
            // is read with getString, which yields null for non-string values.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry begins with a newline, so an empty bundle gives an empty string.
        return sb.toString();
    }

}
