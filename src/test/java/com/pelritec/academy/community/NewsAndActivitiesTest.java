/*
 * Exercises the home tab's news and hot activities and the sign-up for an alliance school's
 * activity, all against the runner's SERVER. Each test signs in through CommunityUi, taps real
 * views, and follows every started intent by building the next activity from it. It then checks
 * both what is shown and what was stored, either on the server or in the local read.db. Reopening
 * a screen (a fresh main activity, or a second detail activity for the same id) proves that the
 * state comes from stored data rather than from the views of the first screen.
 */
package com.pelritec.academy.community;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static com.pelritec.academy.community.CommunityUi.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.TransFullWebViewActivity;
import com.pelritec.academy.ui.activity.huodong.HuodongDetailActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.fragment.FindFragment;
import com.pelritec.academy.ui.fragment.HomeFragment;
import com.pelritec.academy.ui.fragment.HotActivityFragment;
import com.pelritec.academy.ui.fragment.MomentsFragment;
import com.pelritec.academy.ui.fragment.NewsFragment;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AcademyTestRunner.class)
public class NewsAndActivitiesTest {
    /**
     * Opaque ARGB text colours that the news rows are expected to use for read and unread items;
     * they are only compared for equality with getCurrentTextColor.
     */
    private static final int READ = 0xff999999, UNREAD = 0xff333333;

    /** Home's news, its "more" back to the Find tab (seen before) on its news page; opening one shows it and marks it read in read.db. */
    @Test
    public void newsOpensAndStaysRead() {
        // Opens the Find tab (index 2) first and waits for a moments row, so the Find fragment
        // already exists before home's "more" switches back to it.
        MainActivity home = main(2);
        text(fragment(home, MomentsFragment.class).getView(), "校园的晚霞太美了");
        ((FragmentTabHost) home.findViewById(R.id.tab_host)).setCurrentTab(0);
        Screen.settle(300);
        // Before the news is opened it must still be drawn in the UNREAD colour, otherwise the
        // later READ check would prove nothing.
        TextView onHome = text(fragment(home, HomeFragment.class).getView(), "校园开放日图集");
        assertEquals(UNREAD, onHome.getCurrentTextColor());
        home.findViewById(R.id.newsList_showMore).performClick();
        // The news page is item 1 of the Find fragment's pager; the lookup is repeated on each
        // poll because the fragment may not be attached yet when the click returns.
        assertTrue(Screen.until(() -> fragment(home, FindFragment.class) != null
                && ((ViewPager) fragment(home, FindFragment.class).getView().findViewById(R.id.view_pager)).getCurrentItem() == 1, 3000));
        NewsFragment news = fragment(home, NewsFragment.class);
        text(news.getView(), "优秀学员专访：从零到前端工程师");
        // Clicking the TextView alone would not open the item; the click goes to the RecyclerView
        // child that row() climbs up to.
        row(text(news.getView(), "校园开放日图集")).performClick();
        MyWebViewActivity page = next(home, MyWebViewActivity.class);
        // The web page receives its address through the "html_data" extra, so the opened news id
        // (3) shows up as news-3 in the URL.
        assertEquals(SERVER.baseUrl() + "/page/news-3.html", page.getIntent().getStringExtra("html_data"));
        assertTrue(Screen.texts(page).contains("资讯详情"));
        // Opening the news writes a NewsId row keyed by 3 into the greenDAO session, whose readId
        // holds that same id.
        assertEquals(3, ((MyApplication) home.getApplication()).getDaoSession().getNewsIdDao().load(3L).getReadId());
        // A fresh main activity has to read the mark back from read.db, and a second, unopened
        // news item must keep the UNREAD colour.
        MainActivity again = main(0);
        assertEquals(READ, text(fragment(again, HomeFragment.class).getView(), "校园开放日图集").getCurrentTextColor());
        assertEquals(UNREAD, text(fragment(again, HomeFragment.class).getView(), "技能大赛决赛精彩回顾").getCurrentTextColor());
    }

    /** Home's hot activities: a page of its pager opens the activity; its "more" lists them, a tapped row opens an ongoing one by its kind, one not started only says so. */
    @Test
    public void hotActivitiesOpenFromHome() {
        MainActivity home = main(0);
        View homePage = fragment(home, HomeFragment.class).getView();
        ViewPager pager = laid(homePage).findViewById(R.id.vp_hot_activity);
        // laid() is called on every poll so that the pager is measured and laid out again and
        // builds its pages. It always returns the view, so the non-null test only lets it sit
        // inside the condition.
        assertTrue(Screen.until(() -> laid(homePage) != null && pager.getChildCount() == 3, 5000));
        // Page 1 is the second of the three pages, and it opens the sharing page checked next.
        pager.getChildAt(1).performClick();
        MyWebViewActivity shared = next(home, MyWebViewActivity.class);
        assertEquals(SERVER.baseUrl() + "/page/share-2.html", shared.getIntent().getStringExtra("shareLink"));
        assertTrue(Screen.texts(shared).containsAll(Arrays.asList("分享领好礼", "分享")));
        home.findViewById(R.id.show_more_hot_activity).performClick();
        MonthGameListActivity list = next(home, MonthGameListActivity.class);
        View page = fragment(list, HotActivityFragment.class).getView();
        // This activity has not started yet, so tapping it only raises a toast and no screen is
        // started.
        row(text(page, "活动名称：暑期学习打卡")).performClick();
        assertTrue(toast("活动尚未开始"));
        row(text(page, "活动名称：幸运大转盘")).performClick();
        MyWebViewActivity web = next(list, MyWebViewActivity.class);
        // An ongoing turntable activity opens MyWebViewActivity with the URL of activity 1,
        // followed by query parameters.
        assertEquals(SERVER.baseUrl() + "/page/activity-1.html?x=1&sid=1", web.getIntent().getStringExtra("html_data"));
        assertTrue(Screen.texts(web).contains("幸运大转盘"));
        row(text(page, "活动名称：九宫格抽奖")).performClick(); // not a turntable: the lottery's full-screen page
        // started() is used rather than next() because only the intent is checked;
        // TransFullWebViewActivity is never built.
        Intent lottery = started(list);
        assertEquals(TransFullWebViewActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "/HD/invite/draw/index2.html", lottery.getStringExtra("url"));
        assertEquals("5", lottery.getStringExtra("activityId"));
    }

    /** An alliance school's activity (HuodongDetailActivity, opened with its id): its details, then signing up is stored. */
    @Test
    public void signUpForSchoolActivity() {
        Session.signIn();
        // The activity id is passed as the String "3", not as a number.
        HuodongDetailActivity a = Robolectric.buildActivity(HuodongDetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        text(a.getWindow().getDecorView(), "前端开发周末班");
        a.findViewById(R.id.tv_submit_huodong).performClick();
        Dialog d = Screen.dialog();
        ((EditText) d.findViewById(R.id.et_phone_student)).setText("13800138000");
        // The phone number is filled in but the name is not, so submitting must stop at the name
        // prompt without closing the dialog.
        d.findViewById(R.id.submit_signup_detail).performClick();
        assertTrue(toast("请填写您的姓名"));
        ((EditText) d.findViewById(R.id.et_name_student)).setText("李明");
        ((EditText) d.findViewById(R.id.et_mark_baoming)).setText("周末有空");
        d.findViewById(R.id.submit_signup_detail).performClick();
        assertTrue(toast("报名成功"));
        // After a successful sign-up the submit button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_submit_huodong).getVisibility());
        // get() fails the test with NoSuchElementException when no join record for train 3 exists.
        Map<String, Object> join = SERVER.records("trainJoins").stream().filter(r -> "3".equals(r.get("trainId"))).findFirst().get();
        assertEquals(Arrays.asList("1", "李明", "13800138000", "周末有空"), Arrays.asList(join.get("studentId"), join.get("name"), join.get("mobile"), join.get("mark")));
        // A second screen for the same id must also hide the button, so the signed-up state comes
        // from the server's answer.
        HuodongDetailActivity again = Robolectric.buildActivity(HuodongDetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        text(again.getWindow().getDecorView(), "前端开发周末班");
        assertEquals(View.GONE, again.findViewById(R.id.tv_submit_huodong).getVisibility());
    }
}
