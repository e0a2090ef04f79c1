package com.pelritec.academy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the main looper while the app waits on the server, and reads what a screen shows. */
public final class Screen {
    private Screen() {
    }

    /**
     * Runs the main looper, its clock moving in 20 ms steps with a 20 ms real pause between them
     * (delayed messages come due, replies arrive), until the condition holds or the looper's clock
     * has moved the given time; returns the condition. The bound is the looper's time, not the
     * wall clock, so a busy machine gives the app's timers the same time.
     */
    public static boolean until(BooleanSupplier condition, long maxMillis) {
        for (long waited = 0; ; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (waited > maxMillis) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets replies on their way arrive and be handled for the given time. */
    public static void settle(long millis) {
        until(() -> false, millis);
    }

    /**
     * Until the test ends, the app's requests whose URL contains this text fail as they do with no
     * network (the callback's onError); other requests reach the server.
     */
    public static void offline(String urlPart) {
        AcademyTestRunner.OFFLINE.add(urlPart);
        try {
            Field builder = OkGo.class.getDeclaredField("builder"), client = OkGo.class.getDeclaredField("client");
            builder.setAccessible(true);
            client.setAccessible(true);
            OkHttpClient.Builder b = (OkHttpClient.Builder) builder.get(OkGo.getInstance());
            if (b.interceptors().stream().noneMatch(i -> i instanceof NoNetwork)) {
                b.addInterceptor(new NoNetwork());
                client.set(OkGo.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class NoNetwork implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String url = chain.request().url().toString();
            for (String part : AcademyTestRunner.OFFLINE) {
                if (url.contains(part)) {
                    throw new IOException("no network: " + url);
                }
            }
            return chain.proceed(chain.request());
        }
    }

    /**
     * The screen that from started last (intents that open none skipped), shown, then created again
     * from its saved state as when the phone turns.
     */
    public static <T extends Activity> T turned(Activity from) {
        return turned(from, shown -> { });
    }

    /** The same, with a step of the user's on the shown screen before it turns. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turned(Activity from, Consumer<T> first) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
            settle(1000);
            first.accept(screen.get());
            settle(500);
            screen.recreate();
            settle(1500);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The latest dialog if it is showing, else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
