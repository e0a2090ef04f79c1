package com.pelritec.academy.community;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static com.pelritec.academy.community.CommunityUi.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.activity.LiveShareActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTaskActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.live.LiveListActivity;
import com.pelritec.academy.ui.fragment.HomeFragment;
import com.pelritec.academy.ui.fragment.UserCenterFragment;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AcademyTestRunner.class)
public class ShareScreensTest {

    /** Me → my tasks → share: the poster carries the server's saying of the day; the share answers cancelled, so none is recorded. */
    @Test
    public void famousSayingShare() {
        List<Map<String, Object>> wisdom = SERVER.records("wisdom");
        String today = (String) wisdom.get((int) (System.currentTimeMillis() / 86400000L % wisdom.size())).get("content");
        MainActivity a = main(4);
        laid(fragment(a, UserCenterFragment.class).getView());
        a.findViewById(R.id.task_rel).performClick();
        UserTaskActivity tasks = next(a, UserTaskActivity.class);
        text(tasks.getWindow().getDecorView(), "　　" + today);
        tasks.findViewById(R.id.share_lin).performClick();
        FamousShareActivity poster = next(tasks, FamousShareActivity.class);
        text(poster.getWindow().getDecorView(), "　　" + today);
        assertPosterSharedAndCancelled(poster);
    }

    /** Home → 直播 → a live class → its share icon once the live has loaded: the poster (LiveShareActivity) of the server's live and its teacher; the share answers cancelled. */
    @Test
    public void liveShare() {
        LiveShareActivity poster = next(tapLiveShare(), LiveShareActivity.class);
        text(poster.getWindow().getDecorView(), "直播课：Python 数据分析直播课");
        text(poster.getWindow().getDecorView(), "陈静");
        text(poster.getWindow().getDecorView(), "从事计算机教学二十年，主讲 Python 与数据分析课程。");
        assertPosterSharedAndCancelled(poster);
    }

    /** The live poster left with back at once: no poster image is captured for a share once the screen is gone. */
    @Test
    public void liveShareLeftAtOnce() {
        ActivityController<LiveShareActivity> poster = Robolectric.buildActivity(LiveShareActivity.class, started(tapLiveShare())).setup();
        poster.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(poster.get().isFinishing());
        poster.pause().stop().destroy();
        File dir = poster.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Screen.settle(1500);
        assertTrue(dir.listFiles() == null || dir.listFiles().length == 0);
    }

    /** Home → 直播 → the Python live → its share icon once the live has loaded; returns the live's screen. */
    private static ClassPlayActivity tapLiveShare() {
        MainActivity home = main(0);
        laid(fragment(home, HomeFragment.class).getView()).findViewById(R.id.home_live_lin).performClick();
        LiveListActivity lives = next(home, LiveListActivity.class);
        row(text(lives.getWindow().getDecorView(), "Python 数据分析直播课")).findViewById(R.id.live_cover_img).performClick();
        ClassPlayActivity play = next(lives, ClassPlayActivity.class);
        View share = play.findViewById(R.id.video_play_share_img);
        assertTrue(Screen.until(() -> share.getVisibility() == View.VISIBLE, 5000));
        share.performClick();
        return play;
    }

    private static void assertPosterSharedAndCancelled(Activity poster) {
        File dir = poster.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue("the poster is saved for the share", Screen.until(() -> dir.listFiles() != null && dir.listFiles().length > 0, 5000));
        Screen.settle(300);
        assertTrue(SERVER.records("shares").stream().noneMatch(s -> "2".equals(s.get("type"))));
    }
}
