/*
 * Opens all cooperation cases from the tasks tab, filters them by a theme tag and checks that a
 * case opens as a web page with its own page address.
 */
package com.pelritec.academy.games;

import static org.junit.Assert.*;

import android.app.Activity;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.cooperation.CooperationCaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Cooperation cases: all of them, filtered by a theme tag, one opened. */
@RunWith(AcademyTestRunner.class)
public class CooperationTest {
    @Test
    public void casesFilteredByTheme() {
        Session.signIn();
        CooperationCaseActivity cases = Ui.open(Ui.tab(3), R.id.tv_checkAllCooperation_find);
        Ui.see(cases, "示例汽车订单班");
        Ui.see(cases, "中德双元制项目");
        Ui.tap(cases, "产教融合");
        // The filter reloads asynchronously, so the test waits up to six seconds for a case
        // outside the theme to vanish; seeing the themed cases alone could pass before any
        // filtering.
        assertTrue(Screen.until(() -> Ui.find(cases.getWindow().getDecorView(), "示例汽车订单班") == null, 6000));
        Ui.see(cases, "智能制造实训基地");
        Ui.see(cases, "电商直播产业学院");
        assertNull(Ui.find(cases.getWindow().getDecorView(), "中德双元制项目"));
        Ui.tap(cases, "电商直播产业学院");
        Activity page = Ui.next(cases);
        assertTrue(page instanceof MyWebViewActivity);
        assertTrue(page.getIntent().getStringExtra("html_data").endsWith("/page/cooperation-4.html"));
    }
}
