/*
 * Robolectric tests of the study tasks screen, opened from the Me tab, and of the tasks tab's
 * personality types, each signed in as the default student. They check texts derived from the
 * student's study records and that a type's case opens as a web page.
 */
package com.pelritec.academy.games;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTaskActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTypeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The tasks tab, my study tasks (date, quote, live class, courses studied) and the personality types. */
@RunWith(AcademyTestRunner.class)
public class StudyTaskTest {
    @Before
    public void signIn() {
        Session.signIn();
    }

    @Test
    public void myStudyTasks() {
        UserTaskActivity tasks = Ui.open(Ui.tab(4), R.id.task_rel);
        Ui.see(tasks, "Python 数据分析直播课");
        Ui.see(tasks, "Python 零基础入门");
        Ui.see(tasks, "已学2节/共3节"); // 办公软件高效应用: two of its lessons in my study records
        // Two lessons of three is 66.7 percent, shown cut to 66.
        Ui.see(tasks, "进度：66%");
        String date = ((TextView) tasks.findViewById(R.id.date_tv)).getText().toString();
        // The date must use Chinese numerals for month and day; the characters for one to ten
        // cover every date, since larger numbers are built from them.
        assertTrue(date, date.matches("[一二三四五六七八九十]+月[一二三四五六七八九十]+日"));
        // Only checks that a quote is shown, not which one.
        assertTrue(((TextView) tasks.findViewById(R.id.famous_tv)).getText().toString().trim().length() > 0);
    }

    @Test
    public void personalityTypeShowsItsCases() {
        MainActivity main = Ui.tab(3);
        Ui.see(main, "学习进度21%"); // the required courses' progress from my study records, through TaskPresenter
        Ui.tap(main, "技能达人");
        UserTypeDetailActivity type = Ui.next(main);
        Ui.see(type, "技能达人");
        Ui.see(type, "从学徒到高级技师");
        Ui.tap(type, "焊接冠军的日常");
        Activity page = Ui.next(type);
        assertTrue(page instanceof MyWebViewActivity);
        assertTrue(page.getIntent().getStringExtra("html_data").endsWith("/page/case-4.html"));
    }
}
