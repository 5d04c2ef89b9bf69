/*
 * Tries to open another app by package name and reports whether it could.
 */
package com.zalnomex.ohccharge;

import android.app.Activity;
import android.content.Intent;

/** Install check of a CPI offer's app: opens the app when it is installed. */
public class Cpi {
    /** Starts the package's launcher activity; false when the app is not installed. */
    public boolean cpiLauncher(Activity activity, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        // Null when the package is not installed or has no launcher activity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) return false;
        activity.startActivity(launch);
        return true;
    }
}
