package com.pelritec.academy.community;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static com.pelritec.academy.community.CommunityUi.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.activity.LiveShareActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTaskActivity;
import com.pelritec.academy.ui.fragment.UserCenterFragment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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

    /** A live class's poster (LiveShareActivity, opened with the live as its extra): the server's live and its teacher; the share answers cancelled. */
    @Test
    public void liveShare() throws Exception {
        Session.signIn();
        JsonObject reply;
        try (InputStreamReader r = new InputStreamReader(new URL(SERVER.baseUrl() + "/pelritec/api/index/live/getList?pageNum=1&pageSize=10").openStream(), "UTF-8")) {
            reply = new JsonParser().parse(r).getAsJsonObject();
        }
        Live live = new Gson().fromJson(reply.getAsJsonArray("data").get(0), Live.class);
        LiveShareActivity poster = Robolectric.buildActivity(LiveShareActivity.class, new Intent().putExtra("live", live)).setup().get();
        text(poster.getWindow().getDecorView(), "直播课：Python 数据分析直播课");
        text(poster.getWindow().getDecorView(), "陈静");
        text(poster.getWindow().getDecorView(), "从事计算机教学二十年，主讲 Python 与数据分析课程。");
        assertPosterSharedAndCancelled(poster);
    }

    private static void assertPosterSharedAndCancelled(Activity poster) {
        File dir = poster.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue("the poster is saved for the share", Screen.until(() -> dir.listFiles() != null && dir.listFiles().length > 0, 5000));
        Screen.settle(300);
        assertTrue(SERVER.records("shares").stream().noneMatch(s -> "2".equals(s.get("type"))));
    }
}
