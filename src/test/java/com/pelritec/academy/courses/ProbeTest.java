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
    static Activity follow(Activity from) throws Exception {
        Intent next;
        do { next = shadowOf(from).getNextStartedActivity(); } while (next != null && next.getComponent() == null);
        System.out.println("STARTED " + next + " " + (next == null ? "" : next.getExtras()));
        if (next == null) return null;
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Screen.settle(3000);
        System.out.println("TEXTS " + Screen.texts(a));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return a;
    }
    static <T extends Activity> T open(Class<T> c, Intent in) {
        if (in == null) in = new Intent();
        in.setClass(org.robolectric.RuntimeEnvironment.getApplication(), c);
        T a = Robolectric.buildActivity(c, in).setup().get();
        Screen.settle(3000);
        System.out.println("TEXTS " + c.getSimpleName() + " " + Screen.texts(a));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return a;
    }
    @Test
    public void others() throws Exception {
        Session.signIn();
        open(com.pelritec.academy.ui.activity.live.LiveListActivity.class, null);
        Activity t = open(com.pelritec.academy.ui.activity.teacher.TeacherListActivity.class, null);
        android.support.v4.view.ViewPager vp = t.findViewById(R.id.view_pager);
        for (int i = 0; vp.getAdapter() != null && i < vp.getAdapter().getCount(); i++) { vp.setCurrentItem(i); Screen.settle(1500); System.out.println("TAB" + i + " " + Screen.texts(t)); }
        Intent in = new Intent(); in.putExtra("courseId", 0L); in.putExtra("liveId", 2L); in.putExtra("islive", true);
        Activity live = open(com.pelritec.academy.ui.activity.live.ClassPlayActivity.class, in);
        vp = live.findViewById(R.id.view_pager);
        vp.setCurrentItem(1); Screen.settle(2000); System.out.println("LIVETAB1 " + Screen.texts(live));
    }
    @Test
    public void home() throws Exception {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(2000);
        View rv = main.findViewById(R.id.home_list_recycl);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        int[] ids = {R.id.home_hot_lin, R.id.home_new_lin, R.id.home_live_lin, R.id.show_more_teacher_tv};
        for (int id : ids) {
            View v = main.findViewById(id);
            System.out.println("VIEW " + v);
            if (v == null) continue;
            v.performClick();
            Activity a = follow(main);
            if (id == R.id.show_more_teacher_tv && a != null) {
                android.support.v4.view.ViewPager vp = null;
            }
        }
        FragmentTabHost host = main.findViewById(R.id.tab_host);
        host.setCurrentTab(4);
        Screen.settle(2000);
        for (int id : new int[]{R.id.my_live_rel, R.id.cache_rel}) {
            View v = main.findViewById(id);
            System.out.println("VIEW " + v);
            if (v == null) continue;
            v.performClick();
            Screen.settle(500);
            follow(main);
        }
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
