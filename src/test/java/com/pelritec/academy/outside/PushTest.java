/*
 * Tests the app's JPush receivers by building the push broadcasts by hand. Each broadcast is
 * delivered to every receiver the manifest declares for its action and the package category. A
 * NOTIFICATION_OPENED broadcast must start an activity chosen from its JSON extra, and push()
 * returns that intent. A MESSAGE_RECEIVED broadcast carries a chat message whose JSON extra is
 * built by chat(). Activities are then built from the returned intents to check what they load.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.me.IdeaCommentActivity;
import com.pelritec.academy.ui.activity.topic.TopicDetailsActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** JPush broadcasts reaching service.JpushService as the system hands them on. */
@RunWith(AcademyTestRunner.class)
public class PushTest {
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Session.signIn();
    }

    /** The push service's broadcast, given to the receivers the manifest declares for its action and category. */
    private Intent push(String action, String message, String extra) throws Exception {
        // The category is the app's package name; the extra and the optional message go under the
        // JPush keys.
        Intent i = new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
        if (message != null) {
            i.putExtra("cn.jpush.android.MESSAGE", message);
        }
        // Receivers are looked up through the package manager, so a manifest without a matching
        // entry fails the assertion.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(i, 0);
        assertFalse(receivers.isEmpty());
        for (ResolveInfo r : receivers) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, i);
        }
        Screen.settle(50);
        // Only an opened notification is expected to start an activity; for other actions push()
        // returns null.
        return action.equals(OPENED) ? shadowOf(app).getNextStartedActivity() : null;
    }

    private static String chat(String skip) {
        // Builds a flat JSON object of up to seven string fields, leaving out skip. The name field
        // has a fixed value, isVip is "false", and the rest are empty; with skip set to
        // "medalRemark", six fields remain.
        StringBuilder b = new StringBuilder("{");
        for (String k : new String[]{"sendTime", "icon", "name", "isVip", "vipAppellation", "medalIcon", "medalRemark"}) {
            if (!k.equals(skip)) {
                b.append(b.length() > 1 ? "," : "").append('"').append(k).append("\":\"").append(k.equals("name") ? "陈老师" : k.equals("isVip") ? "false" : "").append('"');
            }
        }
        return b.append('}').toString();
    }

    @Test
    public void liveNotificationOpensTheLiveAndItsMessagesShowThere() throws Exception {
        Map<String, Object> live = SERVER.records("lives").get(0);
        // The record's id prints with a trailing ".0", which is stripped, so 1.0 becomes "1".
        Intent next = push(OPENED, null, "{\"liveId\":\"" + live.get("id").toString().replace(".0", "") + "\"}");
        ClassPlayActivity play = Robolectric.buildActivity(ClassPlayActivity.class, next).setup().get();
        assertTrue(Screen.until(() -> Screen.texts(play).contains(live.get("description")), 5000));

        // A message whose extra lacks medalRemark must not appear on the live screen, while the
        // complete one must.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "缺了勋章说明", chat("medalRemark"));
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "同学们晚上好", chat(null));
        assertTrue(Screen.until(() -> Screen.texts(play).contains("同学们晚上好"), 3000));
        assertFalse(Screen.texts(play).contains("缺了勋章说明"));
    }

    @Test
    public void eachOpenedNotificationLeadsToTheScreenItsExtraNames() throws Exception {
        Intent topic = push(OPENED, null, "{\"type\":\"circles\",\"topicId\":\"1\"}");
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1L, topic.getExtras().getLong("topic_id"));
        TopicDetailsActivity details = Robolectric.buildActivity(TopicDetailsActivity.class, topic).setup().get();
        String content = (String) SERVER.records("topics").get(0).get("content");
        assertTrue(Screen.until(() -> Screen.texts(details).contains(content), 5000));

        // An extra holding only courseId must open the course screen with islive false.
        Intent course = push(OPENED, null, "{\"courseId\":\"2\"}");
        assertEquals(ClassPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2L, course.getExtras().getLong("courseId"));
        assertFalse(course.getExtras().getBoolean("islive"));
        // "feedback" is looked for first, even where the extra also names a live class
        assertEquals(IdeaCommentActivity.class.getName(), push(OPENED, null, "{\"type\":\"feedback\",\"liveId\":\"1\"}").getComponent().getClassName());
        // A null extra must fall back to MainActivity.
        assertEquals(MainActivity.class.getName(), push(OPENED, null, null).getComponent().getClassName());
    }

    @Test
    public void topicNotificationWithAnEmptyTopicIdStillOpensTheTopicScreen() throws Exception {
        // Even an empty topicId must route to the topic screen.
        Intent topic = push(OPENED, null, "{\"type\":\"circles\",\"topicId\":\"\"}");
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
    }
}
