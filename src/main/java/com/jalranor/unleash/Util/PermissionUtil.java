/*
 * Static helpers for runtime permissions. checkPermission returns true when the permission is
 * already granted; otherwise it asks the activity under the given code and returns false, and the
 * answer arrives later in the activity's result callback. There, verifyPermissions returns true
 * only for a non-empty result array in which every entry is granted.
 */
package com.jalranor.unleash.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public abstract class PermissionUtil {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(Context context, String permission, int code) {
        boolean permitted = false;

        // The context is cast to an Activity to make the request, so it must be one.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{permission}, code);
        } else {
            //Permission already Granted
            permitted = true;
        }

        return permitted;
    }


    public static boolean verifyPermissions(int[] grantResults) {

        boolean permitted = false;

        if (grantResults.length < 1) {
            return permitted;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return permitted;
            }
        }
        return permitted = true;
    }

}
