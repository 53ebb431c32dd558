/*
 * Reads this app's own versionCode from the package manager.
 */
package com.vm.vpnss.vpnutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommunicateUtil {
    /**
     * The versionCode of the manifest, or 0 when the package can't be read.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package manager has no record of this package name.
            return 0;
        }
    }
}
