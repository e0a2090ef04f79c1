package com.pelritec.academy.community;

import com.pelritec.academy.*;
import com.pelritec.academy.ui.fragment.MomentsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AcademyTestRunner.class)
public class CommunityScratch {
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("D: " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void moments() {
        MainActivity a = CommunityUi.main(2);
        Screen.settle(3000);
        dump(CommunityUi.laid(CommunityUi.fragment(a, MomentsFragment.class).getView()), "");
    }
}
