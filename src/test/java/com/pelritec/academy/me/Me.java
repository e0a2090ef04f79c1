package com.pelritec.academy.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;
import com.pelritec.academy.constant.CommonSettingProvider;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Me tests' way through the app: the tabs, the screen a tap opens, and students of their own. */
final class Me {
    private Me() {
    }

    private static ActivityController<MainActivity> main;

    /** MainActivity with the given tab tapped (3 tasks, 4 me), once its texts show. */
    static MainActivity tab(int index) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = Me.main.get();
        FragmentTabHost host = main.findViewById(R.id.tab_host);
        host.setCurrentTab(index); // what a tap on the tab does
        Screen.settle(1500);
        return main;
    }

    /** The profile screen, opened from the Me tab's avatar. */
    static Activity profile() {
        MainActivity main = tab(4);
        tap(main, R.id.user_header_img);
        return next(main);
    }

    /** Back on the main screen from the screens above it: it resumes (and its tab reloads). */
    static void back() {
        main.pause().resume();
        Screen.settle(1500);
    }

    /** The intent of the screen that the last tap started (a permission request skipped); null when none. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** The activity that the last tap in from started, created as Android would; null when none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        if (intent == null) return null;
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            Screen.settle(1500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and lets the replies arrive. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Screen.settle(1500);
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    /** Taps the text once shown (e.g. the head bar's right button): the tap goes to it or the first parent that listens. */
    static void tapText(Activity a, String text) {
        shows(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + Screen.texts(a));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screen.settle(1500);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The text of the last toast, also of ToastUtils' own toast view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null || t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(R.id.tvMsg);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean shows(Activity a, String text) {
        return Screen.until(() -> Screen.texts(a).toString().contains(text), 5000);
    }

    /**
     * Signs in, through the server's own log-in (a code sent, then checked), the student with this
     * phone (a new one when the phone is unknown), or with keyId a third-party student without a
     * phone; stores what LoginActivity stores. Answers the student id.
     */
    static String student(String phone, String keyId) {
        Session.signIn();
        JsonObject d;
        if (keyId != null) {
            d = post("platform/user/login", "{\"keyId\":\"" + keyId + "\",\"userName\":\"新学员\"}");
        } else {
            post("index/sendCode", "{\"telephone\":\"" + phone + "\"}");
            d = post("index/login", "{\"telephone\":\"" + phone + "\",\"code\":\"" + AcademyTestRunner.SERVER.lastCode(phone) + "\"}");
        }
        d = d.getAsJsonObject("data");
        Context c = RuntimeEnvironment.getApplication();
        CommonSettingProvider.setToken(c, d.get("token").getAsString());
        CommonSettingProvider.setStudentId(c, d.get("studentId").getAsString());
        CommonSettingProvider.setStudentName(c, d.get("name").getAsString());
        return d.get("studentId").getAsString();
    }

    /** The server's record of a student, or null when it holds none. */
    static Map<String, Object> user(String id) {
        for (Map<String, Object> u : AcademyTestRunner.SERVER.records("users")) {
            if (id.equals(String.valueOf(u.get("studentId")))) return u;
        }
        return null;
    }

    private static JsonObject post(String path, String json) {
        try {
            HttpURLConnection h = (HttpURLConnection) new URL(AcademyTestRunner.SERVER.baseUrl() + "/pelritec/api/" + path).openConnection();
            h.setRequestMethod("POST");
            h.setDoOutput(true);
            h.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = h.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader r = new InputStreamReader(h.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
