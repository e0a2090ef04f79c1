package com.pelritec.academy.community;

import com.pelritec.academy.*;
import com.pelritec.academy.ui.fragment.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AcademyTestRunner.class)
public class CommunityScratch {
    static void dump(android.view.View v, String ind) {
        System.out.println("D: " + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup && ind.length() < 12) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void home() {
        MainActivity a = CommunityUi.main(0);
        Screen.settle(4000);
        android.view.View v = CommunityUi.laid(CommunityUi.fragment(a, HomeFragment.class).getView());
        for (String t : Screen.texts(v)) System.out.println("T: " + t);
        dump(v, "");
        android.support.v7.widget.RecyclerView r = v.findViewById(R.id.recommend_news_recycler);
        System.out.println("NEWS rv " + r + " count=" + (r == null ? -1 : r.getAdapter().getItemCount()) + " children=" + (r == null ? -1 : r.getChildCount()) + " h=" + (r == null ? -1 : r.getHeight()));
    }
}
