/*
 * Routes the app to the right screen when it is opened. On creation it checks whether the main
 * screen or, failing that, the login screen is the root of a running task and brings that one
 * forward. Otherwise it starts the splash screen. It finishes itself in every case, so it leaves
 * no screen of its own. isExsitActivity resolves a screen class to a component and compares it
 * with the root activity of up to ten running tasks.
 */
package com.pelritec.academy.ui.activity.sso;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.event.GoToSignEvent;
import com.pelritec.academy.ui.activity.SplashActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SSOActivity extends AppCompatActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: the main screen is checked before login, so if both are task roots the main
    // screen wins.
    if(isExsitActivity(this, MainActivity.class)){
      LogUtil.d("main is exist");
      Intent intent = new Intent(this, MainActivity.class);
      // The same flag pair is used in all three branches so that an existing task for the screen
      // is brought to the front and reset if needed, instead of a second copy being stacked.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
      // The event is posted right after startActivity is requested, not after the main screen is
      // visible, so only subscribers already registered on the default bus receive it.
      EventBus.getDefault().post(new GoToSignEvent());
    } else if(isExsitActivity(this, LoginActivity.class)){
      Intent intent = new Intent(this, LoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
      LogUtil.d("login is exist");
    } else {
      LogUtil.d("splash start");
      Intent intent = new Intent(this, SplashActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
    }
    // Runs after every branch, so this activity never stays on the back stack.
    finish();
  }

  /**
   * Returns true only when cls resolves to an activity and is the base (root) activity of one of
   * the tasks returned. For example, if MainActivity sits on top of a task whose root is
   * SplashActivity, the check for MainActivity is false.
   */
  public static boolean isExsitActivity(Context context,Class cls){
    Intent intent = new Intent(context, cls);
    ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
    if (cmpName != null) {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // At most 10 tasks are inspected.
      List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
      Iterator i = taskInfoList.iterator();
      while(i.hasNext()){
        ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo)i.next();
        // ComponentName equality compares both the package name and the class name.
        if(info.baseActivity.equals(cmpName)){
          return true;
        }
      }
    }
    return false;
  }
}
