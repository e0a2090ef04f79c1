package com.pelritec.academy.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AcademyTestRunner.class)
public class ProbeMeTest {
    static final String[] SCREENS = System.getProperty("probe", "").split(",");

    @Test
    public void probe() throws Exception {
        Session.signIn();
        for (String s : SCREENS) {
            if (s.isEmpty()) continue;
            String[] p = s.split(":");
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.pelritec.academy." + p[0]);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            for (int k = 1; k + 1 < p.length; k += 2) i.putExtra(p[k], p[k + 1]);
            System.out.println("==== " + s);
            try {
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                Screen.settle(2500);
                System.out.println("   texts " + Screen.texts(a));
                System.out.println("   toast " + ShadowToast.getTextOfLatestToast());
                System.out.println("   next " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
