package com.pelritec.academy.games;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.utils.DoubleClickUtils;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Follows the app from screen to screen for the games tests: tabs, taps on shown texts, the next screen. */
final class Ui {
    private Ui() {
    }

    /** The main screen on tab i (0 home, 3 tasks, 4 me), tapped as a user does. */
    static MainActivity tab(int i) {
        try { // the app's double-tap guard keeps the last tap's time in a static; the host's clock restarts with each test
            java.lang.reflect.Field f = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(800);
        // the tab's indicator when the tab widget holds it, else the tab host's own selection (what the tap does)
        FragmentTabHost h = m.findViewById(R.id.tab_host);
        View indicator = h.getTabWidget().getChildTabViewAt(i);
        if (indicator != null) indicator.performClick();
        else h.setCurrentTab(i);
        Screen.settle(1500);
        return m;
    }

    /** The screen the given one started last, created as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent[] next = new Intent[1];
        Screen.until(() -> { // the next screen (skipping intents that open none, e.g. a permission request)
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && i.getComponent() == null) i = shadowOf(from).getNextStartedActivity();
            return (next[0] = i) != null;
        }, 6000);
        Intent i = next[0];
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), i);
        try {
            return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view with this id and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Waits until the screen shows the text (lists laid out full size first); fails with what it shows instead. */
    static void see(Activity a, String text) {
        if (!Screen.until(() -> find(big(a.getWindow().getDecorView()), text) != null, 6000)) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + Screen.texts(a) + " toast " + toast());
        }
    }

    /** Taps the nearest clickable view around the text, once the screen shows it. */
    static void tap(Activity a, String text) {
        see(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            assertNotNull("nothing to tap around \"" + text + "\"", p instanceof View ? p : null);
            v = (View) p;
        }
        v.performClick();
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(Activity a, String text) {
        see(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of the latest toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> l = Screen.texts(t.getView());
        return l.isEmpty() ? null : l.get(0);
    }

    /** Waits for the toast; fails with the latest one instead. */
    static void toast(String text) {
        if (!Screen.until(() -> text.equals(toast()), 6000)) throw new AssertionError("toast \"" + text + "\" expected, was " + toast());
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lays the window out tall, so every row of a short list is bound. */
    private static View big(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }
}
