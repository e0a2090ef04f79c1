/*
 * Checks the daily sign-in: one tap shows the reward dialog, leaves exactly one "signs" record for
 * today and disables the button. After returning to the Me tab, the tab shows the signed-in text
 * and a reopened sign screen shows today done, with its cell in bold and still one record. The
 * second test opens the sign screen by posting GoToSignEvent on the default EventBus from tab 0.
 * It reads the rules dialog and taps the second activity row to reach MyMedalActivity. Records are
 * counted per student and per device date.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.event.GoToSignEvent;
import com.pelritec.academy.ui.activity.me.MyMedalActivity;
import com.pelritec.academy.ui.activity.me.SignActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 4: the daily sign-in — the calendar, signing today once a day, the rules and the sign activities. */
@RunWith(AcademyTestRunner.class)
public class SignTest {

    @Test
    public void signTodayOnceADayAndTheCalendarMarksIt() {
        String id = Me.student("13600000021", null);
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.sign_lin);
        Activity sign = Me.next(main);
        TextView button = sign.findViewById(R.id.tv_sign);
        assertEquals("去签到", button.getText().toString());
        Me.tap(sign, R.id.tv_sign);
        assertEquals("送你5积分", ((TextView) Screen.dialog().findViewById(R.id.tv_content_dialog)).getText().toString());
        // Exactly one record for today, and the button is disabled so it cannot be tapped again.
        assertEquals(1, signs(id));
        assertFalse(button.isEnabled());

        Me.back(); // the Me tab now shows today signed, and a new sign screen has today marked
        assertTrue(Me.shows(main, main.getString(R.string.signed_in)));
        Me.tap(main, R.id.sign_lin);
        Activity again = Me.next(main);
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
        assertFalse(again.findViewById(R.id.tv_sign).isEnabled());
        // Today's cell is found by its Calendar tag and must be drawn bold once signed.
        assertEquals(Typeface.BOLD, today(again.findViewById(R.id.calendarView)).getTypeface().getStyle());
        // Reopening the screen adds no second record.
        assertEquals(1, signs(id));
    }

    @Test
    public void theRulesAndAnActivityFromTheSignScreenOpenedByGoToSignEvent() {
        Me.student("13600000022", null);
        MainActivity main = Me.tab(0);
        // Posted while tab 0 is showing, so the sign screen is opened by the event, not by a tap
        // on the Me tab.
        EventBus.getDefault().post(new GoToSignEvent());
        Activity sign = Me.next(main);
        assertEquals(SignActivity.class, sign.getClass());
        Me.tapText(sign, "规则");
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).toString().contains("每日签到可获得5积分"));
        // The rules dialog is closed before the sign screen's own views are read.
        Screen.dialog().dismiss();

        assertTrue(Me.shows(sign, "点亮勋章"));
        RecyclerView activities = sign.findViewById(R.id.rv_task_day);
        // Measured and laid out at 1080 by 1920 so view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        activities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activities.layout(0, 0, 1080, 1920);
        View medal = activities.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("点亮勋章", ((TextView) medal.findViewById(R.id.tv_name_sign)).getText().toString());
        Me.tap(medal, R.id.tv_submit_sign);
        assertEquals(MyMedalActivity.class, Me.next(sign).getClass());
    }

    private static long signs(String id) {
        // Today is formatted as yyyy-MM-dd in the default time zone, to compare with each record's
        // day field.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return AcademyTestRunner.SERVER.records("signs").stream().filter(r -> id.equals(r.get("studentId")) && day.equals(r.get("day"))).count();
    }

    /** The calendar's cell of today. */
    private static TextView today(View v) {
        // A view counts as today only if it is a TextView tagged with a Calendar whose
        // isCurrentDay is true. Children are searched depth first, the first match is returned,
        // and null is returned if none matches.
        if (v instanceof TextView && v.getTag() instanceof Calendar && ((Calendar) v.getTag()).isCurrentDay()) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = today(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
