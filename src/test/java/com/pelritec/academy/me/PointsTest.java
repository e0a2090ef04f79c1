/*
 * Checks the points pages, buying points and the medal and award screens against records kept by
 * the runner's SERVER. Earned and spent points are read from the two IntegralGetFragment pages
 * after the window is laid out tall, both on a fresh screen and after the screen turns. With the
 * list endpoint offline, the test checks the failure toast and that neither page stays refreshing.
 * A purchase must leave an unpaid order and an unchanged balance. Wearing a medal or an award must
 * leave a "wears" record for that student, while another student's grid shows nothing worn.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.fragment.AwardFragment;
import com.pelritec.academy.ui.fragment.IntegralGetFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 5: points — earned and spent, buying points (unpaid), medals and awards worn. */
@RunWith(AcademyTestRunner.class)
public class PointsTest {

    /** The server's last record of the kind whose fields show these key, value pairs. */
    private static Map<String, Object> record(String kind, Object... kv) {
        // Keeps overwriting found, so the last matching record in list order is returned, and null
        // if none match.
        Map<String, Object> found = null;
        for (Map<String, Object> r : AcademyTestRunner.SERVER.records(kind)) {
            boolean all = true;
            // kv alternates keys and values, and an odd count would index past the end. Both sides
            // are compared through String.valueOf, so a missing field reads as "null" and 3.0
            // matches only a value that also prints "3.0", not 3.
            for (int i = 0; i < kv.length; i += 2) all &= String.valueOf(kv[i + 1]).equals(String.valueOf(r.get(kv[i])));
            if (all) found = r;
        }
        return found;
    }

    private static long integral(String id) {
        // The server holds the balance as a Double; rounding to a long lets it print without a
        // fraction in the expected texts.
        return Math.round((Double) Me.user(id).get("integral"));
    }

    @Test
    public void pointsEarnedAndSpentShowOnTheirPages() {
        String id = Session.signIn();
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_integral_lin);
        FragmentActivity points = Me.next(main);
        // The header must show the same balance the server stores for this student.
        assertTrue(Me.shows(points, "当前积分：" + integral(id) + "积分"));
        earnedAndSpentOnTheirPages(points);
    }

    @Test
    public void pointsPagesKeepTheirListsWhenTheScreenTurns() {
        Session.signIn();
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_integral_lin);
        earnedAndSpentOnTheirPages(Screen.turned(main)); // the system creates the pages again
    }

    private static void earnedAndSpentOnTheirPages(FragmentActivity points) {
        // the window laid out tall, so every row of the short lists is bound
        View window = points.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 6000);
        List<List<String>> pages = new ArrayList<>();
        // Pages are taken in the fragment manager's order: the first IntegralGetFragment is
        // treated as earned and the second as spent. With fewer than two, pages.get throws.
        for (Fragment f : points.getSupportFragmentManager().getFragments()) if (f instanceof IntegralGetFragment) pages.add(Screen.texts(f.getView()));
        List<String> earned = pages.get(0), spent = pages.get(1);
        // The page's own text list is the failure message, so a failing run shows what was bound.
        assertTrue(earned.toString(), row(earned, "注册奖励", "+1000"));
        assertTrue(earned.toString(), row(earned, "签到奖励", "+300"));
        assertFalse(earned.toString(), earned.contains("兑换玫瑰花"));
        assertTrue(spent.toString(), row(spent, "兑换玫瑰花", "-20"));
        assertFalse(spent.toString(), spent.contains("注册奖励"));
    }

    @Test
    public void pointsPagesWithoutNetworkStopRefreshingAndSaySo() {
        Session.signIn();
        // Only integral/getList is cut off, so sign-in and the Me tab still load.
        Screen.offline("integral/getList");
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_integral_lin);
        FragmentActivity points = Me.next(main);
        assertTrue(Screen.until(() -> "网络异常，请稍后重试".equals(Me.toast()), 5000));
        View window = points.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        for (Fragment f : points.getSupportFragmentManager().getFragments()) {
            // After the failure neither points page may still show the refreshing text.
            if (f instanceof IntegralGetFragment) assertFalse(Screen.texts(f.getView()).contains("正在刷新..."));
        }
    }

    /** Whether the page shows a row of this source with exactly this amount. */
    private static boolean row(List<String> page, String from, String amount) {
        // Matches a source text directly followed by its amount, as the row's texts are read in
        // order. For example, [..., "签到奖励", "+300", ...] matches, while the same amount next to
        // another source does not. An empty or one-item list returns false.
        for (int i = 0; i + 1 < page.size(); i++) if (page.get(i).equals(from) && page.get(i + 1).equals(amount)) return true;
        return false;
    }

    @Test
    public void buyingPointsAnswersUnpaidAndTheBalanceStays() {
        String id = Session.signIn();
        long before = integral(id);
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.integral_pay_rel);
        Activity pay = Me.next(main);
        assertTrue(Me.shows(pay, "我的余额：" + before + "积分"));
        assertTrue(Me.shows(pay, "送给老师的玫瑰花,10朵"));
        Me.tap(pay, R.id.alipay_pay_rel);
        assertTrue(Screen.until(() -> "支付失败".equals(Me.toast()), 5000));
        // The order is looked up by student, product and payment type; the double literal 3.0
        // matters because values are compared as text.
        Map<String, Object> order = record("orders", "studentId", id, "productName", "玫瑰花 x10", "paymentType", 3.0);
        assertNotNull(order);
        // A state of 0.0 marks the order as not paid, and the balance must not change.
        assertEquals(0.0, order.get("state"));
        assertEquals(before, integral(id));
    }

    @Test
    public void wearAMedalAndAnAwardForOneself() {
        String id = Session.signIn();
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_medal_rel);
        FragmentActivity medals = Me.next(main);
        GridView grid = medals.findViewById(R.id.gridview_medal);
        View second = grid.getAdapter().getView(1, null, grid); // 签到达人: earned, not worn
        second.findViewById(R.id.type_img).performClick();
        // The putOnMedal button lives in the dialog that the medal click opened, not in the
        // activity.
        Me.tap(Screen.dialog().getWindow().getDecorView(), R.id.putOnMedal);
        assertNotNull(record("wears", "studentId", id, "kind", "medals", "itemId", 2)); // 签到达人, worn by this student
        // A fresh view for position 1 must now show the worn marker, so the adapter reflects the
        // wear.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_yipeidaii).getVisibility());

        Me.tapText(medals, "我的奖章");
        GridView awards = null;
        // The award grid shares the id gridview_medal with the medal grid, so it is looked up
        // inside the AwardFragment's own view; if no AwardFragment exists, awards stays null and
        // the next line throws.
        for (Fragment f : medals.getSupportFragmentManager().getFragments()) if (f instanceof AwardFragment) awards = f.getView().findViewById(R.id.gridview_medal);
        awards.getAdapter().getView(0, null, awards).performClick();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).toString().contains("您因在四月演讲月赛：职场表达表现优异"));
        Me.tap(Screen.dialog().getWindow().getDecorView(), R.id.putOnAward);
        assertNotNull(record("wears", "studentId", id, "kind", "awards", "itemId", 21)); // 演讲金奖

        Me.student("13900139000", null); // 王芳 wears neither
        MainActivity hers = Me.tab(4);
        Me.tap(hers, R.id.my_medal_rel);
        FragmentActivity herMedals = Me.next(hers);
        GridView herGrid = herMedals.findViewById(R.id.gridview_medal);
        // Waits until her grid has more than one item, because position 1 is read next.
        assertTrue(Screen.until(() -> herGrid.getAdapter() != null && herGrid.getAdapter().getCount() > 1, 5000));
        assertEquals(View.GONE, herGrid.getAdapter().getView(1, null, herGrid).findViewById(R.id.iv_yipeidaii).getVisibility());
    }
}
