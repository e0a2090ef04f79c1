package com.pelritec.academy.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;

import org.robolectric.Robolectric;

/** Shared steps of the community tests: the signed-in main screen, fragments, rows by their text, next screens. */
final class CommunityUi {

    private CommunityUi() {
    }

    /** A signed-in student on the main screen, on the given bottom tab. */
    static MainActivity main(int tab) {
        Session.signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(300);
        ((FragmentTabHost) a.findViewById(R.id.tab_host)).setCurrentTab(tab);
        Screen.settle(300);
        return a;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return (T) c;
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen so that lists make their rows. */
    static View laid(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(1920, v.getMeasuredHeight()));
        return v;
    }

    /** Waits until a shown TextView under root has the text; returns it. */
    static TextView text(View root, String text) {
        final TextView[] found = new TextView[1];
        Screen.until(() -> (found[0] = find(laid(root), text)) != null, 6000);
        assertNotNull("shows \"" + text + "\" among " + Screen.texts(root), found[0]);
        return found[0];
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The list row (a RecyclerView child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The screen the activity started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = started(from);
        assertNotNull("a screen was started", i);
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Waits for the next screen the activity starts (permission requests skipped); null when none comes. */
    static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        Screen.until(() -> {
            while ((i[0] = shadowOf(from).getNextStartedActivity()) != null && i[0].getComponent() == null) { }
            return i[0] != null;
        }, 5000);
        return i[0];
    }

    /** The text of the latest toast (ToastUtils shows its own view), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        java.util.List<String> l = Screen.texts(t.getView());
        return l.isEmpty() ? null : l.get(0);
    }

    /** Waits for the toast. */
    static boolean toast(String text) {
        return Screen.until(() -> text.equals(toast()), 5000);
    }
}
