/*
 * Each create() opens the private "mw_sp" file through the context from MWConfiguration, so
 * MWConfiguration.init must run first. String values go through put and get, while a few config
 * fields are stored as long, boolean or int and cannot be read back through get.
 */
package cn.veltelio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.veltelio.MWConfiguration;

/** The SDK's preferences ("mw_sp"): the saved mLink, the applied service config and cached content. */
public class SPHelper {

    private final SharedPreferences sp;

    private SPHelper(Context context) {
        sp = context.getSharedPreferences("mw_sp", Context.MODE_PRIVATE);
    }

    public static SPHelper create() {
        return new SPHelper(MWConfiguration.getContext());
    }

    public void put(String key, String value) {
        // apply updates memory at once and disk in the background, so a following get already sees
        // the value.
        sp.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // A missing key reads as "", so callers test the result with isNotBlank rather than for
        // null.
        return sp.getString(key, "");
    }

    public String getMLinkAppId() {
        return get("mlink_pp");
    }

    public String getMLinkP() {
        return get("mlink_p");
    }

    public String getMLinkWindowKey() {
        return get("mlink_l");
    }

    public void setDPLsCurrentTime(long time) {
        sp.edit().putLong("dpt", time).apply();
    }

    public void setCrashServiceEnable(boolean enable) {
        sp.edit().putBoolean("ce", enable).apply();
    }

    public void setWhiteList(String whiteList) {
        put("jcn", whiteList);
    }

    public void setSharesPlatform(String platforms) {
        put("sp", platforms);
    }

    public void setSendStrategy(int strategy) {
        sp.edit().putInt("st", strategy).apply();
    }

    public void setDynpTimeInterval(String key, long interval) {
        // A key such as "x" is stored as "dynpt_x".
        sp.edit().putLong("dynpt_" + key, interval).apply();
    }
}
