/*
 * Launches the app's launcher activity and walks through up to four screens, printing what each
 * one shows. Each screen gets 3 seconds of looper time to load. Then its texts are printed, along
 * with any showing dialog. A showing AlertDialog has its positive button tapped. The activity that
 * the screen started, if any, is opened next.
 */
package com.pelritec.academy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the activity that the manifest marks as launcher, with the academy server
 * stand-in behind the app, and prints each screen it reaches (accepting the first-run privacy
 * dialog as a user would). Run with: mvn test -Dtest=AppStart
 */
@RunWith(AcademyTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("academy server stand-in: " + AcademyTestRunner.SERVER.baseUrl());
        // The intent is limited to the app's package so resolveActivity finds the manifest's
        // launcher. Its class name is then set explicitly so that open can load the class from the
        // component.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        Activity current = open(launch);
        // The walk ends after four hops, or earlier once current becomes null.
        for (int hop = 0; hop < 4 && current != null; hop++) {
            Screen.settle(3000);
            print(current);
            Dialog dialog = Screen.dialog();
            // Only an AlertDialog has a positive button to tap; other dialogs are printed and left
            // showing.
            if (dialog instanceof AlertDialog) {
                Button accept = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                System.out.println("-> tapping \"" + accept.getText() + "\"");
                accept.performClick();
                Screen.settle(3000);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // If no activity was started, the same screen is kept only when a dialog was showing,
            // so the next hop settles again after the tap. With no dialog and no new activity, the
            // walk stops.
            current = next == null ? (dialog != null ? current : null) : open(next);
        }
    }

    /**
     * Loads the activity class named by the intent's component and drives it through Robolectric's
     * setup() to a resumed, visible state.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = Screen.texts(activity);
        if (texts.isEmpty()) {
            System.out.println("   (no text: images only)");
        }
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Dialog dialog = Screen.dialog();
        if (dialog != null) {
            System.out.println("   [dialog]");
            for (String text : Screen.texts(dialog.getWindow().getDecorView())) {
                // Newlines become spaces and text longer than 120 characters is cut to 120 plus an
                // ellipsis, so each dialog text prints on one line.
                String line = text.replace('\n', ' ');
                System.out.println("   | " + (line.length() > 120 ? line.substring(0, 120) + "…" : line));
            }
        }
    }
}
