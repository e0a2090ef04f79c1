package com.pelritec.academy.courses;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.live.ClassListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Courses: the course list from the Classes tab, its filter pop-up and search box. */
@RunWith(AcademyTestRunner.class)
public class CoursesTest {
    private MainActivity main;

    @Before
    public void signIn() {
        Session.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(1000);
    }

    @Test
    public void courseListFiltersAndSearches() throws Exception {
        long t0 = System.currentTimeMillis();
        ((FragmentTabHost) main.findViewById(R.id.tab_host)).setCurrentTab(1);
        assertTrue(Screen.until(() -> byText(main.getWindow().getDecorView(), "职业技能") != null, 5000));
        tap(byText(main.getWindow().getDecorView(), "职业技能"));
        System.out.println("T1 " + (System.currentTimeMillis() - t0));
        ClassListActivity list = (ClassListActivity) next(main);
        System.out.println("T2 " + (System.currentTimeMillis() - t0));
        assertTrue(Screen.until(() -> names(list).size() > 0, 5000));
        assertEquals(serverNames("typeId", "1", ""), names(list));

        ((EditText) list.findViewById(R.id.search_edit)).setText("Web");
        list.findViewById(R.id.search_publish_img).performClick();
        assertTrue(Screen.until(() -> names(list).equals(serverNames("typeId", "1", "Web")), 5000));

        System.out.println("T3 " + (System.currentTimeMillis() - t0));
        list.findViewById(R.id.search_clean_img).performClick();
        list.findViewById(R.id.filter_img).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(popup);
        tap(byText(popup, "语言学习"));
        assertTrue(Screen.until(() -> names(list).equals(serverNames("typeId", "3", "")), 5000));
    }

    // ---------------------------------------------------------------- helpers

    /** The course names a list screen holds, in order. */
    private static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.class_list_recycl);
        List<String> out = new ArrayList<>();
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.course_title_tv);
            if (t != null) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    /** Names of the server's courses whose field equals value and whose name holds the text. */
    private static List<String> serverNames(String field, String value, String text) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : SERVER.records("courses")) {
            if (String.valueOf(c.get(field)).replace(".0", "").equals(value) && String.valueOf(c.get("name")).contains(text)) out.add((String) c.get("name"));
        }
        return out;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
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
        assertNotNull("no screen started", in);
        return Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
    }
}
