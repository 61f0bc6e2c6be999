package cn.veltelio.mlink;

import android.content.Context;

/** Result of a deferred deep link (mLink) lookup. */
public interface YYBCallback {
    /**
     * MLink.saveYYB calls this once the link is saved.
     */
    void onSuccess();

    void onFailed(Context context);
}
