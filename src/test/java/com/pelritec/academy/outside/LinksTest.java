/*
 * Tests how the app handles links and hand-overs from outside. It covers the EmptyActivyity router
 * for course links, a bargain link resolved by the launcher through SplashActivity and
 * MainActivity, and the SSOActivity hand-over. Routers can consult the device's running tasks, so
 * each test sets them with tasks() first. Activities are not launched automatically here: each
 * test reads the started intents with Outside.started and builds the next activity from them
 * itself. Names expected on screen are read from the server's records by index.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.EmptyActivyity;
import com.pelritec.academy.ui.activity.SplashActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.live.KanjiaShareActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.me.SignActivity;
import com.pelritec.academy.ui.activity.sso.SSOActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Links from outside: the course link router, the launcher's link, the sign-on hand-over. */
@RunWith(AcademyTestRunner.class)
public class LinksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's running tasks, by their root activities (the host gives none of its own). */
    private void tasks(Class<?>... roots) {
        // Builds one task per class, with that class as both base and top activity and one
        // activity in it. Called with no classes, it gives an empty list, which the last test uses
        // for a cold start.
        List<ActivityManager.RunningTaskInfo> l = new ArrayList<>();
        for (Class<?> c : roots) {
            ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
            t.baseActivity = t.topActivity = new ComponentName(app, c);
            t.numActivities = 1;
            l.add(t);
        }
        // Replaces the task list reported by the shadow ActivityManager.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(l);
    }

    /**
     * A VIEW intent for the URI, the form in which a browser or launcher hands over a link.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * Reads the name field of the record at a zero-based index; name("courses", 1) is the second
     * course, the one the link with courseId=2 must show.
     */
    private static String name(String kind, int index) {
        return (String) SERVER.records(kind).get(index).get("name");
    }

    @Test
    public void courseLinkOpensTheCourseItNames() {
        Session.signIn();
        tasks(EmptyActivyity.class);
        EmptyActivyity router = Robolectric.buildActivity(EmptyActivyity.class,
                link("pelritec://course?courseId=2&courseType=course&invitation=0&studentId=3")).setup().get();
        // The course id must arrive as a long extra, and the router must finish itself once the
        // course screen is started.
        Intent play = Outside.started(router, ClassPlayActivity.class);
        assertEquals(2L, play.getLongExtra("courseId", 0));
        ClassPlayActivity course = Robolectric.buildActivity(ClassPlayActivity.class, play).setup().get();
        assertTrue(Screen.until(() -> Screen.texts(course).contains(name("courses", 1)), 5000));
        assertTrue(router.isFinishing());

        // A live link with courseId=1 must show the first live's name.
        EmptyActivyity liveRouter = Robolectric.buildActivity(EmptyActivyity.class,
                link("pelritec://course?courseId=1&courseType=live&invitation=1&studentId=3")).setup().get();
        ClassPlayActivity live = Robolectric.buildActivity(ClassPlayActivity.class, Outside.started(liveRouter, ClassPlayActivity.class)).setup().get();
        assertTrue(Screen.until(() -> Screen.texts(live).contains(name("lives", 0)), 5000));
    }

    @Test
    public void courseLinkWithoutACourseIdOpensNothing() {
        Session.signIn();
        tasks(EmptyActivyity.class);
        // Without courseId the router must start nothing.
        EmptyActivyity router = Robolectric.buildActivity(EmptyActivyity.class, link("pelritec://course?courseType=course")).setup().get();
        assertEquals(null, shadowOf(router).getNextStartedActivity());
    }

    @Test
    public void courseLinkWithoutLogInLeadsToLogInThatRegistersTheInvitation() {
        Session.signIn();
        // With the student id and token blank, the router must send the link to LoginActivity
        // instead of the course.
        CommonSettingProvider.setStudentId(app, "");
        CommonSettingProvider.setToken(app, "");
        tasks(EmptyActivyity.class);
        EmptyActivyity router = Robolectric.buildActivity(EmptyActivyity.class,
                link("pelritec://course?courseId=3&courseType=1&invitation=1&studentId=1")).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Outside.started(router, LoginActivity.class)).setup().get();

        // The phone number is a fixed prefix plus a four-digit suffix taken from nanoTime, so
        // repeated runs mostly use a number not yet registered.
        String phone = "1370013" + (System.nanoTime() % 9000 + 1000);
        ((EditText) login.findViewById(R.id.et_login)).setText(phone);
        // The test asks for a code, waits until the server holds one for the number, and types it
        // as the password.
        login.findViewById(R.id.checket_tv).performClick();
        assertTrue(Screen.until(() -> SERVER.lastCode(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_password)).setText(SERVER.lastCode(phone));
        // The protocol box is ticked and given 50 ms before the login tap.
        login.findViewById(R.id.check_protocol).performClick();
        Screen.settle(50);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screen.until(() -> !CommonSettingProvider.getStudentId(app).isEmpty(), 5000));
        String me = CommonSettingProvider.getStudentId(app);
        Map<String, Object> invited = null;
        // The join record for the new student must carry inviter 1 and the third course's name,
        // both taken from the link (studentId=1, courseId=3 maps to index 2).
        for (Map<String, Object> j : SERVER.records("joinIns")) {
            if (me.equals(String.valueOf(j.get("stuId")))) {
                invited = j;
            }
        }
        assertNotNull(invited);
        assertEquals("1", invited.get("inviterId"));
        assertEquals(name("courses", 2), invited.get("courseName"));
    }

    @Test
    public void bargainLinkThroughTheLauncherOpensTheSharedBargain() {
        Session.signIn();
        // The second element of the server's sign-in answer serves as the sharer's uuid in the
        // link.
        String sharer = SERVER.signIn("13900139000")[1];
        Intent view = link("pelritec://bargain?courseId=3&courseType=1&uuid=" + sharer + "&token=t");
        // The manifest must route this link to SplashActivity under default matching.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(target);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // Splash must pass on to MainActivity, which opens the bargain page with the uuid; the
        // page must show the third course and the second user's name.
        Intent toMain = Outside.started(splash, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent bargain = Outside.started(main, KanjiaShareActivity.class);
        assertEquals(sharer, bargain.getStringExtra("uuid"));
        KanjiaShareActivity page = Robolectric.buildActivity(KanjiaShareActivity.class, bargain).setup().get();
        assertTrue(Screen.until(() -> Screen.texts(page).contains(name("courses", 2)), 5000));
        assertTrue(Screen.texts(page).contains(name("users", 1)));
    }

    @Test
    public void signOnHandOverOpensSignInOnTheRunningMainScreen() {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(300);
        // Drains every intent the main screen started on its own, so the later checks see only
        // what the hand-over causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        // With MainActivity running as a task, SSOActivity must make the main screen start
        // SignActivity, start MainActivity itself, and finish.
        tasks(MainActivity.class);
        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class).setup().get();
        assertNotNull(Outside.started(main, SignActivity.class));
        assertNotNull(Outside.started(sso, MainActivity.class));
        assertTrue(sso.isFinishing());

        // With no running tasks, the hand-over must start SplashActivity instead.
        tasks();
        SSOActivity cold = Robolectric.buildActivity(SSOActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(cold).getNextStartedActivity().getComponent().getClassName());
    }
}
