package cn.veltelio.common.store;

import android.content.Context;

/** The install tags the server has accepted, one boolean preference per tag. */
public class InstallTagStore {

    /**
     * A file apart from "mw_sp"; the tag itself is the key, and unknown tags read false.
     */
    private static final String PREFS = "mw_install_tag";

    public static void save(Context context, String tag) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(tag, true).apply();
    }

    public static boolean has(Context context, String tag) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(tag, false);
    }
}
