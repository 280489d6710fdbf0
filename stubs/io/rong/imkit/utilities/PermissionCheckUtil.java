/*
 * Stand-in for RongCloud IM's io.rong.imkit.utilities.PermissionCheckUtil: checks runtime
 * permissions and asks for the missing ones.
 */
package io.rong.imkit.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission helper of the IM kit. */
public class PermissionCheckUtil {

    /** Request code used when the missing permissions are asked for. */
    public static final int REQUEST_CODE = 100;

    /**
     * True when every permission is already granted; otherwise asks for the missing ones
     * (the answer comes to the activity's onRequestPermissionsResult) and returns false.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
