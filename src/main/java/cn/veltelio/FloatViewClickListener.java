/*
 * Click handler for MWFloatView that disables the float view for the rest of the process, reports
 * an "abab" event and returns to the originating app, or hides the view when no context is found.
 */
package cn.veltelio;

import android.app.Activity;
import android.view.View;

class FloatViewClickListener implements View.OnClickListener {

    final MWFloatView floatView;

    FloatViewClickListener(MWFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // Only a null context takes the hide branch; a context that is not an Activity throws
        // ClassCastException here.
        Activity activity = (Activity) v.getContext();
        if (activity != null) {
            //本次进程内阻止点击 AbaFloatWindow 再度显示
            MLink.getInstance(floatView.mContext).setFloatViewEnable(false);
            AbaEventReporter.reportAbaEvent("abab");
            floatView.mLinkAPI.returnOriginApp(activity, floatView.dt);
        } else {
            floatView.hide();
        }
    }

}
