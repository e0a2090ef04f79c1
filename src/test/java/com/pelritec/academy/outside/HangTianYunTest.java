/*
 * Tests signing in through the HangTianYun authorization screen. Before each test, loggedOut signs
 * in and then blanks the stored student id and token. submit() does a browser's part on the
 * authorize page served at the server's base URL. The redirect it returns is fed to the WebView
 * client, which must finish the screen with the user's open id; LoginActivity then receives that
 * result and signs the user in. A second test covers the login button with no token and a token
 * the server rejects.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.login.HangTianYunAuthorActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** HangTianYun log-in: its web page (served by the server stand-in) hands back a token; the app signs in with it. */
@RunWith(AcademyTestRunner.class)
public class HangTianYunTest {
    /**
     * The application whose stored student id and token the tests blank and then read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() throws Exception {
        // Signing in and then blanking the student id and token leaves the app logged out for the
        // login screen.
        Session.signIn();
        CommonSettingProvider.setStudentId(app, "");
        CommonSettingProvider.setToken(app, "");
    }

    /** What a browser does with the page's form: posts it and answers the redirect it gets (null: none). */
    private static String submit(String pageUrl, String form) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(pageUrl).openConnection();
        // The "\\A" delimiter makes next() return the whole response body as one token.
        String page = new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The form's target is the first action attribute in the page; the test fails if the page
        // has none.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(action.find());
        // The action is resolved against the page URL, so a relative path also works.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(pageUrl), action.group(1)).openConnection();
        // Redirects are not followed, so a 302 answer stays visible and its Location header can be
        // returned.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream o = post.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 302 gives null, which is how a rejected password shows.
        return post.getResponseCode() == 302 ? post.getHeaderField("Location") : null;
    }

    private HangTianYunAuthorActivity open(Activity from) {
        // Takes the intent the login screen started for a result, checks that it targets the
        // authorization activity, and builds that activity from it.
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(HangTianYunAuthorActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(HangTianYunAuthorActivity.class, i).setup().get();
    }

    @Test
    public void logInPageHandsBackTheTokenAndTheAppSignsInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_hty_img).performClick();
        HangTianYunAuthorActivity author = open(login);
        WebView web = Outside.webView(author);
        String page = shadowOf(web).getLastLoadedUrl();
        // The web view must have loaded the authorize path on the test server's base URL.
        assertTrue(page.startsWith(SERVER.baseUrl() + "/1/oauth/authorize?"));

        // A wrong password must yield no redirect. The right one yields the redirect URL, which
        // the WebView client must claim by returning true.
        assertNull(submit(page, "account=zhanghang&password=wrong"));
        String back = submit(page, "account=zhanghang&password=hty2025");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        assertTrue(Screen.until(author::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(author).getResultCode());
        Intent result = shadowOf(author).getResultIntent();
        assertEquals("HTY-U-1001", result.getStringExtra("user_open_id"));

        // The author activity's result is handed to the login screen with the intent that started
        // it, as the system would return it.
        shadowOf(login).receiveResult(author.getIntent(), Activity.RESULT_OK, result);
        assertTrue(Screen.until(() -> !CommonSettingProvider.getStudentId(app).isEmpty(), 5000));
        // The users record whose keyId equals the returned open id must carry the expected name
        // and the student id now stored in the app.
        Map<String, Object> user = null;
        for (Map<String, Object> u : SERVER.records("users")) {
            if ("HTY-U-1001".equals(u.get("keyId"))) {
                user = u;
            }
        }
        assertEquals("张航", user.get("name"));
        assertEquals(String.valueOf(user.get("studentId")), CommonSettingProvider.getStudentId(app));
        assertFalse(CommonSettingProvider.getToken(app).isEmpty());
    }

    @Test
    public void noTokenAsksNothingAndAStaleTokenShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_hty_img).performClick();
        HangTianYunAuthorActivity author = open(login);
        // With no token received yet, the login button only shows the token-failure toast.
        author.findViewById(R.id.btn_login_author).performClick();
        assertEquals("token获取失败", Outside.toast());

        WebView web = Outside.webView(author);
        // A URL fragment carrying an access token the server does not accept must show the
        // server's message and keep the screen open. Closing it afterwards returns
        // RESULT_CANCELED.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.academy.example#access_token=stale&token_type=bearer");
        assertTrue(Screen.until(() -> "授权已失效，请重新登录".equals(Outside.toast()), 5000));
        assertFalse(author.isFinishing());
        author.findViewById(R.id.close_login).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(author).getResultCode());
    }
}
