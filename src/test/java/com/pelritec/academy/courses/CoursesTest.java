/*
 * Robolectric tests that drive the app's course, live, teacher, download and bargain screens as a
 * signed-in student, and check what the screens show against the records of the test server
 * SERVER. Each test starts from the MainActivity that signIn opens, then walks the app through
 * helpers such as course, live and homeItem. Those helpers tap views and use next to turn each
 * started intent into a real activity. Every activity built through open is kept in the static
 * OPEN list, and close tears the list down in reverse order after the test. Helpers such as id,
 * texts and byText read server maps and view trees so that the assertions can compare plain
 * strings.
 */
package com.pelritec.academy.courses;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.been.ClassCommentListBean;
import com.pelritec.academy.been.Lesson;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.ui.activity.live.ClassListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.live.KanjiaShareActivity;
import com.pelritec.academy.constant.CommonSettingProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Courses: the course list from the Classes tab, its filter pop-up and search box. */
@RunWith(AcademyTestRunner.class)
public class CoursesTest {
    /** The screens a test opened, closed after it so that none stays subscribed to the app's events. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    /**
     * The Home screen that signIn opens before each test; homeItem, courseTapped and the tab
     * switches all start from it, so it must be set before any test body runs.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        // Signing in happens before the activity is built, so MainActivity starts as a signed-in
        // student; user() and several record checks then look for student id "1".
        Session.signIn();
        // Going through open registers the controller in OPEN, so close() can take this screen
        // down after the test.
        main = open(MainActivity.class, new Intent());
        // The pause gives Home time to load before the test starts tapping.
        Screen.settle(1000);
    }

    @After
    public void close() {
        // The pause comes first so that pending replies are handled while their screens still
        // exist, not after they are destroyed.
        Screen.settle(500); // replies still on their way reach the screens that asked
        // Runs from the last controller to the first, so a screen is taken down before the screen
        // that started it, as a back stack unwinds.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                // The lifecycle is driven in the order pause, stop, destroy; a RuntimeException
                // from one screen is swallowed so the remaining controllers are still closed.
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
        // OPEN is static and outlives the test instance, so clearing it keeps the next test from
        // closing these controllers again.
        OPEN.clear();
    }

    @Test
    public void courseListFiltersAndSearches() throws Exception {
        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(1);
        // Tab 1 is the Classes tab; its category label loads asynchronously, so the test waits for
        // it before tapping.
        assertTrue(Screen.until(() -> byText(main.getWindow().getDecorView(), "职业技能") != null, 5000));
        tap(byText(main.getWindow().getDecorView(), "职业技能"));
        // next turns the intent started by the tap into the ClassListActivity that is checked
        // below.
        ClassListActivity list = (ClassListActivity) next(main);
        assertTrue(Screen.until(() -> names(list).size() > 0, 5000));
        // The expected list comes from the server's own records: the typeId 1 courses with an
        // empty text, which every name contains, in server order.
        assertEquals(serverNames("typeId", "1", ""), names(list));

        ((EditText) list.findViewById(R.id.search_edit)).setText("Web");
        // Pressing the search icon after typing "Web" must narrow the list within the same
        // category.
        list.findViewById(R.id.search_publish_img).performClick();
        // The list must become exactly the typeId 1 courses whose name contains "Web".
        assertTrue(Screen.until(() -> names(list).equals(serverNames("typeId", "1", "Web")), 5000));

        // The search is cleared first, so the filter result below is compared with an empty text.
        list.findViewById(R.id.search_clean_img).performClick();
        list.findViewById(R.id.filter_img).performClick();
        // getLatestPopupWindow returns the pop-up that the filter icon has just shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pop-up content has never been measured, so layout gives it a size before byText
        // searches it.
        layout(popup);
        tap(byText(popup, "语言学习"));
        // Choosing the second category must switch the list to the typeId 3 courses.
        assertTrue(Screen.until(() -> names(list).equals(serverNames("typeId", "3", "")), 5000));
    }

    @Test
    public void homeSearchAsksForTextThenFindsCourses() throws Exception {
        // Tapping the Home search box opens the list screen directly.
        main.findViewById(R.id.home_search_edit).performClick();
        ClassListActivity list = (ClassListActivity) next(main);
        EditText search = list.findViewById(R.id.search_edit);
        // Searching with an empty box must set an error on the field and load no list.
        list.findViewById(R.id.search_publish_img).performClick();
        Screen.settle(500);
        assertEquals("请输入搜索内容", String.valueOf(search.getError()));
        // An empty names list shows that no request filled the list.
        assertTrue(names(list).isEmpty());

        search.setText("英语");
        list.findViewById(R.id.search_publish_img).performClick();
        // With the server's course data, exactly one course matches this text.
        assertTrue(Screen.until(() -> names(list).equals(Arrays.asList("职场英语口语")), 5000));
    }

    @Test
    public void searchTextWithAPercentSignIsSearchedAsTyped() throws Exception {
        main.findViewById(R.id.home_search_edit).performClick();
        ClassListActivity list = (ClassListActivity) next(main);
        EditText search = list.findViewById(R.id.search_edit);
        // A plain search is run first, so the later empty list must come from the percent query
        // and not from a list that never loaded.
        search.setText("英语");
        list.findViewById(R.id.search_publish_img).performClick();
        assertTrue(Screen.until(() -> names(list).equals(Arrays.asList("职场英语口语")), 5000));

        // The percent sign must be searched literally: no course name contains "英语 100%", so the
        // list must become empty rather than keep or widen the earlier result.
        search.setText("英语 100%");
        list.findViewById(R.id.search_publish_img).performClick();
        assertTrue(Screen.until(() -> names(list).isEmpty(), 5000));
    }

    @Test
    public void courseScreenPlaysChosenLessonAndCollects() throws Exception {
        ClassPlayActivity play = course("Python 零基础入门");
        // Waiting for the start label makes sure the course details arrived before the tabs are
        // used.
        assertTrue(Screen.until(() -> Screen.texts(play).contains("开始学习"), 5000));
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the lesson directory.
        Screen.settle(500);
        ExpandableListView dir = play.findViewById(R.id.expandableListView);
        // The ExpandableListView only creates row views once it is laid out; without this, byText
        // would find nothing.
        layout(dir);
        View lesson = byText(dir, "安装与第一个程序");
        // performItemClick with the row's own position acts as a tap on that lesson row.
        dir.performItemClick(lesson, dir.getPositionForView(lesson), 0);
        VideoView video = play.findViewById(R.id.class_video_view);
        // The player must point at the server's file for this lesson, lesson-2.mp4 under the base
        // URL.
        assertEquals(SERVER.baseUrl() + "/file/lesson-2.mp4", shadowOf(video).getVideoPath());

        View collect = play.findViewById(R.id.video_play_collect_img);
        // The starting state is read from the server, so the test passes whether course 1 starts
        // collected or not.
        boolean before = collected("1");
        collect.performClick();
        // The first tap must flip both the server's collect record and the icon's selected state.
        assertTrue(Screen.until(() -> collected("1") != before && collect.isSelected() != before, 5000));
        collect.performClick();
        // The second tap must restore both to where they started.
        assertTrue(Screen.until(() -> collected("1") == before && collect.isSelected() == before, 5000));
    }

    @Test
    public void courseCommentAndReplyAreStored() throws Exception {
        ClassPlayActivity play = course("Python 零基础入门");
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 holds the comments; the wait checks that the adapter is set and already holds
        // comments before anything is posted.
        RecyclerView list = play.findViewById(R.id.commentList_recycl);
        assertTrue(Screen.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
        // byId reads the last pager child, because the pager's fragments share ids with the
        // pop-ups.
        EditText edit = (EditText) byId(play, R.id.comment_edit);
        edit.setText("第一章讲得很细");
        byId(play, R.id.comment_publish_tv).performClick();
        // The new comment must be stored on the server and must also be the adapter's first item,
        // so the newest comment is shown first.
        assertTrue(Screen.until(() -> comment("第一章讲得很细") != null
                && ((ClassCommentListBean.Comment) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).content.equals("第一章讲得很细"), 5000));

        // Laying out the list creates the view holder at position 0; tapping it starts the
        // comment's detail screen.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(play);
        assertTrue(Screen.until(() -> Screen.texts(detail).contains("第一章讲得很细"), 5000));
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("同意");
        detail.findViewById(R.id.comment_publish_tv).performClick();
        // The reply is looked for in the parent comment's child_marks; String.valueOf turns that
        // field into text, including "null", so contains can run while the wait polls.
        assertTrue(Screen.until(() -> String.valueOf(comment("第一章讲得很细").get("child_marks")).contains("同意"), 5000));
    }

    @Test
    public void emptyCommentIsNotPosted() throws Exception {
        ClassPlayActivity play = course("Python 零基础入门");
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screen.settle(500);
        // The comment count is taken before the tap, so the check below is relative to the seeded
        // data.
        int before = SERVER.records("courseComments").size();
        byId(play, R.id.comment_publish_tv).performClick();
        Screen.settle(500);
        // An empty box must give this toast, and the server's comment count must stay the same.
        assertEquals("请输入评论内容", toast());
        assertEquals(before, SERVER.records("courseComments").size());
    }

    @Test
    public void paidCourseStaysUnpaid() throws Exception {
        ClassPlayActivity play = course("Web 前端开发实战");
        // The course shows its join label before the tap, so the unchanged label at the end has
        // something to compare with.
        assertTrue(Screen.until(() -> Screen.texts(play).contains("加入学习"), 5000));
        play.findViewById(R.id.start_play_rel).performClick();
        // Starting a paid course must give the unpaid-order toast.
        assertTrue(Screen.until(() -> "该课程需购买后学习，订单未支付".equals(toast()), 5000));
        // No join record may exist for course 6; id() turns a numeric 6.0 into "6" before the
        // comparison.
        for (Map<String, Object> j : SERVER.records("joins")) assertTrue(!"6".equals(id(j.get("courseId"))));
        // The join label is still shown, so the screen did not switch to a joined state.
        assertTrue(Screen.texts(play).contains("加入学习"));
    }

    @Test
    public void hotListShowsMostViewedFirst() throws Exception {
        // The hot entry is on Home; next opens the hot list it starts.
        homeItem(R.id.home_hot_lin);
        Activity hot = next(main);
        List<Map<String, Object>> courses = SERVER.records("courses");
        // Sorting by views(b) against views(a) puts the most viewed first; for example pvNum 10
        // plus actPvNum 5 (15) ranks above 12 plus 0 (12).
        courses.sort((a, b) -> Double.compare(views(b), views(a)));
        // Waiting for the row count to match the course count makes sure every row is laid out
        // before the order is compared.
        assertTrue(Screen.until(() -> texts(hot, R.id.new_hot_List_recycl, R.id.class_name_tv).size() == courses.size(), 5000));
        List<String> expected = new ArrayList<>();
        for (Map<String, Object> c : courses) expected.add((String) c.get("name"));
        // The names must appear in exactly the sorted order.
        assertEquals(expected, texts(hot, R.id.new_hot_List_recycl, R.id.class_name_tv));
    }

    @Test
    public void liveClassTakesCommentAndGift() throws Exception {
        ClassPlayActivity play = live("求职面试技巧分享");
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of a live is its comment list; the wait checks that the seeded first comment has
        // loaded.
        assertTrue(Screen.until(() -> texts(play, R.id.live_commentList_recycl, R.id.comment_content_tv).contains("老师好！"), 5000));
        ((EditText) byId(play, R.id.comment_edit)).setText("老师讲得真好");
        byId(play, R.id.comment_publish_tv).performClick();
        // The sent comment must be stored in live 2's logs and also shown in the list.
        assertTrue(Screen.until(() -> liveLogs("2").contains("老师讲得真好")
                && texts(play, R.id.live_commentList_recycl, R.id.comment_content_tv).contains("老师讲得真好"), 5000));

        // The rose count is read before sending, so the check below is relative: for example 3
        // before means 2 after.
        double roses = user("roseNum");
        byId(play, R.id.gift_img).performClick();
        // The gift pop-up's content view holds the send button.
        View gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        gifts.findViewById(R.id.send_gift_tv).performClick();
        // One send must take exactly one rose from the student and log the gift message for live
        // 2.
        assertTrue(Screen.until(() -> user("roseNum") == roses - 1 && liveLogs("2").contains("李明赠送老师一朵玫瑰"), 5000));
        assertEquals("您赠送了一朵玫瑰！", toast());
        // The gift animation view must be visible after sending.
        assertEquals(View.VISIBLE, play.findViewById(R.id.gift_gif).getVisibility());
    }

    @Test
    public void aLiveAndACourseKeepTheirTabsWhenThePhoneTurns() throws Exception {
        // The live list from liveTapped is passed to Screen.turned together with a step that moves
        // the live to tab 1; the checks then run on the screen that Screen.turned returns.
        ClassPlayActivity live = Screen.turned(liveTapped("求职面试技巧分享"), (ClassPlayActivity shown) -> onTab(shown, 1));
        // The live's description must still be shown on the returned screen.
        assertTrue(Screen.texts(live).contains("HR 面对面，教你拿下心仪岗位。"));
        assertTrue(Screen.until(() -> texts(live, R.id.live_commentList_recycl, R.id.comment_content_tv).contains("老师好！"), 5000));
        // The same is done for a course, moved to tab 2, its comments.
        ClassPlayActivity course = Screen.turned(courseTapped("Python 零基础入门"), (ClassPlayActivity shown) -> onTab(shown, 2));
        // The enrolment count from the course data must still be shown.
        assertTrue(Screen.texts(course).contains("报名人数 314"));
        assertTrue(Screen.until(() -> texts(course, R.id.commentList_recycl, R.id.comment_content_tv).contains("讲得很清楚，零基础也能听懂！"), 5000));
    }

    @Test
    public void noGiftLeftShowsTheTopUpHint() throws Exception {
        ClassPlayActivity play = live("求职面试技巧分享");
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The long pause gives the live page time to load before the gift pop-up is opened.
        Screen.settle(1000);
        byId(play, R.id.gift_img).performClick();
        View gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Selecting the ship item makes the later sends use ships.
        gifts.findViewById(R.id.gift_ship_lin).performClick();
        // Sends one ship at a time until the server count reaches zero, checking that each send
        // takes exactly one; starting from 2, the loop runs twice. A count already at 0 skips the
        // loop.
        while (user("shipNum") > 0) {
            double ships = user("shipNum");
            gifts.findViewById(R.id.send_gift_tv).performClick();
            assertTrue(Screen.until(() -> user("shipNum") == ships - 1, 5000));
            // The pause lets each send finish before the next tap.
            Screen.settle(500);
        }
        // One more send with no ships left must open a dialog instead.
        gifts.findViewById(R.id.send_gift_tv).performClick();
        Screen.settle(500);
        assertNotNull(Screen.dialog());
        // The delta of 0 requires the count to be exactly zero.
        assertEquals(0, user("shipNum"), 0);
    }

    @Test
    public void appointedLiveShowsInMyAppointments() throws Exception {
        ClassPlayActivity play = live("求职面试技巧分享");
        // The join button may show either label, so a live the student already booked does not
        // fail the wait.
        assertTrue(Screen.until(() -> Screen.texts(play).contains("立即预约") || Screen.texts(play).contains("已预约"), 5000));
        play.findViewById(R.id.join_tv).performClick();
        assertTrue(Screen.until(() -> Screen.texts(play).contains("已预约"), 5000));
        boolean stored = false;
        // The OR collects over all order records: stored becomes true if any record pairs student
        // "1" with live "2". These fields are compared as strings, without id().
        for (Map<String, Object> o : SERVER.records("liveOrders")) stored |= "1".equals(o.get("studentId")) && "2".equals(o.get("liveId"));
        assertTrue(stored);

        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(4);
        Screen.settle(500);
        main.findViewById(R.id.my_live_rel).performClick();
        Activity mine = next(main);
        assertTrue(Screen.until(() -> Screen.texts(mine).contains("求职面试技巧分享"), 5000));
    }

    @Test
    public void paidLiveStaysUnpaid() throws Exception {
        // A paid live is opened through the same path as the free one.
        ClassPlayActivity play = live("UI 设计作品点评");
        Screen.settle(500);
        play.findViewById(R.id.start_play_rel).performClick();
        // Starting a paid live must give the unpaid toast.
        assertTrue(Screen.until(() -> "该直播需购买，订单未支付".equals(toast()), 5000));
        // A null video path shows that the player was given no stream.
        assertEquals(null, shadowOf((VideoView) play.findViewById(R.id.class_video_view)).getVideoPath());
    }

    @Test
    public void teacherTabsAndTeacherCourses() throws Exception {
        homeItem(R.id.show_more_teacher_tv);
        Activity teachers = next(main);
        // Waiting for a tab label makes sure the teacher screen's tabs exist before the pager is
        // moved.
        assertTrue(Screen.until(() -> Screen.texts(teachers).contains("行业专家"), 5000));
        ViewPager pager = teachers.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        Screen.settle(500);
        // The pager's second child is taken as the page of tab 1.
        View page = pager.getChildAt(1);
        List<String> names = new ArrayList<>();
        // The expected names are the server's teachers whose lx is 2, in server order.
        for (Map<String, Object> t : SERVER.records("teachers")) if ("2".equals(id(t.get("lx")))) names.add((String) t.get("name"));
        assertEquals(names, texts(page, R.id.teacher_List_recycl, R.id.teacher_name_tv));

        // Tapping a teacher on that page opens the teacher's own screen.
        tap(byText(page, "刘强"));
        Activity teacher = next(teachers);
        List<String> courses = new ArrayList<>();
        // Every course whose teacherId is 2 must appear on the teacher's screen; the order is not
        // checked.
        for (Map<String, Object> c : SERVER.records("courses")) if ("2".equals(id(c.get("teacherId")))) courses.add((String) c.get("name"));
        assertTrue(Screen.until(() -> Screen.texts(teacher).containsAll(courses), 5000));
    }

    @Test
    public void teacherTabsKeepTheirTeachersWhenThePhoneTurns() throws Exception {
        homeItem(R.id.show_more_teacher_tv);
        // The teacher screen is reached through Screen.turned(main) instead of next, and the same
        // tab-1 list must then match the server.
        Activity teachers = Screen.turned(main);
        ViewPager pager = teachers.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        Screen.settle(500);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> t : SERVER.records("teachers")) if ("2".equals(id(t.get("lx")))) names.add((String) t.get("name"));
        assertEquals(names, texts(pager.getChildAt(1), R.id.teacher_List_recycl, R.id.teacher_name_tv));
    }

    @Test
    public void teacherListStopsRefreshingWhenItsRequestFails() throws Exception {
        // Before the screen opens, requests to teacher/getList are made to fail.
        Screen.offline("teacher/getList");
        homeItem(R.id.show_more_teacher_tv);
        Activity teachers = next(main);
        // The tab labels must appear even though the list request fails.
        assertTrue(Screen.until(() -> Screen.texts(teachers).contains("行业专家"), 5000));
        Screen.settle(500);
        // The refresh indicator text must be gone after the failure.
        assertFalse(Screen.texts(teachers).contains("正在刷新..."));
    }

    @Test
    public void downloadedLessonPlaysFromItsFile() throws Exception {
        DownloadInfo task = download("Python 零基础入门", "Python 是什么");
        File file = new File(task.getTargetPath());
        // The finished file must hold exactly 256 * 1024 = 262144 bytes.
        assertEquals(256 * 1024, file.length());

        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(4);
        // The cache list on tab 4 must name the course of the downloaded lesson.
        assertTrue(Screen.until(() -> byText(main.findViewById(R.id.cache_video_recycl), "Python 零基础入门") != null, 5000));
        tap(byText(main.findViewById(R.id.cache_video_recycl), "Python 零基础入门"));
        Activity cached = next(main);
        // The course's cached screen must list the downloaded lesson.
        assertTrue(Screen.texts(cached).contains("Python 是什么"));
        cached.findViewById(R.id.play_tv).performClick();
        Activity player = next(cached);
        // The player must use the local file's path, not a server URL.
        assertEquals(file.getPath(), shadowOf((VideoView) player.findViewById(R.id.cache_video_view)).getVideoPath());
    }

    @Test
    public void downloadManagerListsPlaysAndRemovesTasks() throws Exception {
        DownloadInfo task = download("Python 零基础入门", "安装与第一个程序");
        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(4);
        Screen.settle(500);
        main.findViewById(R.id.cache_rel).performClick();
        Activity manager = next(main);
        View row = byText(manager.getWindow().getDecorView(), "安装与第一个程序");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // The row's status text must say the download has finished.
        assertTrue(Screen.texts(row).contains("下载完成"));
        row.findViewById(R.id.start).performClick();
        // Starting the task must open the player on the task's target path.
        assertEquals(task.getTargetPath(), shadowOf((VideoView) next(manager).findViewById(R.id.cache_video_view)).getVideoPath());

        manager.findViewById(R.id.removeAll).performClick();
        // After removing all tasks, the manager must report no tasks.
        assertTrue(DownloadManager.getInstance().getAllTask().isEmpty());
        // The delete must also remove the downloaded file from disk.
        assertFalse("全部删除 deletes the files too", new File(task.getTargetPath()).exists());
        // The lesson's text must be gone from the manager screen within 3000.
        assertTrue(Screen.until(() -> Screen.texts(manager).indexOf("安装与第一个程序") < 0, 3000));
    }

    @Test
    public void lessonOfACourseNotJoinedIsNotDownloaded() throws Exception {
        ClassPlayActivity play = course("Web 前端开发实战");
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screen.settle(500);
        // The task count is taken first, so the check below is relative to downloads from earlier
        // steps.
        int before = DownloadManager.getInstance().getAllTask().size();
        lessonRow(play, "HTML 基础").findViewById(R.id.download_icon_img).performClick();
        // A course the student has not joined must answer the download tap with this toast and add
        // no task.
        assertEquals("请先加入学习", toast());
        assertEquals(before, DownloadManager.getInstance().getAllTask().size());
    }

    @Test
    public void bargainCourseListsFriendsCutsAndShares() throws Exception {
        ClassPlayActivity play = course("Web 前端开发实战");
        // The bargain icon must be visible on this course before it is tapped.
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_kanjia).getVisibility());
        play.findViewById(R.id.iv_kanjia).performClick();
        // The bargain records appear in an AlertDialog, which comes after a server reply, so the
        // test waits for it.
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog, 5000));
        AlertDialog records = (AlertDialog) Screen.dialog();
        List<String> texts = shown(records);
        // texts.toString() is the failure message, so a failed check shows every text the dialog
        // held.
        assertTrue(texts.toString(), texts.contains("砍价记录") && texts.contains("张伟") && texts.contains("砍掉了5.20元"));

        // The positive button leads from the records dialog to the share dialog.
        records.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle(300);
        android.app.Dialog share = Screen.dialog();
        assertTrue(shown(share).contains("分享页面至朋友圈/微信好友，即可砍价"));
        // Tapping the WeChat share entry must close the dialog, leaving none shown.
        share.findViewById(R.id.tv_wx_share).performClick();
        Screen.settle(300);
        assertEquals(null, Screen.dialog());
    }

    @Test
    public void inviteCourseListsInvitedStudents() throws Exception {
        ClassPlayActivity play = course("办公软件高效应用");
        // On this course the same icon opens the invite records instead of bargain records.
        play.findViewById(R.id.iv_kanjia).performClick();
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog, 5000));
        List<String> texts = shown(Screen.dialog());
        for (Map<String, Object> j : SERVER.records("joinIns")) {
            // Every joinIns record whose inviterId is "1" must have both its student name and
            // course name shown; if no record matches, nothing is asserted.
            if ("1".equals(j.get("inviterId"))) assertTrue(texts.toString(), texts.contains(j.get("stuName")) && texts.contains(j.get("courseName")));
        }
    }

    @Test
    public void friendCutsABargainOnItsSharePage() throws Exception {
        // as MainActivity opens the share page of 王芳's bargain from a shared link
        Intent in = new Intent().putExtra("courseId", "6").putExtra("courseType", "1").putExtra("uuid", "2")
                .putExtra("token", CommonSettingProvider.getToken(main));
        // The share page is opened directly with the extras that a shared link would carry,
        // including the signed-in token.
        Activity page = open(KanjiaShareActivity.class, in);
        // The page must show the course name and its price.
        assertTrue(Screen.until(() -> Screen.texts(page).contains("Web 前端开发实战") && Screen.texts(page).contains("¥199.00"), 5000));
        page.findViewById(R.id.tv_cut_price).performClick();
        // After the cut, the page must show its half-price label.
        assertTrue(Screen.until(() -> Screen.texts(page).contains("我也要享半价"), 5000));
        Object bargain = null;
        // Finds student 2's bargain on course 6; if several match, the last one wins.
        for (Map<String, Object> b : SERVER.records("bargains")) if ("2".equals(b.get("stuId")) && "6".equals(b.get("courseId"))) bargain = b.get("id");
        boolean cut = false;
        // Some record by student 1 must point at that bargain through infoId; id() makes 3.0 and
        // "3" compare equal.
        for (Map<String, Object> r : SERVER.records("bargainRecords")) cut |= "1".equals(r.get("stuId")) && id(bargain).equals(id(r.get("infoId")));
        assertTrue(cut);
    }

    // ---------------------------------------------------------------- helpers

    /** A record's id or number as the app sends it (1, not 1.0). */
    private static String id(Object o) {
        // Only a trailing ".0" is removed: 1.0 gives "1", "12" stays "12", "10.05" is unchanged
        // and null gives "null".
        return String.valueOf(o).replaceAll("\\.0$", "");
    }

    /** The texts a dialog shows, its lists laid out. */
    private static List<String> shown(android.app.Dialog d) {
        View root = d.getWindow().getDecorView();
        // The decor view is laid out first so that lists inside the dialog create their rows
        // before their texts are read.
        layout(root);
        return Screen.texts(root);
    }

    /** Downloads a lesson from the course screen's directory and waits until its file is there. */
    private DownloadInfo download(String course, String lesson) throws Exception {
        ClassPlayActivity play = course(course);
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screen.settle(500);
        lessonRow(play, lesson).findViewById(R.id.download_icon_img).performClick();
        // The toast confirms that a task was added before the manager is searched.
        assertEquals("已加入下载", toast());
        DownloadInfo task = null;
        // Tasks are matched by the name of the Lesson stored as their data; with duplicates the
        // last one wins.
        for (DownloadInfo d : DownloadManager.getInstance().getAllTask()) if (lesson.equals(((Lesson) d.getData()).getName())) task = d;
        assertNotNull(task);
        // The wait's lambda needs an effectively final variable, and task is reassigned in the
        // loop, so it is copied here.
        DownloadInfo t = task;
        // Waits up to 10000 for the FINISH state, longer than the other waits, so the whole file
        // can arrive.
        assertTrue(Screen.until(() -> t.getState() == DownloadManager.FINISH, 10000));
        return task;
    }

    private static View lessonRow(Activity play, String lesson) {
        ExpandableListView dir = play.findViewById(R.id.expandableListView);
        layout(dir);
        View row = byText(dir, lesson);
        while (row.getParent() != dir) row = (View) row.getParent();
        return row;
    }

    /** Taps an entry of the Home tab. */
    private void homeItem(int id) {
        // The Home list is laid out first so entries further down exist as views before they are
        // looked up by id.
        layout(main.findViewById(R.id.home_list_recycl));
        main.findViewById(id).performClick();
    }

    /** Opens the live class of that name as a user does: Home, 直播, the live's cover. */
    private ClassPlayActivity live(String name) throws Exception {
        // Tapping the cover in liveTapped starts the play screen, and next opens it.
        ClassPlayActivity play = (ClassPlayActivity) next(liveTapped(name));
        // The pause lets the live's details load before the caller acts.
        Screen.settle(1000);
        return play;
    }

    /**
     * Used as the step handed to Screen.turned, selecting a pager page on the screen it is given.
     */
    private static void onTab(ClassPlayActivity play, int tab) {
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(tab);
    }

    /** The live list, after a tap on the cover of the live of that name. */
    private Activity liveTapped(String name) throws Exception {
        homeItem(R.id.home_live_lin);
        Activity lives = next(main);
        RecyclerView rv = lives.findViewById(R.id.my_list_recycl);
        // The wait covers the asynchronous load of the live list before its rows are searched.
        assertTrue(Screen.until(() -> texts(lives, R.id.my_list_recycl, R.id.live_name_tv).contains(name), 5000));
        View row = byText(rv, name);
        while (row.getParent() != rv) row = (View) row.getParent();
        row.findViewById(R.id.live_cover_img).performClick();
        return lives;
    }

    /** The texts of the views with that id in the rows of a list. */
    private static List<String> texts(View root, int listId, int id) {
        // The list is laid out first; only rows that exist as child views are read, so the
        // layout's 8000 height limits how many rows are seen.
        ViewGroup rv = root.findViewById(listId);
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a view of that id are skipped, so headers or other row types add
            // nothing.
            View t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    private static List<String> texts(Activity a, int listId, int id) {
        return texts(a.getWindow().getDecorView(), listId, id);
    }

    private static double views(Map<String, Object> c) {
        // A course's view count is pvNum plus actPvNum; both are read as Numbers and added as
        // doubles.
        return ((Number) c.get("pvNum")).doubleValue() + ((Number) c.get("actPvNum")).doubleValue();
    }

    /** A count of the signed-in student on the server. */
    private static double user(String field) {
        // Returns the field of the user whose id is 1 as a double, whether the server stores it as
        // an integer or a floating number.
        for (Map<String, Object> u : SERVER.records("users")) if ("1".equals(id(u.get("id")))) return ((Number) u.get(field)).doubleValue();
        // A missing student fails the test instead of returning a default count.
        throw new AssertionError("no student 1");
    }

    /** The contents of the server's messages of a live class. */
    private static List<Object> liveLogs(String liveId) {
        List<Object> out = new ArrayList<>();
        // Collects the content of every log whose liveId, normalised by id(), matches, in server
        // order.
        for (Map<String, Object> l : SERVER.records("liveLogs")) if (liveId.equals(id(l.get("liveId")))) out.add(l.get("content"));
        return out;
    }

    /** The text of the latest toast (the app's toasts carry their own text view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, so callers comparing text get a plain
        // mismatch.
        if (t == null) return null;
        // A toast without its own view is read through ShadowToast's stored text.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = Screen.texts(t.getView());
        // A toast with its own view gives the first text found in that view, or null when it has
        // none.
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The server's course comment with that text, or null. */
    private static Map<String, Object> comment(String content) {
        // Returns the first stored comment whose content matches exactly.
        for (Map<String, Object> c : SERVER.records("courseComments")) if (content.equals(c.get("content"))) return c;
        return null;
    }

    /** The shown view with that id (the pager's fragments share ids with the pop-ups). */
    private static View byId(Activity a, int id) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The last child of the pager is taken as the shown page, and the id is searched only
        // inside it.
        return pager.getChildAt(pager.getChildCount() - 1).findViewById(id);
    }

    /** Opens the course of that name as a user does: Classes tab, 职业技能, the course in the list. */
    private ClassPlayActivity course(String name) throws Exception {
        ClassPlayActivity play = (ClassPlayActivity) next(courseTapped(name));
        // The pause lets the course details load before the caller acts.
        Screen.settle(1000);
        return play;
    }

    /** The course list, after a tap on the course of that name. */
    private Activity courseTapped(String name) throws Exception {
        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(1);
        // This is the same path as the first test: the Classes tab, then the first category once
        // it has loaded.
        assertTrue(Screen.until(() -> byText(main.getWindow().getDecorView(), "职业技能") != null, 5000));
        tap(byText(main.getWindow().getDecorView(), "职业技能"));
        ClassListActivity list = (ClassListActivity) next(main);
        // Waits until the course's name is in the list before tapping it.
        assertTrue(Screen.until(() -> names(list).contains(name), 5000));
        tap(byText(list.findViewById(R.id.class_list_recycl), name));
        return list;
    }

    private static boolean collected(String courseId) {
        for (Map<String, Object> c : SERVER.records("collects")) {
            // True as soon as one collect record pairs student 1 with the course; both ids go
            // through id() first.
            if ("1".equals(id(c.get("studentId"))) && courseId.equals(id(c.get("courseId")))) return true;
        }
        return false;
    }

    /** The course names a list screen holds, in order. */
    private static List<String> names(Activity a) {
        // The names are the title texts of the laid-out rows of the class list, top to bottom.
        return texts(a, R.id.class_list_recycl, R.id.course_title_tv);
    }

    /** Names of the server's courses whose field equals value and whose name holds the text. */
    private static List<String> serverNames(String field, String value, String text) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : SERVER.records("courses")) {
            // An empty text matches every name, so serverNames("typeId", "3", "") gives all typeId
            // 3 courses in server order.
            if (id(c.get(field)).equals(value) && String.valueOf(c.get("name")).contains(text)) out.add((String) c.get("name"));
        }
        return out;
    }

    static void layout(View v) {
        // The view is measured at exactly 1080 by 8000 pixels; the tall height lets lists create
        // many rows at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    static View byText(View v, String text) {
        // Only exact whole-text matches count; partial text does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match, or null when
            // nothing matches.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest parent that takes taps. */
    static void tap(View v) {
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Opens the next screen the activity started, as Android would. */
    static Activity next(Activity from) throws Exception {
        Intent in;
        do {
            in = shadowOf(from).getNextStartedActivity();
        } while (in != null && in.getComponent() == null);
        // Fails with the message "no screen started" when the queue holds no screen intent.
        assertNotNull("no screen started", in);
        // The target class is loaded from the component name, and the same intent is used to open
        // it, so its extras reach the new screen.
        return open(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in);
    }

    static <T extends Activity> T open(Class<T> type, Intent in) {
        // setClass points the intent at the requested activity, and setup runs the activity's
        // start-up lifecycle up to resumed.
        ActivityController<T> c = Robolectric.buildActivity(type, in.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        // Each controller is recorded so that close() can tear it down after the test.
        OPEN.add(c);
        return c.get();
    }
}
