// Working stand-in for EasyPermissions (pub.devrel.easypermissions), over ContextCompat / ActivityCompat.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Already held: reported at once through onPermissionsGranted; otherwise the system asks the user. */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            if (host instanceof PermissionCallbacks) ((PermissionCallbacks) host).onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    /** True when one of the denied permissions may no longer be asked for ("don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String p : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, p)) return true;
        }
        return false;
    }
}
