package com.pelritec.academy.community;

import com.pelritec.academy.*;
import android.support.v4.app.FragmentTabHost;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AcademyTestRunner.class)
public class CommunityScratch {
    @Test
    public void tabs() {
        MainActivity a = CommunityUi.main(2);
        Screen.settle(1000);
        ((FragmentTabHost) a.findViewById(R.id.tab_host)).setCurrentTab(0);
        Screen.settle(500);
        ((FragmentTabHost) a.findViewById(R.id.tab_host)).setCurrentTab(2);
        Screen.settle(1000);
        System.out.println("SECOND VISIT OK " + Screen.texts(a).size());
    }
}
