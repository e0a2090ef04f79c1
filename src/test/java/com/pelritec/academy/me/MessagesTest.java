/*
 * Drives the Me tab's message, feedback, collected-course and interest screens under
 * AcademyTestRunner, and checks both what the screens show and the records the runner's SERVER
 * holds. Each test first signs in a student, either a fresh one through Me.student with its own
 * phone number or through Session.signIn. It then opens tab 4 and walks from screen to screen with
 * Me.next, so each step depends on the tap before it having started the next activity. Feedback is
 * counted straight from the server's "feedback" records for the student's id rather than from the
 * list on screen.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.SettingActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 8: messages, feedback, collected courses and interests. */
@RunWith(AcademyTestRunner.class)
public class MessagesTest {

    /**
     * Counts the server's feedback records whose studentId equals id; id is the receiver of
     * equals, so a record without a studentId simply does not match.
     */
    private static long feedback(String id) {
        return AcademyTestRunner.SERVER.records("feedback").stream().filter(r -> id.equals(r.get("studentId"))).count();
    }

    @Test
    public void readingTheMessagesClearsTheDotAndANoticeOpensItsPage() {
        Me.student("13600000031", null);
        MainActivity main = Me.tab(4);
        View dot = main.findViewById(R.id.new_msg_view);
        // The dot is polled for up to 5000 ms instead of checked at once, and the same view object
        // is checked again after returning from the message pages.
        assertTrue(Screen.until(() -> dot.getVisibility() == View.VISIBLE, 5000));
        Me.tap(main, R.id.my_message_rel);
        Activity messages = Me.next(main);
        assertTrue(Me.shows(messages, "直播提醒"));
        // Tapping this notice must open SettingActivity, which the next line asserts.
        Me.tapText(messages, "您的账号已完成实名认证。");
        assertEquals(SettingActivity.class, Me.next(messages).getClass());
        Me.back();
        // Once the messages have been read, the dot must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void feedbackIsPostedAnsweredAndListed() {
        String id = Me.student("13600000032", null);
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_idea_rel);
        Activity idea = Me.next(main);
        Me.tap(idea, R.id.comment_publish_img);
        // An empty comment is stopped in the view: the edit field carries an error, and the next
        // line shows that nothing reached the server.
        assertNotNull(((TextView) idea.findViewById(R.id.idea_comment_edit)).getError());
        assertEquals(0, feedback(id));
        Me.type(idea, R.id.idea_comment_edit, "希望增加夜间模式");
        Me.tap(idea, R.id.comment_publish_img);
        assertEquals("谢谢您的意见反馈！", Me.toast());
        assertEquals(2, feedback(id)); // the feedback and the service's reply
        Me.back();
        // Back on the tab, the reply marker must be visible because the service answered.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_reply_view).getVisibility());
        Me.tap(main, R.id.my_idea_rel);
        Activity again = Me.next(main);
        // Reopening the page lists both the student's own text and the reply.
        assertTrue(Me.shows(again, "希望增加夜间模式"));
        assertTrue(Me.shows(again, "您好，您的意见我们已经收到"));
    }

    @Test
    public void feedbackPulledAgainShowsEachEntryOnce() {
        Me.student("13600000061", null);
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_idea_rel);
        Activity idea = Me.next(main);
        for (int i = 1; i <= 5; i++) { // each with the service's reply: one full page of 10
            Me.type(idea, R.id.idea_comment_edit, "建议" + i);
            Me.tap(idea, R.id.comment_publish_img);
        }
        Me.back();
        Me.tap(main, R.id.my_idea_rel);
        Activity again = Me.next(main);
        XRecyclerView list = again.findViewById(R.id.idea_list_recycl);
        assertTrue(Screen.until(() -> list.getAdapter().getItemCount() == 2 + 10, 5000)); // its refresh and footer rows, the 10 entries
        list.refresh(); // pull down for older entries: there are none
        // The list is given 1500 ms after the pull, so any entries it appended are counted on the
        // next line.
        Screen.settle(1500);
        assertEquals(2 + 10, list.getAdapter().getItemCount());
        Me.type(again, R.id.idea_comment_edit, "建议6");
        Me.tap(again, R.id.comment_publish_img);
        assertEquals(2 + 12, list.getAdapter().getItemCount()); // the new one and its reply added, nothing twice
    }

    @Test
    public void collectedCoursesShowTheirProgressAndOpen() {
        Session.signIn();
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_collect_rel);
        Activity collects = Me.next(main);
        assertTrue(Me.shows(collects, "平面设计基础"));
        assertTrue(Me.shows(collects, "进度：66%")); // 2 of the 3 lessons of 办公软件高效应用
        Me.tapText(collects, "办公软件高效应用");
        Intent play = Me.started(collects);
        assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play intent must carry course id 2 for this course; the default of 0 makes a missing
        // extra fail the assertion.
        assertEquals(2L, play.getLongExtra("courseId", 0));
    }

    @Test
    public void interestsAreChosenAndSaved() {
        String id = Me.student("13600000033", null);
        Activity edit = Me.profile();
        Me.tap(edit, R.id.edit_like_rel);
        Activity like = Me.next(edit);
        Me.tap(like, R.id.interested_save_tv);
        assertEquals("请选择感兴趣的课程！", Me.toast());
        Me.tap(like, R.id.interested_rel_1);
        Me.tap(like, R.id.interested_rel_3);
        Me.tap(like, R.id.interested_save_tv);
        // The options tapped are 1 and 3, and they are stored as one comma-joined focusType text
        // in that order. The earlier save with nothing chosen only shows a toast.
        assertEquals("职业技能,语言学习", Me.user(id).get("focusType"));
        assertTrue(like.isFinishing());
    }
}
