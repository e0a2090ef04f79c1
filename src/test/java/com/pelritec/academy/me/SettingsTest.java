/*
 * Checks the settings pages reached from the Me tab for a signed-in student. The first test writes
 * a 40 KB file into the cache so the clear-cache row cannot read zero. It then clears the cache,
 * expects the row to show 0.0KB and the file to be gone, and opens the about and protocol pages.
 * The second test checks that log-out clears the token, opens LoginActivity and finishes the
 * settings screen.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 9: the settings of the Me tab — about us, the protocol, the cache size and log-out. */
@RunWith(AcademyTestRunner.class)
public class SettingsTest {

    @Test
    public void aboutProtocolAndClearingTheCacheShowTheirPages() throws Exception {
        Session.signIn();
        MainActivity main = Me.tab(4);
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream o = new FileOutputStream(junk)) {
            // 40 * 1024 = 40960 zero bytes, enough that the size shown before clearing is not
            // 0.0KB.
            o.write(new byte[40 * 1024]);
        }
        Me.tap(main, R.id.my_setting_rel);
        Activity settings = Me.next(main);
        // The message lists the texts on screen, so a failure shows the size that was read.
        assertFalse(Screen.texts(settings).toString(), Screen.texts(settings).contains("清除缓存  0.0KB"));
        Me.tap(settings, R.id.setting_cache_tv);
        assertTrue(Screen.texts(settings).contains("清除缓存  0.0KB"));
        // Clearing must delete the file itself, not only reset the label.
        assertFalse(junk.exists());

        Me.tap(settings, R.id.setting_about_tv);
        assertTrue(Me.shows(Me.next(settings), "当前版本V1.0"));
        Me.tap(settings, R.id.setting_protocol_tv);
        assertTrue(Me.shows(Me.next(settings), "示例职校用户服务协议"));
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogIn() {
        Session.signIn();
        MainActivity main = Me.tab(4);
        Me.tap(main, R.id.my_setting_rel);
        Activity settings = Me.next(main);
        Me.tap(settings, R.id.setting_logout_tv);
        assertEquals("", CommonSettingProvider.getToken(settings));
        assertEquals(LoginActivity.class, Me.next(settings).getClass());
        // Settings finishes, so going back does not return to a signed-out settings screen.
        assertTrue(settings.isFinishing());
    }
}
