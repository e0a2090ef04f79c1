package com.pelritec.academy.courses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AcademyTestRunner.class)
public class ProbeTest {
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = find(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
    @Test
    public void play() throws Exception {
        Session.signIn();
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.pelritec.academy.ui.activity.live.ClassPlayActivity.class);
        in.putExtra("courseId", 1L); in.putExtra("sectionId", 0L); in.putExtra("islive", false);
        Activity a = Robolectric.buildActivity(com.pelritec.academy.ui.activity.live.ClassPlayActivity.class, in).setup().get();
        Screen.settle(3000);
        System.out.println("TEXTS " + Screen.texts(a));
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.view_pager);
        for (int i = 0; i < 3; i++) { vp.setCurrentItem(i); Screen.settle(1500); System.out.println("TAB" + i + " " + Screen.texts(a)); }
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void probe() throws Exception {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(2000);
        FragmentTabHost host = main.findViewById(R.id.tab_host);
        host.setCurrentTab(1);
        Screen.settle(2000);
        System.out.println("TEXTS " + Screen.texts(main));
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) System.out.println("STARTED " + next);
        click(find(main.getWindow().getDecorView(), "职业技能"));
        next = shadowOf(main).getNextStartedActivity();
        System.out.println("STARTED " + next + " " + next.getExtras());
        Activity list = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Screen.settle(3000);
        System.out.println("TEXTS " + Screen.texts(list));
    }
}
