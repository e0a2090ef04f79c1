/*
 * Robolectric tests of the monthly contests, each signed in as the default student. The contest
 * helpers open the contest list from the home tab's hot activities and tap a contest by name.
 * Which screen opens, sign-up or voting, depends on that contest's state. Tests then check toasts
 * and screen texts, and read the shared SERVER's works and orders to confirm that sign-ups, votes
 * and failed payments were stored as expected.
 */
package com.pelritec.academy.games;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.PayActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.ui.activity.monthgame.MyCertificateActivity;
import com.pelritec.academy.ui.activity.monthgame.RanklingListActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Monthly contests: the list, signing up, voting and searching works, my contests and ranking, the contest certificate. */
@RunWith(AcademyTestRunner.class)
public class MonthGameTest {
    @Before
    public void signIn() {
        Session.signIn();
    }

    /** Home, "more" of the hot activities, the month tab: the server's contests; one opens by its state. */
    private static Activity contest(String name) {
        // The app picks the activity from the contest's state, so callers check its class.
        return Ui.next(contestTapped(name));
    }

    /** The contest list, after a tap on the contest of that name. */
    private static Activity contestTapped(String name) {
        MonthGameListActivity list = Ui.open(Ui.tab(0), R.id.show_more_hot_activity);
        // Switches the list to the month filter before looking for the contest.
        list.findViewById(R.id.head_month_filtr_tv).performClick();
        Ui.see(list, name);
        Ui.tap(list, name);
        return list;
    }

    /**
     * Ids come back from the stored records as doubles, so 1 reads as "1.0"; the prefix "1." finds
     * id 1 but not 10, whose "10.0" lacks it.
     */
    private static Map<String, Object> work(String tournamentId, String stuId) {
        for (Map<String, Object> w : SERVER.records("works")) {
            if (String.valueOf(w.get("tournamentId")).startsWith(tournamentId + ".") && String.valueOf(w.get("stuId")).startsWith(stuId + ".")) return w;
        }
        return null;
    }

    @Test
    public void signUpForAContestOnce() {
        Activity signUp = contest("六月技能月赛：我的职业梦想");
        assertTrue(signUp instanceof MonthGameSignUpActivity);
        Ui.see(signUp, "面向全体学员的月度技能赛事。");
        Ui.see(signUp, "报名投稿");
        signUp.findViewById(R.id.game_apply_tv).performClick();
        Ui.toast("报名成功");
        // The work of contest 1 by student 1 exists only once the sign-up has succeeded.
        Map<String, Object> w = work("1", "1");
        assertNotNull(w);
        assertEquals(0.0, w.get("state"));
        // A second press must be refused instead of storing a second work.
        signUp.findViewById(R.id.game_apply_tv).performClick();
        Ui.toast("您已报名该赛事");
    }

    @Test
    public void voteForAWorkAndSearchTheWorks() {
        Activity vote = contest("五月设计月赛：校园海报");
        assertTrue(vote instanceof MonthGameVoteingActivity);
        Ui.see(vote, "五月设计月赛：校园海报（人气投票）");
        Ui.see(vote, "No.2  王芳");
        // The count is read before the vote, so the wait below can expect exactly one more.
        double before = (Double) work("2", "2").get("voteNum");
        Ui.row(vote, "No.2  王芳").findViewById(R.id.state_tv).performClick();
        // The vote reaches the server asynchronously, so the test waits up to five seconds for the
        // stored count to rise by one.
        assertTrue(Screen.until(() -> (Double) work("2", "2").get("voteNum") == before + 1, 5000));
        Ui.see(vote, "121票");
        ((EditText) vote.findViewById(R.id.search_works_edit)).setText("张伟");
        // Typing alone starts the search; the test waits for a work that does not match the name
        // to leave the list.
        assertTrue(Screen.until(() -> Ui.find(vote.getWindow().getDecorView(), "No.2  王芳") == null, 5000));
        Ui.see(vote, "No.3  张伟");
    }

    @Test
    public void typingASearchKeepsTheKeyboardOpenUntilItsSearchKey() {
        Activity vote = contest("五月设计月赛：校园海报");
        EditText search = vote.findViewById(R.id.search_works_edit);
        InputMethodManager keyboard = (InputMethodManager) vote.getSystemService(Context.INPUT_METHOD_SERVICE);
        search.requestFocus();
        keyboard.showSoftInput(search, 0);
        search.append("张");
        search.append("伟");
        // Typing two characters must not close the keyboard; only the keyboard's search action
        // does.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void contestScreensKeepTheirListsWhenThePhoneTurns() {
        // The voting screen and my contests are each turned before their lists are checked, so
        // their rows must still be there afterwards.
        Activity vote = Screen.turned(contestTapped("五月设计月赛：校园海报"));
        Ui.see(vote, "No.2  王芳");
        MainActivity me = Ui.tab(4);
        me.findViewById(R.id.my_month_game_rel).performClick();
        Activity mine = Screen.turned(me);
        Ui.see(mine, "五月设计月赛：校园海报");
        Ui.see(mine, "第1名");
    }

    @Test
    public void myContestsOpenTheRanking() {
        Activity mine = Ui.open(Ui.tab(4), R.id.my_month_game_rel);
        Ui.see(mine, "五月设计月赛：校园海报");
        Ui.see(mine, "第1名");
        Ui.tap(mine, "四月演讲月赛：职场表达");
        RanklingListActivity ranking = Ui.next(mine);
        Ui.see(ranking, "王芳");
        Ui.see(ranking, "李明");
    }

    @Test
    public void myContestsStopRefreshingWhenTheirRequestFails() {
        // Makes the getMyMonthlyTournament request fail, so the screen must end its refresh on the
        // error instead of still showing its refreshing text.
        Screen.offline("getMyMonthlyTournament");
        Activity mine = Ui.open(Ui.tab(4), R.id.my_month_game_rel);
        Screen.settle(1000);
        assertFalse(Screen.texts(mine).contains("正在刷新..."));
    }

    @Test
    public void buyingTheCertificateStaysUnpaid() {
        Activity certificates = Ui.open(Ui.tab(4), R.id.my_certificate_rel);
        Ui.tap(certificates, "月赛证书");
        MyCertificateActivity certificate = Ui.next(certificates);
        Ui.see(certificate, "¥29.9/永久");
        Ui.see(certificate, "立即购买");
        certificate.findViewById(R.id.buy_tv).performClick();
        PayActivity pay = Ui.next(certificate);
        Ui.see(pay, "星桥微证书");
        // The order count before paying is the index the new order takes, since the server appends
        // it.
        int orders = SERVER.records("orders").size();
        pay.findViewById(R.id.pay_alipay_tv).performClick();
        // The payment attempt ends with a failure toast. The order stays unpaid with state 0, and
        // the pay screen stays open.
        Ui.toast("支付失败");
        Map<String, Object> order = SERVER.records("orders").get(orders);
        assertEquals("星桥微证书", order.get("productName"));
        assertEquals(0.0, order.get("state"));
        assertFalse(pay.isFinishing());
    }
}
