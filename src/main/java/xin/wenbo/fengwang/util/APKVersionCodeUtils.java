/*
 * Reads the installed versionName of the app's own package through PackageManager.
 */
package xin.wenbo.fengwang.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 当前版本名，如 "1.0"
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the trace is logged and callers get an empty string instead of an
            // exception.
            e.printStackTrace();
            return "";
        }
    }
}
