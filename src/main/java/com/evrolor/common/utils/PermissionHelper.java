/*
 * Checks and requests Android runtime permissions from a fragment or an activity, and opens the
 * app's system settings page so the user can grant a permission there. runPermissionProcess
 * combines the check, the rationale test and the request in one call.
 */
package com.evrolor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {

    /**
     * Distinct request codes let onRequestPermissionsResult tell which request is being answered.
     */
    public static final int REQUEST_CODE_LOCATION = 100;
    public static final int REQUEST_CODE_CONTACTS = 200;
    public static final int REQUEST_CODE_STROAGE = 300;

    /**
     * An empty list returns false.
     */
    public static boolean isAnyPermissionGranted(Context context, String... permissions) {
        for (String permission: permissions) {
            if (isPermissionGranted(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list returns true, since no permission fails the check.
     */
    public static boolean isAllPermissionGranted(Context context, String... permissions) {
        for (String permission: permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(Context mContext, String permissionGroup) {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, permissionGroup);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermission(Fragment fragment, int requestCode, String permission) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * This variant goes through ActivityCompat, and its result reaches the activity's
     * onRequestPermissionsResult; the fragment variant's result reaches the fragment.
     */
    public static void requestPermission(Activity fragment, int requestCode, String permission) {
        ActivityCompat.requestPermissions(fragment, new String[]{permission}, requestCode);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Requests only when no rationale should be shown, as on first ask or after "don't ask again";
     * when one should, nothing is requested. Returns the state before any request.
     */
    public static boolean runPermissionProcess(Context context, Fragment fragment, int requestCode, String permission) {
        // A false result does not mean the permission was denied: the answer arrives later in the
        // fragment's onRequestPermissionsResult under requestCode.
        boolean isGranted = isPermissionGranted(context, permission);
        if (!isGranted && !shouldShowRequestPermissionRationale(fragment, permission)) {
            requestPermission(fragment, requestCode, permission);
            return isGranted;
        }
        return isGranted;
    }
}
