/*
 * Eager singleton built at class load; getInstance always returns that one object, so
 * showUsersItem is shared by every caller.
 */
package com.galrolor.barghemarkazi.app;

/**
 * App-wide settings object; {@code showUsersItem == 1} adds the users item to the side drawer.
 */
public final class App {
    private static final App INSTANCE = new App();

    public int showUsersItem;

    public static App getInstance() {
        return INSTANCE;
    }
}
