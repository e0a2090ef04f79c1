/*
 * Checks that the task screens lead to the right activities. The row helper lays out a
 * RecyclerView at 1080 by 1920 before asking for a position's view holder, so the row exists. The
 * tests cover the Tasks tab's progress texts and links, the states of a third-party student's own
 * tasks, and the Me tab's study list, which must start ClassPlayActivity with the course's id.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.activity.cooperation.SalonActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTypeDetailActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.me.BingPhoneActivity;
import com.pelritec.academy.ui.activity.me.UserEditAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 6: the tasks — the Tasks tab, my tasks and the study list of the Me tab lead to their screens. */
@RunWith(AcademyTestRunner.class)
public class TasksTest {

    /**
     * A position not laid out within the 1920 px height has no view holder, and reading itemView
     * then throws a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theTasksTabShowsTheProgressAndLeadsToItsScreens() {
        Session.signIn();
        MainActivity main = Me.tab(3);
        // The four values average (20 + 66 + 0 + 0) / 4 = 21.5, shown as 21, so the fraction is
        // dropped.
        assertTrue(Me.shows(main, "学习进度21%")); // my required courses: 20%, 66%, 0% and 0%
        assertTrue(Me.shows(main, "学习进度0%")); // no optional course studied
        // The first user-type row must open its detail screen.
        row(main.findViewById(R.id.recycler_userType), 0).performClick();
        assertEquals(UserTypeDetailActivity.class, Me.next(main).getClass());
        Me.tap(main, R.id.tv_checkMoreSalon_find);
        assertEquals(SalonActivity.class, Me.next(main).getClass());
    }

    @Test
    public void myTasksLeadToBindingAPhoneAndToTheProfile() {
        Me.student(null, "qq-me-tasks");
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_task_rel);
        Activity tasks = Me.next(main);
        // A student without a phone gets the bind prompt, which opens BingPhoneActivity.
        assertEquals("去绑定", ((TextView) tasks.findViewById(R.id.bing_phone_state_tv)).getText().toString());
        Me.tap(tasks, R.id.bing_phone_state_tv);
        assertEquals(BingPhoneActivity.class, Me.next(tasks).getClass());
        // The profile is not yet filled in, so this row prompts to complete it and opens the edit
        // screen.
        assertEquals("去补充", ((TextView) tasks.findViewById(R.id.bing_user_info_state_tv)).getText().toString());
        Me.tap(tasks, R.id.bing_user_info_state_tv);
        assertEquals(UserEditAcitvity.class, Me.next(tasks).getClass());
        Me.tap(tasks, R.id.new_cus_state_tv);
        // The new-user task row opens FamousShareActivity.
        assertEquals(FamousShareActivity.class, Me.next(tasks).getClass());
    }

    @Test
    public void theStudyListOfTheMeTabOpensTheCourse() {
        Session.signIn();
        MainActivity main = Me.tab(4);
        RecyclerView list = main.findViewById(R.id.tasks_list_recycl);
        // The list is polled until it has more than one item before its rows are searched.
        assertTrue(Screen.until(() -> list.getAdapter().getItemCount() > 1, 5000));
        View course = null;
        // Stops at the first row whose texts contain the course; if none does, course stays null
        // and the next assertion throws.
        for (int i = 0; i < list.getAdapter().getItemCount() && course == null; i++) {
            View r = row(list, i);
            if (Screen.texts(r).contains("办公软件高效应用")) course = r;
        }
        // The row shows 2 of 3 lessons studied, the same figures the collected-course page shows
        // as 66%.
        assertTrue(Screen.texts(course).contains("已学2节/共3节"));
        Me.tapText(main, "办公软件高效应用");
        Intent play = Me.started(main);
        assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play intent must carry course id 2, and the default of 0 makes a missing extra fail.
        assertEquals(2L, play.getLongExtra("courseId", 0));
    }
}
