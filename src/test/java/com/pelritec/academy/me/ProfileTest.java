/*
 * Edits a new student's name, region and avatar from the Me tab, saves, and checks the server's
 * user record and the tab's text. The region is whatever the picker dialog holds when its positive
 * button is pressed. The avatar comes from a faked gallery pick: a small file written to the cache
 * dir is returned as the pick result's Uri. The upload counts as done once
 * UserCenterFragment.initImg holds a "/cos/" path, and that same path must then be the stored
 * icon.
 */
package com.pelritec.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.Screen;
import com.pelritec.academy.ui.fragment.UserCenterFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 1: the profile — name, region and avatar edited from the Me tab, stored by the server, shown on the tab. */
@RunWith(AcademyTestRunner.class)
public class ProfileTest {

    @Test
    public void nameRegionAndAvatarAreStoredAndShownOnTheMeTab() throws Exception {
        String id = Me.student("13600000001", null);
        MainActivity main = Me.tab(4);
        assertTrue(Me.shows(main, "学员0001"));
        Me.tap(main, R.id.user_header_img);
        Activity edit = Me.next(main);
        Me.type(edit, R.id.edit_name_tv, "小明同学");

        Me.tap(edit, R.id.edit_from_rel);
        // The region dialog is polled for up to 5000 ms before its positive button is pressed.
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog, 5000));
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(200);
        // The chosen region is shown with two spaces between its parts, in the same form later
        // stored as address.
        assertEquals("贵州省  毕节市  纳雍县", ((TextView) edit.findViewById(R.id.student_from_tv)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // as allowed when MainActivity asked
        Me.tap(edit, R.id.edit_head_rel);
        Screen.dialog().findViewById(R.id.tv_choose_pic_source_source_from_gallery).performClick();
        // Other activities may have been started for a result before the picker, so they are
        // skipped until one with ACTION_PICK appears.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(pick.getAction())) pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(edit.getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            // A few bytes give the picked file some content to upload.
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is given up to 8000 ms to set initImg to a "/cos/" path.
        assertTrue(Screen.until(() -> UserCenterFragment.initImg.contains("/cos/"), 8000));

        Me.tapText(edit, "保存");
        assertTrue(Screen.until(() -> "小明同学".equals(Me.user(id).get("name")), 5000));
        Map<String, Object> u = Me.user(id);
        assertEquals("贵州省  毕节市  纳雍县", u.get("address"));
        // The stored icon must be exactly the uploaded path held in initImg.
        assertEquals(UserCenterFragment.initImg, u.get("icon"));
        Me.back();
        assertTrue(Me.shows(main, "小明同学"));
    }
}
