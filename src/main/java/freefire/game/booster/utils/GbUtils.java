/*
 * Static helpers that ask the PackageManager about one package by name and turn
 * NameNotFoundException into a fallback value instead of an exception, plus a name test for PUBG
 * packages.
 */
package freefire.game.booster.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Package look-ups through the PackageManager. An unknown package never throws: its icon is
 * null, its label is the package name and it counts as not installed.
 */
public class GbUtils {

    public static Drawable getAppIconByPackageName(String pkgName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getApplicationLabelByPackageName(String pkgName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // The label comes from the ApplicationInfo looked up with no flags; a package with a
            // nonLocalizedLabel returns that text.
            return pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return pkgName;
        }
    }

    public static boolean isAppInstalled(String pkgName, Context context) {
        try {
            context.getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * PUBG Mobile: the global package, or any package whose name contains "pubg".
     */
    public static boolean isPubg(String pkgName) {
        // The global package needs its own equals check because its name does not contain "pubg";
        // "com.pubg.krmobile" is matched by the lowercased contains check instead.
        return pkgName.equals("com.tencent.ig") || pkgName.toLowerCase().contains("pubg");
    }
}
