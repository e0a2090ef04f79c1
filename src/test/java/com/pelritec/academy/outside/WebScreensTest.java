/*
 * Robolectric tests for the app's web screens, driven against the test server, each starting
 * signed in. The `call` helper stands in for the page's script, because WebView here runs none: it
 * invokes the Java bridge object by reflection. It then reads the app's reply from the last
 * JavaScript the WebView evaluated, so replies are matched only by that text changing. The `page`
 * helper fetches a screen's HTML from the server to check that the page really calls the handler
 * under test. Activities are opened from the intents that earlier screens started.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.BookShareActivity;
import com.pelritec.academy.ui.activity.JSWebViewActivity;
import com.pelritec.academy.ui.activity.MyWebViewShareBookActivity;
import com.pelritec.academy.ui.activity.SplashActivity;
import com.pelritec.academy.ui.activity.TransFullWebViewActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The web screens: the bridge pages (invite, lottery) and the new-book page the splash ad opens. */
@RunWith(AcademyTestRunner.class)
public class WebScreensTest {
    /**
     * Context for building intents that a test starts directly rather than by tapping.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set before each test from Session.signIn; the getToken replies must carry this value as
     * api_token.
     */
    private String me;

    @Before
    public void signIn() throws Exception {
        me = Session.signIn();
    }

    /**
     * What the page's WebViewJavascriptBridge.callHandler(name, data, cb) does (a WebView here runs no script): calls
     * the Java interface "AndroidBridge"; answers what the app passed back to the page's callback (null: nothing).
     */
    private static JSONObject call(WebView web, String handler) throws Exception {
        // The bridge's class is not known here, so its public call(handler, data, callbackId)
        // method is found by name and argument types.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // Remembered so a reply can be told apart from script the page evaluated before this call.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        // Empty data and the callback id "cb1", which the reply parsing below looks for.
        call.invoke(bridge, handler, "", "cb1");
        Screen.settle(100);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // No new script after the call means the app answered nothing, for example when it
        // finished the screen instead.
        if (js == null || js.equals(before)) {
            return null;
        }
        // The reply sits between the text "cb1", (6 characters, hence the +6) and the last closing
        // parenthesis. It is expected to be a quoted JSON string; wrapping it as {"a": …} lets the
        // parser undo its escapes before the inner object is parsed.
        String answer = js.substring(js.indexOf("\"cb1\",") + 6, js.lastIndexOf(')'));
        return new JSONObject(new JSONObject("{\"a\":" + answer + "}").getString("a"));
    }

    private static String page(String url) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole page as
        // one token.
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void invitePageFromTheMeTabGetsTheStudentThroughTheBridge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tab_host)).setCurrentTab(4);
        Screen.settle(300);
        main.findViewById(R.id.invite_friends).performClick();
        // The intent main started when the invite row was tapped is replayed into a new activity.
        JSWebViewActivity invite = Robolectric.buildActivity(JSWebViewActivity.class, Outside.started(main, JSWebViewActivity.class)).setup().get();
        assertTrue(Screen.texts(invite).contains("邀请用户"));
        WebView web = Outside.webView(invite);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Api.getPHPHost() + "HD/invite/index.html", url);
        // Guards against a page that no longer asks for the token, which would make the bridge
        // check below meaningless.
        assertTrue(page(url).contains("callHandler('getToken'"));

        assertEquals(me, call(web, "getToken").getString("api_token"));
        assertFalse(invite.isFinishing());
        // setClose finishes the screen, whereas getToken above left it open.
        call(web, "setClose");
        assertTrue(invite.isFinishing());
    }

    @Test
    public void withoutAStudentTheInvitePageClosesInsteadOfAnswering() throws Exception {
        // With an empty student id, getToken must not answer.
        CommonSettingProvider.setStudentId(app, "");
        JSWebViewActivity invite = Robolectric.buildActivity(JSWebViewActivity.class,
                new Intent(app, JSWebViewActivity.class).putExtra("title", "邀请用户").putExtra("url", DefaultValue.URL_INVITE)).setup().get();
        assertEquals(null, call(Outside.webView(invite), "getToken"));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void lotteryPageGetsTheStudentAndItsActivityThenCloses() throws Exception {
        // The first activity record whose turntableType is not CIRCULAR; get() fails the test if
        // the server has none.
        Map<String, Object> lottery = SERVER.records("activities").stream().filter(a -> !"CIRCULAR".equals(a.get("turntableType"))).findFirst().get();
        Intent open = new Intent(app, TransFullWebViewActivity.class) // as a hot activity with a grid draw opens it
                .putExtra("url", Api.getPHPHost() + DefaultValue.URL_JIUGONGGE).putExtra("activityId", (String) lottery.get("id"));
        TransFullWebViewActivity draw = Robolectric.buildActivity(TransFullWebViewActivity.class, open).setup().get();
        assertTrue(Screen.texts(draw).contains("九宫格抽奖"));
        WebView web = Outside.webView(draw);
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("callHandler('setClose'"));

        JSONObject token = call(web, "getToken");
        assertEquals(me, token.getString("api_token"));
        assertEquals(lottery.get("id"), token.getString("activityId"));
        assertEquals(null, call(web, "setShare")); // the share answers cancelled: nothing comes back
        assertFalse(draw.isFinishing());
        call(web, "setClose");
        assertTrue(draw.isFinishing());
    }

    @Test
    public void splashAdOpensTheNewBookPageWhichSharesTheBook() {
        // The first splash record whose type is 2; its name and rediretUrl are checked on the page
        // it opens.
        Map<String, Object> ad = SERVER.records("splash").stream().filter(s -> ((Number) s.get("type")).intValue() == 2).findFirst().get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.splash_tv);
        // The skip view shows only once the splash has loaded its ad, so the image is not tapped
        // earlier.
        assertTrue(Screen.until(() -> skip.getVisibility() == View.VISIBLE, 5000));
        splash.findViewById(R.id.splash_img).performClick();
        Intent open = Outside.started(splash, MyWebViewShareBookActivity.class);
        assertNotNull(open);
        Activity book = Robolectric.buildActivity(MyWebViewShareBookActivity.class, open).setup().get();
        assertTrue(Screen.texts(book).contains(ad.get("name")));
        // The page loads the server's base URL followed by the ad's rediretUrl, exactly as the ad
        // record gives it.
        assertEquals(SERVER.baseUrl() + ad.get("rediretUrl"), shadowOf(Outside.webView(book)).getLastLoadedUrl());
        book.findViewById(R.id.right_btn).performClick();
        assertNotNull(Outside.started(book, BookShareActivity.class));
    }
}
