package com.pelritec.academy.community;

import android.support.v4.app.FragmentTabHost;
import com.pelritec.academy.*;
import com.pelritec.academy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AcademyTestRunner.class)
public class CommunityScratch {
    @Test
    public void find() {
        Session.signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(2000);
        ((FragmentTabHost) a.findViewById(R.id.tab_host)).setCurrentTab(2);
        Screen.settle(4000);
        for (String t : Screen.texts(a)) System.out.println("T: " + t);
    }
}
