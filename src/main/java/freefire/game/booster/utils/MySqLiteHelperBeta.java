/*
 * Stores one row per package name in a single SQLite table holding four integer flags. It offers
 * inserts, per-flag updates, filtered list reads and single-flag lookups over that table. Write
 * methods open the writable database, change it and close it; read methods run a query, walk the
 * cursor, map columns by position into App objects and close only the cursor. Several list reads
 * also filter rows in Java through GbUtils, using the Context passed in. Read methods swallow
 * exceptions and return whatever they have gathered, so callers get an empty or partial list, or
 * false, instead of an error.
 */
package freefire.game.booster.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import freefire.game.booster.models.App;

import java.util.ArrayList;

/**
 * Opens the database through SQLiteOpenHelper, which calls onCreate the first time the file is
 * created and calls onUpgrade when dbVersion is higher than the stored version.
 */
public class MySqLiteHelperBeta extends SQLiteOpenHelper {


    /**
     * Raising this value makes the helper run onUpgrade, which discards every stored row; for
     * example, going from 1 to 2 drops apps and recreates it empty.
     */
    private static final int dbVersion = 1;

    // Database Name
    private static final String dbName = "ArcadeBoosterDB";

    // Apps table name
    private static final String TABLE_APPS = "apps";

    // Apps Table Columns names
    private static final String PKG_NAME = "pkgName";
    private static final String IS_IGNORED = "isIgnored";
    private static final String IS_GAME = "isGame";
    private static final String IS_IN_BOOST = "isInBoost";
    private static final String IS_SYSTEM_APP = "isSystemApp";
    /**
     * Listed in the same order as the table's columns, so in cursors built from it index 0 is
     * pkgName, index 1 is isIgnored and index 3 is isInBoost; the is* lookups rely on those
     * positions.
     */
    private static final String[] COLUMNS = {PKG_NAME,IS_IGNORED,IS_GAME,IS_IN_BOOST,IS_SYSTEM_APP};


    Context context;

    public MySqLiteHelperBeta(Context context) {

        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Column order here fixes the positions every SELECT * read uses: 0 pkgName, 1 isIgnored,
        // 2 isGame, 3 isInBoost, 4 isSystemApp. Reordering or inserting a column shifts all of
        // them. The primary key on pkgName allows one row per package.
        String CREATE_APPS_TABLE = "CREATE TABLE " + TABLE_APPS + "("
                + PKG_NAME + " text primary Key, "
                + IS_IGNORED + " int, "
                + IS_GAME + " int, "
                + IS_IN_BOOST + " int, "
                + IS_SYSTEM_APP + " int);";
        database.execSQL(CREATE_APPS_TABLE);

    }

    /**
     * Ignores oldVersion and newVersion: any upgrade drops the table and rebuilds it through
     * onCreate, so no flags survive.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drop older table if existed
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_APPS);
        // Create tables again
        onCreate(database);
    }

    /**
     * Inserts one row built from the App getters. Because pkgName is the primary key, inserting a
     * package that is already stored makes insert return -1 instead of throwing. That result is
     * dropped here, so the old row stays unchanged; callers can check isAppExist first.
     */
    public void addApp(App app) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PKG_NAME, app.getPkgName());
        values.put(IS_IGNORED, app.getIsIgnored());
        values.put(IS_GAME, app.getIsGame());
        values.put(IS_IN_BOOST, app.getIsInBoost());
        values.put(IS_SYSTEM_APP, app.getIsSystemApp());
        db.insert(TABLE_APPS, null, values);
        // Closes the database after each write; the next getWritableDatabase or
        // getReadableDatabase call reopens it.
        db.close();
    }

    /**
     * Looks up the row whose pkgName equals the argument and copies columns 0 to 3 into a single
     * App. With no match, or on an exception before the first row, it returns the new App with no
     * setter called, never null.
     */
    public App getApp( String appPkgName) {
        App app=new App();
        // The ? placeholder binds appPkgName as a value rather than splicing it into the SQL text.
        String query = "SELECT * FROM " + TABLE_APPS + " WHERE " + PKG_NAME + " = ?;";
        Cursor cursor=null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, new String[]{appPkgName});

            if (cursor.moveToFirst()) {
                // The primary key means at most one row matches, so the loop body runs once; if
                // more rows came back, each would overwrite the same App.
                do {
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                } while (cursor.moveToNext());
            }

        } catch (SQLException sqlEx) {
            // Errors are logged and swallowed; the caller still gets the App in whatever state it
            // had reached.
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            // The cursor is still null if getWritableDatabase or rawQuery threw before assignment.
            if (cursor != null) {
                cursor.close();
            }
        }
        return app;
    }

    /**
     * Returns every row with all five columns. An empty table, or an error before the first row,
     * gives an empty list; an error partway through the walk gives the rows read so far.
     */
    public ArrayList<App> getAllApps() {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    int isSystemApp = cursor.getInt(4);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                    app.setIsSystemApp(isSystemApp);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }
    /**
     * Collects only the package names whose isInBoost is exactly 1; a stored 2 or null is left
     * out.
     */
    public ArrayList<String> getAllPkgNamesInBoost() {

        ArrayList<String> apps = new ArrayList<>();
        String query = "SELECT "+PKG_NAME+" FROM " + TABLE_APPS +" WHERE "+ IS_IN_BOOST +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    apps.add(name);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }


    /**
     * Reads rows with isSystemApp 0, then keeps a row only when GbUtils.isAppInstalled returns
     * true for it and GbUtils.isPubg returns false. Stored rows can therefore be skipped without
     * being deleted.
     */
    public ArrayList<App> getNoSystemApps(Context appContext) {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_SYSTEM_APP +" = 0;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    int isSystemApp = cursor.getInt(4);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                    app.setIsSystemApp(isSystemApp);
                    // Runs for each row inside the try, so an exception from either GbUtils call
                    // ends the walk and returns what has been kept so far.
                    if (GbUtils.isAppInstalled(name, appContext)&&!GbUtils.isPubg(name)) {

                       apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }


    /**
     * Works like getNoSystemApps but selects isSystemApp 1 and applies only the installed check,
     * so rows for which isPubg is true are kept here.
     */
    public ArrayList<App> getSystemApps(Context appContext) {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_SYSTEM_APP +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    int isSystemApp = cursor.getInt(4);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                    app.setIsSystemApp(isSystemApp);
                    if (GbUtils.isAppInstalled(name, appContext)) {
                        apps.add(app);
                    }

                } while (cursor.moveToNext());
            }

        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }



    /**
     * Returns rows with isIgnored 1, filling only columns 0 to 3, so setIsSystemApp is never
     * called on these App objects.
     */
    public ArrayList<App> getIgnoredApps() {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_IGNORED +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }
    /**
     * Returns rows with isGame 1, mapped the same way as in getIgnoredApps, with no
     * installed-package filter.
     */
    public ArrayList<App> getGameApps() {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_GAME +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    app.setPkgName(name);
                    app.setIsIgnored(isIgnored);
                    app.setIsGame(isGame);
                    app.setIsInBoost(isInBoost);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }
    /**
     * Together with getInBoostPUBGApps, this splits installed rows with isInBoost 1 by
     * GbUtils.isPubg: this method keeps those where it returns false, the other those where it
     * returns true, so each installed in-boost row lands in exactly one of the two lists.
     */
    public ArrayList<App> getInBoostApps(Context appContext) {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_IN_BOOST +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    int isSystemApp = cursor.getInt(4);
                    // Setters run only for kept rows; the App created for a skipped row is
                    // discarded.
                    if (GbUtils.isAppInstalled(name, appContext)&&!GbUtils.isPubg(name)) {

                        app.setPkgName(name);
                        app.setIsIgnored(isIgnored);
                        app.setIsGame(isGame);
                        app.setIsInBoost(isInBoost);
                        app.setIsSystemApp(isSystemApp);
                        apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }
    /**
     * Complement of getInBoostApps: keeps installed in-boost rows for which GbUtils.isPubg returns
     * true.
     */
    public ArrayList<App> getInBoostPUBGApps(Context appContext) {

        ArrayList<App> apps = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_APPS +" WHERE "+ IS_IN_BOOST +" = 1;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    App app = new App();
                    String name = cursor.getString(0);
                    int isIgnored = cursor.getInt(1);
                    int isGame = cursor.getInt(2);
                    int isInBoost = cursor.getInt(3);
                    int isSystemApp = cursor.getInt(4);
                    if (GbUtils.isAppInstalled(name, appContext)&& GbUtils.isPubg(name)) {
                        app.setPkgName(name);
                        app.setIsIgnored(isIgnored);
                        app.setIsGame(isGame);
                        app.setIsInBoost(isInBoost);
                        app.setIsSystemApp(isSystemApp);
                        apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlEx) {
            Log.d("exOpenDb", "SQLException : " + sqlEx.getMessage());
        }catch (Exception ex) {
            Log.d("exOpenDb", "Exception : " + ex.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    /**
     * Writes isIgnored as given, with no range check, to the matching row. For an unknown package,
     * update changes zero rows and the method still returns true, so the result says nothing about
     * whether a row existed.
     */
    public boolean setAppAsIgnored(String pkgName,int isIgnored) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_IGNORED, isIgnored);
        db.update(TABLE_APPS, args, PKG_NAME + " = ?", new String[]{pkgName});
        db.close();

        return true;
    }

    /**
     * Only ever writes 1; no method here writes 0 to an existing row's isGame.
     */
    public boolean setAppAsGame(String pkgName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_GAME, 1);
        db.update(TABLE_APPS, args, PKG_NAME + " = ?", new String[]{pkgName});
        db.close();

        return true;
    }


    /**
     * newValue is stored unchecked, and the readers test for exactly 1, so any other number acts
     * as not in boost. For example, setAppAsInBoost(p, 2) hides p from getInBoostApps and makes
     * isAppInBoost(p) return false.
     */
    public boolean setAppAsInBoost(String pkgName, int newValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_IN_BOOST, newValue);
        db.update(TABLE_APPS, args, PKG_NAME + " = ?", new String[]{pkgName});
        db.close();

        return true;
    }






    /**
     * Returns true only when a row matches and its stored pkgName, at index 0 in COLUMNS order,
     * equals the argument; any exception counts as not found.
     */
    public boolean isAppExist(String pkgName) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(TABLE_APPS,
                    COLUMNS, PKG_NAME + " = ?", new String[]{pkgName}, null,
                    null, null);

            if (cursor != null)
                if (cursor.moveToFirst()&&cursor.getCount()>=1) {
                    if (cursor.getString(0).equals(pkgName)) {
                        return true;
                    }
                }

        } catch (SQLException sqlEx) {
            // Treated as not found
        }catch (Exception ex) {
            // Treated as not found
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Reads column 3, isInBoost, as text, so a stored int 1 reads as "1" and gives true. A null
     * value makes getString return null, the equals call then throws, and the catch turns that
     * into false.
     */
    public boolean isAppInBoost (String pkgName) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(TABLE_APPS,
                    COLUMNS, PKG_NAME + " = ?", new String[]{pkgName}, null,
                    null, null);

            if (cursor != null)
                if (cursor.moveToFirst()&&cursor.getCount()>=1) {
                    if (cursor.getString(3).equals("1")) {
                        return true;
                    }
                }

        } catch (SQLException sqlEx) {
            // Treated as not in boost
        }catch (Exception ex) {
            // Treated as not in boost
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Uses the same pattern as isAppInBoost on column 1, isIgnored; a missing row, a value other
     * than 1, a null value and any exception all give false.
     */
    public boolean isAppEgnored (String pkgName) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(TABLE_APPS,
                    COLUMNS, PKG_NAME + " = ?", new String[]{pkgName}, null,
                    null, null);

            if (cursor != null)
                if (cursor.moveToFirst()&&cursor.getCount()>=1) {
                    if (cursor.getString(1).equals("1")) {
                        return true;
                    }
                }

        } catch (SQLException sqlEx) {
            // Treated as not ignored
        }catch (Exception ex) {
            // Treated as not ignored
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

        return false;
    }


}
