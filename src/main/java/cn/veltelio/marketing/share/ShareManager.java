/*
 * Prepares plain-text share content and sends it with ACTION_SEND, either to one package or
 * through the system chooser; it also reports available memory.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.marketing.share.domain.ShareData;

/** Shares marketing content through Android's send intent. */
public class ShareManager {

    /** Package of the app to share to; null lets the user choose. */
    public static String shareChannel;

    /** Joins the text and the link into the text that is sent. */
    public static ShareData prepareShareData(ShareData data) {
        // The link is appended unless the text already contains it: text "Hi" with url "U" becomes
        // Hi, a newline, then U, while null text gives just "U". The object is changed in place
        // and returned.
        if (Preconditions.isNotBlank(data.url) && (data.text == null || !data.text.contains(data.url))) {
            data.text = (Preconditions.isNotBlank(data.text) ? data.text + "\n" : "") + data.url;
        }
        return data;
    }

    public static long getFreeMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // availMem is measured in bytes.
        return info.availMem;
    }

    public static void doShare(Activity activity, String channel, ShareData data) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, data.title).putExtra(Intent.EXTRA_TEXT, data.text);
        try {
            if (channel != null) {
                // setPackage limits delivery to that app; if the app is not installed, the
                // ActivityNotFoundException below is logged.
                activity.startActivity(intent.setPackage(channel));
            } else {
                // With no channel, the user picks an app from a chooser titled with the share
                // title.
                activity.startActivity(Intent.createChooser(intent, data.title));
            }
        } catch (ActivityNotFoundException e) {
            DebugLog.e("no app to share to: " + channel);
        }
    }
}
