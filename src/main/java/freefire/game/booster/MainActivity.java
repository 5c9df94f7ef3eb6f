/*
 * Syncs the installed packages into MySqLiteHelperBeta on every start, then fills three
 * RecyclerViews from it: the boost list and the non-system and system whitelists. Every row is
 * written before any list is queried, so a package installed since the last start already shows in
 * its whitelist.
 */
package freefire.game.booster;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import freefire.game.booster.adapters.PubgAppsAdapter;
import freefire.game.booster.adapters.WhiteListNoSystemAppsAdapter;
import freefire.game.booster.adapters.WhiteListSystemAppsAdapter;
import freefire.game.booster.models.App;
import freefire.game.booster.utils.MySqLiteHelperBeta;

/**
 * The launcher: puts every installed package into the database once, then shows the boost list
 * and the two whitelists.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MySqLiteHelperBeta db = new MySqLiteHelperBeta(this);
        // Only packages without a row are inserted, so flags set earlier, such as ignored, are
        // never reset by a restart.
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            if (!db.isAppExist(info.packageName)) {
                App app = new App();
                app.setPkgName(info.packageName);
                // FLAG_SYSTEM is one bit of the flags mask: any nonzero result of the AND stores
                // 1, otherwise 0.
                app.setIsSystemApp((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
                db.addApp(app);
            }
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        show(R.id.boostList, new PubgAppsAdapter(this, db.getInBoostApps(this), screenWidth));
        show(R.id.noSystemList, new WhiteListNoSystemAppsAdapter(this, db.getNoSystemApps(this)));
        show(R.id.systemList, new WhiteListSystemAppsAdapter(this, db.getSystemApps(this)));
    }

    private void show(int listId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(listId);
        // Each list gets its own LinearLayoutManager, since one layout manager cannot be attached
        // to two RecyclerViews.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
