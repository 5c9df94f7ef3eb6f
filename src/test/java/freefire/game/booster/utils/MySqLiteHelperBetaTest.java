/*
 * Robolectric tests of MySqLiteHelperBeta on the application context, one per group of flags: one
 * row per package, ignored, in-boost, game and the system split. The list queries that take a
 * context are checked against packages installed with TestApps.install, since they also consult
 * the package manager; rows for packages that were never installed show how those queries drop
 * them.
 */
package freefire.game.booster.utils;

import static freefire.game.booster.TestApps.install;
import static freefire.game.booster.TestApps.names;
import static freefire.game.booster.TestApps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import freefire.game.booster.models.App;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySqLiteHelperBetaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MySqLiteHelperBeta db = new MySqLiteHelperBeta(context);

    @Test
    public void appRecordsKeepOneRowPerPackage() {
        App game = row("com.example.game", 0);
        game.setIsGame(1);
        game.setIsInBoost(1);
        db.addApp(game);
        // A second addApp for the same package must not add or replace a row: the stored system
        // flag stays 0 and the first row's game and boost flags survive.
        db.addApp(row("com.example.game", 1));
        db.addApp(row("com.example.other", 0));

        assertEquals(Arrays.asList("com.example.game", "com.example.other"), names(db.getAllApps()));
        assertEquals(0, db.getAllApps().get(0).getIsSystemApp());
        App stored = db.getApp("com.example.game");
        assertEquals("com.example.game", stored.getPkgName());
        assertEquals(1, stored.getIsGame());
        assertEquals(1, stored.getIsInBoost());
        assertEquals(0, stored.getIsIgnored());
        assertTrue(db.isAppExist("com.example.other"));
        assertFalse(db.isAppExist("com.example.missing"));
        // An unknown package yields an App with a null name rather than null.
        assertNull(db.getApp("com.example.missing").getPkgName());
    }

    @Test
    public void ignoredFlagIsSetAndCleared() {
        db.addApp(row("com.example.a", 0));
        db.addApp(row("com.example.b", 0));

        db.setAppAsIgnored("com.example.a", 1);
        assertTrue(db.isAppEgnored("com.example.a"));
        assertFalse(db.isAppEgnored("com.example.b"));
        // A package with no row counts as not ignored.
        assertFalse(db.isAppEgnored("com.example.missing"));
        assertEquals(Collections.singletonList("com.example.a"), names(db.getIgnoredApps()));

        db.setAppAsIgnored("com.example.a", 0);
        assertFalse(db.isAppEgnored("com.example.a"));
        assertTrue(db.getIgnoredApps().isEmpty());
    }

    @Test
    public void boostFlagSplitsInstalledAppsByPubg() {
        install("com.example.game", "Game", 0);
        install("com.tencent.ig", "PUBG", 0);
        install("com.pubg.krmobile", "PUBG KR", 0);
        install("com.example.idle", "Idle", 0);
        // com.example.gone gets a row but is never installed, and com.example.idle is installed
        // but has its boost flag cleared again.
        for (String pkg : Arrays.asList("com.example.game", "com.tencent.ig", "com.pubg.krmobile",
                "com.example.gone", "com.example.idle")) {
            db.addApp(row(pkg, 0));
            db.setAppAsInBoost(pkg, 1);
        }
        db.setAppAsInBoost("com.example.idle", 0);

        assertTrue(db.isAppInBoost("com.example.game"));
        assertFalse(db.isAppInBoost("com.example.idle"));
        // Trace: the name list keeps insertion order and includes com.example.gone, since it reads
        // only rows; getInBoostApps drops gone as not installed and both PUBG packages, leaving
        // com.example.game; getInBoostPUBGApps keeps com.tencent.ig and com.pubg.krmobile.
        assertEquals(Arrays.asList("com.example.game", "com.tencent.ig", "com.pubg.krmobile", "com.example.gone"),
                db.getAllPkgNamesInBoost());
        assertEquals(Collections.singletonList("com.example.game"), names(db.getInBoostApps(context)));
        assertEquals(Arrays.asList("com.tencent.ig", "com.pubg.krmobile"), names(db.getInBoostPUBGApps(context)));
    }

    @Test
    public void gameFlagListsOnlyGames() {
        db.addApp(row("com.example.game", 0));
        db.addApp(row("com.example.tool", 0));

        // setAppAsGame takes no value, so only setting the flag is covered.
        db.setAppAsGame("com.example.game");
        assertEquals(Collections.singletonList("com.example.game"), names(db.getGameApps()));
    }

    @Test
    public void systemSplitKeepsInstalledAppsOnly() {
        install("com.example.sys", "System", ApplicationInfo.FLAG_SYSTEM);
        install("com.tencent.ig", "PUBG", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.user", "User", 0);
        install("com.pubg.krmobile", "PUBG KR", 0);
        db.addApp(row("com.example.sys", 1));
        db.addApp(row("com.tencent.ig", 1));
        db.addApp(row("com.example.gonesys", 1));
        db.addApp(row("com.example.user", 0));
        db.addApp(row("com.pubg.krmobile", 0));
        db.addApp(row("com.example.gone", 0));

        // The uninstalled rows, gonesys and gone, are dropped from both lists; com.tencent.ig
        // stays in the system list, while com.pubg.krmobile is left out of the non-system list
        // even though it is installed and non-system.
        assertEquals(Arrays.asList("com.example.sys", "com.tencent.ig"), names(db.getSystemApps(context)));
        assertEquals(Collections.singletonList("com.example.user"), names(db.getNoSystemApps(context)));
    }
}
