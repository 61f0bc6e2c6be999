/*
 * Handles a tap on a marketing image: it records a click event for the window key held by the
 * render listener, then looks up that key's content through AdManager. If the content has a link,
 * it opens the link in whatever app handles that URI.
 */
package cn.veltelio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.veltelio.common.domain.response.Marketing;
import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.Preconditions;

/** A click on a marketing image: tracked, then its link is opened. */
class AdImageClickListener implements View.OnClickListener {

    final AdImageRenderListener renderListener;

    AdImageClickListener(AdImageRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the lookup, so it is reported even when no content or link
        // is found.
        AdManager.track("click", renderListener.key);
        Marketing marketing = AdManager.find(renderListener.key);
        if (marketing != null && Preconditions.isNotBlank(marketing.u)) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that
                // context is not an Activity.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketing.u)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                DebugLog.e("no app for " + marketing.u);
            }
        }
    }
}
