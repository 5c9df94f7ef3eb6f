/*
 * Test fixtures: install registers a package with a label and flags in Robolectric's package
 * manager, row builds an App holding just a name and system flag, and names reduces a list of rows
 * to their package names, in order, for list equality checks.
 */
package freefire.game.booster;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import freefire.game.booster.models.App;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Installs packages in Robolectric's package manager and builds rows for the database. */
public final class TestApps {
    private TestApps() {
    }

    public static void install(String pkgName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkgName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkgName;
        // nonLocalizedLabel is what getApplicationLabel returns, so
        // GbUtils.getApplicationLabelByPackageName yields this text.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static App row(String pkgName, int isSystemApp) {
        App app = new App();
        app.setPkgName(pkgName);
        app.setIsSystemApp(isSystemApp);
        return app;
    }

    public static List<String> names(List<App> apps) {
        List<String> names = new ArrayList<>();
        for (App app : apps) {
            names.add(app.getPkgName());
        }
        return names;
    }
}
