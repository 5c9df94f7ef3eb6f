/*
 * Plain holder for one package's row: the name plus four 0/1 flags, read and written through
 * getters and setters. A fresh App has a null name and every flag 0, so MainActivity sets only the
 * name and system flag and leaves the rest at 0.
 */
package freefire.game.booster.models;

/**
 * One row of the apps table: a package name and its int flags, 0 when unset.
 */
public class App {
    private String pkgName;
    private int isIgnored;
    private int isGame;
    private int isInBoost;
    /**
     * Holds 1 when FLAG_SYSTEM was set at insertion, else 0.
     */
    private int isSystemApp;

    public App() {
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getIsIgnored() {
        return isIgnored;
    }

    public void setIsIgnored(int isIgnored) {
        this.isIgnored = isIgnored;
    }

    public int getIsGame() {
        return isGame;
    }

    public void setIsGame(int isGame) {
        this.isGame = isGame;
    }

    public int getIsInBoost() {
        return isInBoost;
    }

    public void setIsInBoost(int isInBoost) {
        this.isInBoost = isInBoost;
    }

    public int getIsSystemApp() {
        return isSystemApp;
    }

    public void setIsSystemApp(int isSystemApp) {
        this.isSystemApp = isSystemApp;
    }
}
