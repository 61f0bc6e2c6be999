/*
 * Handles the result of a share attempt on this handler's thread: it logs free memory and
 * dismisses the dialog, then, if the Activity survives, shares msg.obj when what is 0 or toasts a
 * network failure when what is 1.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.veltelio.MWConfiguration;
import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.domain.ShareData;

import java.lang.ref.WeakReference;

class ShareHandler extends Handler {

    /**
     * Weak, so queued messages don't keep a destroyed Activity alive.
     */
    private WeakReference<Context> contextRef;

    public ShareHandler(Context paramContext) {
        this.contextRef = new WeakReference(paramContext);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = (Activity) this.contextRef.get();
        Log.e("BMShare", "dismiss free memory:" + ShareManager.getFreeMemory(MWConfiguration.getContext()));
        Util.dismissDialog();
        if (activity != null) {
            Log.e("BMShare", "msg.what:" + msg.what);
            switch (msg.what) {
                default:
                    return;
                case 0:
                    ShareData shareData = (ShareData) msg.obj;
                    ShareManager.doShare(activity, ShareManager.shareChannel, shareData);
                    return;
                // Falls out of the switch into the toast below.
                case 1:
            }
            Toast.makeText(activity.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
        }
    }
}
