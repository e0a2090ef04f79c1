package com.pelritec.academy.start;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(AcademyTestRunner.class)
public class ProbeStartTest {
    @Test
    public void probe() {
        ShadowLog.stream = System.out;
        Session.signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(3000);
        TabHost th = (TabHost) a.findViewById(R.id.tab_host);
        for (int i = 0; i < 5; i++) {
            th.setCurrentTab(i);
            Screen.settle(3000);
            System.out.println("==TAB " + i);
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
            System.out.println("   frag " + f);
            if (f != null && f.getView() != null) { android.view.View v = f.getView(); v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY)); v.layout(0, 0, 1080, 20000); }
            if (f != null && f.getView() != null) for (String t : Screen.texts(f.getView())) System.out.println("   " + t.replace('\n', ' '));
        }
    }
}
