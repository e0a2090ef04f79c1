/*
 * Tests what the scanner does with a decoded text. Before each test it signs in, opens
 * SimpleCaptureActivity from the home scan button, and drains the other activities the main screen
 * started. scanned() calls the activity's private handleResult through reflection, and the checks
 * then go through Outside. A course link must start ClassPlayActivity and finish the scanner, and
 * a coupon link must open MyCouponActivity with the code filled in. Empty, foreign or unknown
 * codes must show a toast and start nothing.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.SimpleCaptureActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Scanning from Home: the camera gives no frames, so a decoded text is handed on as the capture library does. */
@RunWith(AcademyTestRunner.class)
public class ScanTest {
    /**
     * The signed-in student id, used to match the coupon record created by activation.
     */
    private String me;
    private SimpleCaptureActivity scanner;

    @Before
    public void openScannerFromHome() throws Exception {
        me = Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(300);
        main.findViewById(R.id.saomiao_img).performClick();
        scanner = Robolectric.buildActivity(SimpleCaptureActivity.class, Outside.started(main, SimpleCaptureActivity.class)).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the rest the main screen opened (the permission request)
        }
    }

    private void scanned(String text) throws Exception {
        // handleResult is private, so it is made accessible before the call; a 50 ms settle
        // follows each scan.
        Method m = SimpleCaptureActivity.class.getDeclaredMethod("handleResult", String.class);
        m.setAccessible(true);
        m.invoke(scanner, text);
        Screen.settle(50);
    }

    private static String name(int course) {
        return (String) SERVER.records("courses").get(course).get("name");
    }

    /** The row of the list that shows the text (all rows laid out), or null. */
    private static View row(RecyclerView list, String text) {
        // Measures and lays out the list at 1080 by 20000 pixels so that every row of a short list
        // gets a child view. A RecyclerView only creates children for rows that fit its height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Returns the first laid-out child whose texts contain the given text.
        for (int i = 0; i < list.getChildCount(); i++) if (Screen.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void courseCodeOpensItsFirstLesson() throws Exception {
        // courseId=2 must open the second course (index 1) as a lesson, with islive false.
        scanned(SERVER.baseUrl() + "/page/course.html?courseId=2");
        Intent play = Outside.started(scanner, ClassPlayActivity.class);
        assertEquals(2L, play.getLongExtra("courseId", 0));
        assertFalse(play.getBooleanExtra("islive", true));
        assertTrue(scanner.isFinishing());
        ClassPlayActivity course = Robolectric.buildActivity(ClassPlayActivity.class, play).setup().get();
        assertTrue(Screen.until(() -> Screen.texts(course).contains(name(1)), 5000));
    }

    @Test
    public void couponCodeIsPutReadyToActivate() throws Exception {
        // The code comes from the link's couponCode parameter and must be filled in. Activating it
        // must add a coupon record for this student with fromCode VIP2025.
        scanned("https://academy.example/coupon?couponCode=VIP2025");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, Outside.started(scanner, MyCouponActivity.class)).setup().get();
        Screen.settle(300);
        EditText code = coupons.findViewById(R.id.coupon_edit);
        assertEquals("VIP2025", code.getText().toString());
        coupons.findViewById(R.id.activat_tv).performClick();
        assertTrue(Screen.until(() -> "添加成功！".equals(Outside.toast()), 5000));
        assertTrue(SERVER.records("coupons").stream().anyMatch(c -> me.equals(String.valueOf(c.get("studentId"))) && "VIP2025".equals(c.get("fromCode"))));
        RecyclerView list = coupons.findViewById(R.id.my_coupon_recycl);
        assertTrue(Screen.until(() -> row(list, "· 兑换码20元券") != null, 5000));
        assertTrue(Screen.texts(row(list, "· 兑换码20元券")).contains("· 支持对任意书籍使用")); // the code's coupon is for any book
    }

    @Test
    public void nothingReadOrACodeOfNoCourseOpensNothing() throws Exception {
        // An empty text, a code naming no course, and a course id the server lacks each give their
        // own toast. Afterwards nothing has been started and the scanner stays open.
        scanned("");
        assertEquals("扫描失败，请重试", Outside.toast());
        scanned("WIFI:S:academy;T:WPA;P:secret;;"); // a code that names no course
        assertTrue(Screen.until(() -> "无效的二维码".equals(Outside.toast()), 5000));
        scanned(SERVER.baseUrl() + "/page/course.html?courseId=999");
        assertTrue(Screen.until(() -> "记录不存在".equals(Outside.toast()), 5000));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }
}
