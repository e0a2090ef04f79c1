package com.pelritec.academy.alliance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AcademyTestRunner.class)
public class AllianceProbeTest {
    @Test
    public void probe() {
        Session.signIn();
        Intent i = new Intent(); i.putExtra("allianceId", "1"); i.putExtra("allianceName", "示例市第一职业学校");
        Activity a = Robolectric.buildActivity(AllianceDetailActivity.class, i).setup().get();
        Screen.settle(4000);
        View root = a.getWindow().getDecorView(); root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); root.layout(0,0,1080,6000);
        Screen.settle(500);
        System.out.println("PROBE texts " + Screen.texts(a));
        System.out.println("PROBE dialog " + Screen.dialog());
        a.findViewById(R.id.show_all_comment_tv).performClick();
        Intent n = shadowOf(a).getNextStartedActivity();
        System.out.println("PROBE next " + n);
        Activity c = Robolectric.buildActivity(com.pelritec.academy.ui.activity.alliance.AllianceCommentListActivity.class, n).setup().get();
        Screen.settle(3000);
        root = c.getWindow().getDecorView(); root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); root.layout(0,0,1080,6000);
        System.out.println("PROBE list texts " + Screen.texts(c));
        a.findViewById(R.id.fab_edit_topic).performClick();
        System.out.println("PROBE next " + shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.ll_lbs_alliance_detail).performClick();
        System.out.println("PROBE dialog " + Screen.dialog());
    }
}
