package com.pelritec.academy.games;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(AcademyTestRunner.class)
public class ScratchTest {
    static Activity open(Activity from, int id) {
        View v = from.findViewById(id);
        System.out.println("VIEW " + v + " shown=" + (v != null && v.isShown()));
        v.performClick();
        Screen.settle(300);
        Intent i = shadowOf(from).getNextStartedActivity();
        System.out.println("NEXT " + i + " " + (i == null ? "" : i.getExtras()));
        Activity a = Robolectric.buildActivity(intentClass(i), i).setup().get();
        Screen.settle(2500);
        System.out.println("TEXTS " + a.getClass().getSimpleName() + " " + Screen.texts(a) + " toast=" + ShadowToast.getTextOfLatestToast());
        return a;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> intentClass(Intent i) {
        try { return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static MainActivity main(int tab) {
        Session.signIn();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(1500);
        ((FragmentTabHost) m.findViewById(R.id.tab_host)).setCurrentTab(tab);
        Screen.settle(2500);
        System.out.println("TAB " + tab + " " + Screen.texts(m));
        return m;
    }

    @Test public void tasks() {
        MainActivity m = main(3);
        try { open(m, R.id.tv_checkAllCooperation_find); } catch (Throwable t) { t.printStackTrace(); }
        try { open(m, R.id.tv_checkMoreSalon_find); } catch (Throwable t) { t.printStackTrace(); }
        try { Activity e = open(m, R.id.tv_checkMoreExamLegal_find); } catch (Throwable t) { t.printStackTrace(); }
    }

    @Test public void me() {
        MainActivity m = main(4);
        for (int id : new int[]{R.id.my_signUp_rel, R.id.task_rel, R.id.my_month_game_rel, R.id.my_certificate_rel}) {
            try { open(m, id); } catch (Throwable t) { t.printStackTrace(); }
        }
    }
}
