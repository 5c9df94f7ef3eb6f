/*
 * Robolectric tests that install fake packages, start MainActivity and check both the database
 * rows it writes and the three lists it shows. Rows are found by their Apk_Name label and clicked
 * directly, and started intents are read back from the shadow application. Each test installs
 * packages before start(), because the activity reads the package list only in onCreate.
 */
package freefire.game.booster;

import static freefire.game.booster.TestApps.install;
import static freefire.game.booster.TestApps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import freefire.game.booster.models.App;
import freefire.game.booster.utils.MySqLiteHelperBeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The tall screen keeps every row of each short list laid out, which rowLabelled needs, since
 * findViewHolderForAdapterPosition returns null for a position without an attached view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {
    /**
     * A helper on the application context, used to read what the activity stored and to seed flags
     * before a start.
     */
    private final MySqLiteHelperBeta db = new MySqLiteHelperBeta(RuntimeEnvironment.getApplication());
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work posted during setup, so the lists have laid out their
        // rows before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View rowLabelled(MainActivity activity, int listId, String label) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.Apk_Name);
            // Rows without an Apk_Name view, such as the boost list's header, are passed over; a
            // label that is never found fails the test.
            if (name != null && label.contentEquals(name.getText())) {
                return row;
            }
        }
        throw new AssertionError(label + " is not shown");
    }

    private static int isSystemApp(MySqLiteHelperBeta db, String pkgName) {
        for (App app : db.getAllApps()) {
            if (app.getPkgName().equals(pkgName)) {
                return app.getIsSystemApp();
            }
        }
        throw new AssertionError(pkgName + " has no row");
    }

    @Test
    public void startStoresInstalledPackagesOnceAndShowsThemInTheirWhitelist() {
        install("com.example.user", "User App", 0);
        install("com.example.sys", "System App", ApplicationInfo.FLAG_SYSTEM);

        MainActivity activity = start();
        assertEquals(0, isSystemApp(db, "com.example.user"));
        assertEquals(1, isSystemApp(db, "com.example.sys"));
        rowLabelled(activity, R.id.noSystemList, "User App");
        rowLabelled(activity, R.id.systemList, "System App");

        // Second start with a flag changed: the row count must stay the same and the ignored flag
        // must not be reset, showing that existing packages are not reinserted.
        int rows = db.getAllApps().size();
        db.setAppAsIgnored("com.example.user", 1);
        start();
        assertEquals(rows, db.getAllApps().size());
        assertTrue(db.isAppEgnored("com.example.user"));
    }

    @Test
    public void boostListShowsHeaderAndLaunchesApps() {
        install("com.example.one", "Game One", 0);
        install("com.example.two", "Game Two", 0);
        ComponentName launcher = new ComponentName("com.example.one", "com.example.one.Main");
        // Registering an activity with a MAIN/LAUNCHER filter gives com.example.one a launch
        // intent, so tapping its row can start that component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        for (String pkg : new String[] {"com.example.one", "com.example.two"}) {
            db.addApp(row(pkg, 0));
            db.setAppAsInBoost(pkg, 1);
        }

        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.boostList);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addGame).performClick();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));

        View one = rowLabelled(activity, R.id.boostList, "Game One");
        // Game One sits at position 1, right after the header, and both rows show checked boxes
        // because their in-boost flag is 1.
        assertEquals(1, list.getChildAdapterPosition(one));
        assertTrue(((CheckBox) one.findViewById(R.id.appSelect)).isChecked());
        assertTrue(((CheckBox) rowLabelled(activity, R.id.boostList, "Game Two").findViewById(R.id.appSelect)).isChecked());
        one.performClick();
        assertEquals(launcher, app.getNextStartedActivity().getComponent());
    }

    @Test
    public void nonSystemWhitelistTapTogglesIgnored() {
        install("com.example.user", "User App", 0);
        assertToggles(start(), R.id.noSystemList, "User App", "com.example.user");
    }

    @Test
    public void systemWhitelistTapTogglesIgnored() {
        install("com.example.sys", "System App", ApplicationInfo.FLAG_SYSTEM);
        assertToggles(start(), R.id.systemList, "System App", "com.example.sys");
    }

    /** A tap on the row ignores the app; a tap on the box that then shows brings it back. */
    private void assertToggles(MainActivity activity, int listId, String label, String pkgName) {
        // Starts from an app that is not ignored, so the box is hidden; each tap must flip the
        // stored flag, the box's visibility and its check state together.
        View row = rowLabelled(activity, listId, label);
        CheckBox box = row.findViewById(R.id.appSelect);
        assertEquals(View.GONE, box.getVisibility());

        row.performClick();
        assertTrue(db.isAppEgnored(pkgName));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.isChecked());

        box.performClick();
        assertFalse(db.isAppEgnored(pkgName));
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(box.isChecked());
    }
}
