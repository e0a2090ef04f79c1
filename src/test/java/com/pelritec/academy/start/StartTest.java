/*
 * Runs the app's start-up screens under Robolectric against the test server behind
 * AcademyTestRunner.SERVER, checking what each screen writes to shared preferences and which
 * activity it starts next. A test builds its first screen with launch() or loginScreen(), then
 * moves on with follow(), which waits for the intent the current screen starts and builds that
 * activity from it. The app's work only runs when Screen.settle or Screen.until drives the main
 * looper, so tap() settles after each click. Preferences are arranged before the launch, either
 * directly (firstRunDone, CommonSettingProvider setters) or through Session.signIn.
 */
package com.pelritec.academy.start;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.SplashActivity;
import com.pelritec.academy.ui.activity.WelcomeActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.utils.DateUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The way from the launcher to the main tabs: privacy consent, welcome, log-in, splash, the five tabs. */
@RunWith(AcademyTestRunner.class)
public class StartTest {
    /**
     * user(PHONE) looks up the server's user record with this telephone, so the server data must
     * hold such a user or the login tests throw.
     */
    private static final String PHONE = "13900139000";
    /**
     * The tests arrange and read the app's stored state through this context's shared preferences
     * and CommonSettingProvider.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunAcceptStoresConsentAndLeadsToWelcomeThenLogin() {
        // Nothing is stored yet, so the splash opens the consent dialog instead of moving on.
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("隐私授权"));
        // The DAO session is still null before consent, so the non-null check after the tap shows
        // that accepting is what runs init().
        assertNull(MyApplication._myapplication.getDaoSession());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", app.getSharedPreferences("login_protocol", Context.MODE_PRIVATE).getString("login_protocol", ""));
        assertNotNull(MyApplication._myapplication.getDaoSession()); // init() ran
        // A first run goes to WelcomeActivity, not to log-in, because the welcome flag is not yet
        // set.
        WelcomeActivity welcome = (WelcomeActivity) follow(splash);
        assertNull(Screen.dialog());
        View start = welcome.findViewById(R.id.begin_start_tv);
        assertEquals(View.GONE, start.getVisibility());
        ((SliderLayout) welcome.findViewById(R.id.slider_welcome)).setCurrentPosition(2); // swiped to the last page
        // The settle lets the slider's page-change handling run before the button's visibility is
        // read.
        Screen.settle(300);
        assertEquals(View.VISIBLE, start.getVisibility());
        tap(start);
        assertTrue(follow(welcome) instanceof LoginActivity);
        // The welcome flag is now stored, which later launches use to skip WelcomeActivity.
        assertTrue(CommonSettingProvider.getWelcome(app));
    }

    @Test
    public void refusingTwiceShowsTheReminderThenCloses() {
        SplashActivity splash = launch();
        tap(((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        AlertDialog reminder = (AlertDialog) Screen.dialog();
        assertTrue(Screen.texts(reminder.getWindow().getDecorView()).contains("应用运行需要先同意隐私协议，请允许。"));
        // The first refusal only swaps the consent dialog for the reminder; the splash stays open.
        assertFalse(splash.isFinishing());
        tap(reminder.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        // The default passed to getString is "0", so this holds whether "0" was written or nothing
        // was stored at all.
        assertEquals("0", app.getSharedPreferences("login_protocol", Context.MODE_PRIVATE).getString("login_protocol", "0"));
        assertNull(MyApplication._myapplication.getDaoSession());
    }

    @Test
    public void logInWithTheSentCodeStoresTheTokenAndOpensMain() {
        LoginActivity login = loginScreen();
        String code = sendCode(login);
        type(login, R.id.et_password, code);
        tap(login.findViewById(R.id.check_protocol));
        tap(login.findViewById(R.id.btn_login));
        // The login reply comes back asynchronously, so this polls the looper until an intent is
        // queued.
        assertTrue(Screen.until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> user = user(PHONE);
        // The stored student id is the decimal text of the record's numeric id, built by id(): an
        // id of 42 gives "42".
        assertEquals(id(user), CommonSettingProvider.getStudentId(app));
        assertEquals(user.get("name"), CommonSettingProvider.getStudentName(app));
        assertFalse(CommonSettingProvider.getToken(app).isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        LoginActivity login = loginScreen();
        String code = sendCode(login);
        // Picks a code that cannot match the one sent: if the server sent "000000" the test types
        // "111111", otherwise it types "000000".
        type(login, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.check_protocol));
        tap(login.findViewById(R.id.btn_login));
        assertTrue(Screen.until(() -> toast().contains("验证码错误"), 5000));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed login leaves the token as the empty string.
        assertEquals("", CommonSettingProvider.getToken(app));
    }

    @Test
    public void anEmptyPhoneOrCodeShowsTheAppsOwnCheckAndPostsNothing() {
        LoginActivity login = loginScreen();
        // The last code before any tap; comparing it again at the end shows no send-code request
        // reached the server.
        String before = SERVER.lastCode(PHONE);
        // The send button is tapped with the phone field empty, so the app's own check must set
        // the field's error.
        tap(login.findViewById(R.id.checket_tv));
        assertEquals("请输入手机号", String.valueOf(((EditText) login.findViewById(R.id.et_login)).getError()));
        type(login, R.id.et_login, PHONE);
        tap(login.findViewById(R.id.check_protocol));
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", String.valueOf(((EditText) login.findViewById(R.id.et_password)).getError()));
        // Gives any stray request time to reach the server before the last code is compared.
        Screen.settle(500);
        assertEquals(before, SERVER.lastCode(PHONE));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", CommonSettingProvider.getToken(app));
    }

    @Test
    public void aReturningUserSeesTheBannerCountdownThenMain() {
        // A stored session makes the splash skip consent and welcome and take the returning-user
        // path.
        Session.signIn();
        SplashActivity splash = launch();
        assertNull(Screen.dialog());
        TextView skip = splash.findViewById(R.id.splash_tv);
        // The countdown is read from the first splash record whose type is 2; a dwellTime of 3
        // must show "跳过 3s".
        long dwell = ((Number) SERVER.records("splash").stream().filter(r -> ((Number) r.get("type")).intValue() == 2)
                .findFirst().get().get("dwellTime")).longValue();
        assertTrue(Screen.until(() -> skip.getVisibility() == View.VISIBLE, 5000));
        assertEquals("跳过 " + dwell + "s", skip.getText().toString());
        assertTrue(follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReturningUserOfflineWithNoCachedBannerStillReachesMain() {
        Session.signIn();
        // With the banner call offline and nothing cached, the splash must still fall through to
        // MainActivity.
        Screen.offline("banner/getBannerByType");
        SplashActivity splash = launch();
        assertTrue(follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsBannerArrivesEndsQuietly() {
        Session.signIn();
        // Built directly rather than through launch(), so no looper time passes before the test
        // controls it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the banner request goes out
        splash.pause().stop().destroy();
        Screen.settle(1000); // its reply arrives after the screen is gone
        // The destroyed splash must not start anything once the late reply is handled.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void leavingTheSplashWithinItsFirstSecondOpensNothing() {
        // Consent and welcome are done but nobody is signed in, so a splash left running would
        // head for LoginActivity.
        firstRunDone();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().destroy(); // back pressed at once
        // 1500 ms reaches past the first second, when the splash would otherwise have moved on.
        Screen.settle(1500);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void onANewDayTheSplashRefreshesTheTokenThenSkipOpensMain() {
        Session.signIn();
        String old = CommonSettingProvider.getToken(app);
        // A saved date in the past makes today a new day for the splash, which triggers the token
        // refresh.
        CommonSettingProvider.setSaveDate(app, "2000-01-01");
        SplashActivity splash = launch();
        assertTrue(Screen.until(() -> !old.equals(CommonSettingProvider.getToken(app)), 5000));
        // After the refresh the saved date is today's, in DateUtil's format.
        assertEquals(DateUtil.getDate_(), CommonSettingProvider.getSavedDate(app));
        TextView skip = splash.findViewById(R.id.splash_tv);
        assertTrue(Screen.until(() -> skip.getVisibility() == View.VISIBLE, 5000));
        tap(skip);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onANewDayAFailedTokenRefreshLeadsToLogin() {
        Session.signIn();
        CommonSettingProvider.setSaveDate(app, "2000-01-01");
        // Only the refresh call fails; the rest of the server stays reachable.
        Screen.offline("safety/refreshToken");
        SplashActivity splash = launch();
        assertTrue(follow(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFiveTabsShowWhatTheyLoad() {
        Session.signIn();
        Map<String, Object> me = user(Session.PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.tab_host);
        // Each row starts with a tab's tag, followed by the texts that tab must show; first(kind,
        // field) takes them from the server's first record of that kind.
        String[][] expect = {
                {"首页", first("lives", "name"), first("courses", "name"), first("books", "name"), first("news", "title")},
                {"课程", "职业技能"},
                {"发现", "动态", "资讯", "购物"},
                {"任务", first("characters", "name")},
                {"我的", (String) me.get("name"), String.valueOf(((Number) me.get("integral")).longValue()), "我的积分"}};
        // Ten steps over five tabs: i = step % 5 visits tabs 0 to 4 at steps 0 to 4, then again at
        // steps 5 to 9, so step 5 comes back to Home after "我的".
        for (int step = 0; step < 2 * expect.length; step++) { // every tab, back to Home, every tab again
            final int i = step % expect.length;
            tabs.setCurrentTab(i); // what a tap on the tab does (Robolectric's TabHost keeps no indicator views)
            // subList(1, …) drops the tag, so only the shown texts are awaited, for up to 8000 ms.
            assertTrue(expect[i][0] + " " + step, Screen.until(() -> Screen.texts(main.findViewById(R.id.container)).containsAll(
                    java.util.Arrays.asList(expect[i]).subList(1, expect[i].length)), 8000));
            assertEquals(expect[i][0], tabs.getCurrentTabTag());
            // Banners are checked only on the first visit to Home.
            if (step == 0) { // Home's banners: the slider shows the server's banner images
                SliderLayout slider = main.findViewById(R.id.slider);
                assertTrue(Screen.until(() -> { // the banners arrive on their own call; no slide yet divides by zero
                    try {
                        return slider.getCurrentSlider() != null;
                    } catch (ArithmeticException noSlideYet) {
                        return false;
                    }
                }, 8000));
                String url = slider.getCurrentSlider().getUrl();
                // The slide's URL must be the server's base URL followed by some banner record's
                // img value.
                assertTrue(url, SERVER.records("banners").stream().anyMatch(b -> url.equals(SERVER.baseUrl() + b.get("img"))));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private SplashActivity launch() {
        // The launcher intent is resolved through the package manager, so the test opens whatever
        // activity the manifest marks as launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // A short settle lets work the splash posted on creation run, such as showing the consent
        // dialog.
        Screen.settle(200);
        return splash;
    }

    /** Waits for the screen to start the next one and opens it. */
    private static Activity follow(Activity from) {
        // peek leaves the intent queued and get then removes it, so a later follow from the same
        // screen waits for a new one.
        assertTrue(Screen.until(() -> shadowOf(from).peekNextStartedActivity() != null, 8000));
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The started intent itself is passed on, so its extras reach the new activity.
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            Screen.settle(200);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** First run accepted (consent stored, init run, welcome seen), no log-in yet: the splash opens LoginActivity. */
    private LoginActivity loginScreen() {
        firstRunDone();
        return (LoginActivity) follow(launch());
    }

    private void firstRunDone() {
        // commit writes synchronously, so the splash built right after reads consent as given.
        app.getSharedPreferences("login_protocol", Context.MODE_PRIVATE).edit().putString("login_protocol", "1").commit();
        // Runs the same init that accepting consent runs, leaving the DAO session set.
        MyApplication._myapplication.init();
        CommonSettingProvider.setWelcome(app, true);
    }

    private static String sendCode(LoginActivity login) {
        String before = SERVER.lastCode(PHONE);
        type(login, R.id.et_login, PHONE);
        TextView send = login.findViewById(R.id.checket_tv);
        tap(send);
        // The countdown suffix appears once the send request succeeded.
        assertTrue(Screen.until(() -> send.getText().toString().endsWith("秒后可重新发送"), 5000));
        String code = SERVER.lastCode(PHONE);
        // A new code must differ from the earlier one, showing this send produced it.
        assertNotEquals(before, code);
        return code;
    }

    /** A tap, then the main looper runs (the app's click listeners ignore a second tap until then). */
    private static void tap(View v) {
        // performClick is false when the view has no click listener, which fails here.
        assertTrue(v.performClick());
        Screen.settle(50);
    }

    /** The texts on the latest toast (the app's toasts carry their own view). */
    private static List<String> toast() {
        // With no toast yet the list is empty, so a Screen.until polling on it keeps waiting.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? java.util.Collections.emptyList() : Screen.texts(t.getView());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Map<String, Object> user(String phone) {
        // findFirst().get() throws NoSuchElementException when no user has this telephone.
        return SERVER.records("users").stream().filter(u -> phone.equals(u.get("telephone"))).findFirst().get();
    }

    private static String id(Map<String, Object> r) {
        // Going through Number.longValue gives the same text for any numeric type: 7.0 becomes
        // "7".
        return String.valueOf(((Number) r.get("id")).longValue());
    }

    private static String first(String kind, String field) {
        // l.get(0) throws on an empty list, and a missing field gives the text "null".
        List<Map<String, Object>> l = SERVER.records(kind);
        return String.valueOf(l.get(0).get(field));
    }
}
