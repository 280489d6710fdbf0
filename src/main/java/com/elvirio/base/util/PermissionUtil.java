package com.elvirio.base.util;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elvirio.base.R;
import com.elvirio.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Run-time permissions. Only permissions the app declares in its manifest are asked for and
 * checked: the others can never be granted, so they are left out.
 */
public class PermissionUtil {
    public static final String[] PER_CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PER_SELECT_PHOTO = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for the missing permissions with requestCode (the answer arrives in the activity's
     * onRequestPermissionsResult).
     *
     * @return true when all are already granted, so the caller can go on at once
     */
    public static boolean applyPermission(BaseActivity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : declared(activity, permissions)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /**
     * Reads an answer to applyPermission: true when every declared permission asked for was
     * granted; otherwise shows a hint and returns false.
     */
    public static boolean checkIsOpenPermission(BaseActivity activity, int requestCode,
                                                String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || permissions.length == 0) {
            return false;
        }
        List<String> wanted = declared(activity, permissions);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (wanted.contains(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                activity.showToast(R.string.base_permission_denied);
                return false;
            }
        }
        return true;
    }

    private static List<String> declared(BaseActivity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        List<String> manifest = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                manifest = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            manifest = Arrays.asList(permissions);
        }
        for (String permission : permissions) {
            if (manifest.contains(permission) && !result.contains(permission)) {
                result.add(permission);
            }
        }
        return result;
    }
}
