/*
 * Tests MainActivity's update flow against the first record of the server's version list.
 * installed() overrides the installed versionName so the check sees an older or an equal version.
 * For an older version the offer dialog appears, and the first confirmation only requests storage
 * permission. After the grant, the download runs under a ProgressDialog until an install VIEW
 * intent for the APK is started, and the saved file must match the served bytes. An equal version
 * must show no offer.
 */
package com.pelritec.academy.outside;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.Screen;
import com.pelritec.academy.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app update: the version check on the main screen, the download through FileCallback, the install request. */
@RunWith(AcademyTestRunner.class)
public class UpdateTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first version record, read again before each test.
     */
    private Map<String, Object> release;

    @Before
    public void signIn() throws Exception {
        Session.signIn();
        release = SERVER.records("version").get(0);
    }

    /** The version the device has installed. */
    private void installed(String versionName) throws Exception {
        // Reads the app's own package info with its components, permissions and meta-data so the
        // copy installed back keeps them; only versionName is changed.
        PackageInfo p = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
                | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA | PackageManager.GET_PERMISSIONS);
        p.versionName = versionName;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    private static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Copies the stream in 8192-byte chunks and stops when read returns no bytes.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Version "0.9" must count as older than the release and bring up the offer.
        installed("0.9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screen.until(() -> Screen.dialog() instanceof AlertDialog, 5000));
        AlertDialog offer = (AlertDialog) Screen.dialog();
        assertTrue(Screen.texts(offer.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("发现新版本", (String) release.get("content"))));

        // no storage permission yet: it is asked for, nothing is fetched
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(300);
        // The storage permission must be the first one requested, and the target file must not
        // exist yet.
        assertEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        File apk = new File(Environment.getExternalStorageDirectory(), "vr_update_app");
        assertFalse(apk.exists());

        shadowOf(app).grantPermissions(STORAGE);
        // The grant is recorded on the shadow application first and then reported through the
        // permission callback.
        main.onRequestPermissionsResult(111, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ProgressDialog bar = (ProgressDialog) Screen.dialog();
        Intent install = null;
        // Polls in 50 ms steps for up to 5000 ms, discarding started intents that are not
        // ACTION_VIEW, until the install intent appears.
        for (long end = System.currentTimeMillis() + 5000; install == null && System.currentTimeMillis() < end; ) {
            Screen.settle(50);
            install = shadowOf(main).getNextStartedActivity();
            if (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = null;
            }
        }
        assertNotNull(install);
        // The install intent must carry the APK MIME type and a URI from the app's file provider.
        // By then the bar must read 100 and be closed.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pelritec.academy.fileprovider", install.getData().getAuthority());
        assertEquals(100, bar.getProgress());
        assertFalse(bar.isShowing());
        // The file on disk must equal, byte for byte, what the server serves at the release URL.
        try (InputStream served = new URL(SERVER.baseUrl() + release.get("url")).openStream()) {
            assertArrayEquals(bytes(served), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        // The release's own sysVersion is reported as installed. After 1500 ms no AlertDialog may
        // be showing, though a dialog of another kind passes.
        installed((String) release.get("sysVersion"));
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle(1500);
        Dialog d = Screen.dialog();
        assertNull(d instanceof AlertDialog ? d : null);
    }
}
