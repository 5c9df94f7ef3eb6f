/*
 * Defines two distinct int codes, 1 and 2, for choosing an app view.
 */
package freefire.game.booster.utils;

public class StaticVars {
    public static final int VIEW_INBOOST_APPS=1;
    public static final int VIEW_NOSYSTEM_APPS=2;
}
