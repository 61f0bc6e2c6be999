/*
 * Looks up the marketing content for a window key, preferring the in-memory reply in
 * ServiceConfigManager and falling back to the JSON cached under "marketing_sp". render turns a
 * match that has an image URL into a RenderAd, and track sends impression or click events through
 * AbaEvent.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.AdRenderListener;
import cn.veltelio.advertisement.domain.RenderAd;
import cn.veltelio.common.domain.response.Marketing;
import cn.veltelio.common.domain.response.MarketingResponse;
import cn.veltelio.common.domain.trackEvent.AbaEvent;
import cn.veltelio.common.util.JSONUtils;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.SPHelper;

/** Finds the marketing content of a window, renders it and tracks its impressions and clicks. */
public class AdManager {

    public static void trackImpression(String key) {
        track("impression", key);
    }

    static void track(String action, String key) {
        // Only a and l are set; org.json's put with a null value removes the key, so p and pp are
        // left out of the sent JSON.
        AbaEvent event = new AbaEvent();
        event.a = action;
        event.l = key;
        event.saveAndSend();
    }

    /** The content of the window key, from memory or else from the cached "marketing_sp". */
    static Marketing find(String key) {
        MarketingResponse response = ServiceConfigManager.marketingResponse;
        String cached = SPHelper.create().get("marketing_sp");
        // The cache is read only when nothing is in memory; a missing key reads as "", which fails
        // isJsonString.
        if (response == null && Preconditions.isJsonString(cached)) {
            response = JSONUtils.jsonStringToObject(cached, MarketingResponse.class);
        }
        if (response != null && Preconditions.isNotBlank(response.getData())) {
            for (Marketing marketing : response.getData()) {
                // The first entry whose k equals the key wins, so later duplicates are never
                // returned.
                if (key.equals(marketing.k)) {
                    return marketing;
                }
            }
        }
        return null;
    }

    static void render(String key, AdRenderListener listener) {
        Marketing marketing = find(key);
        if (marketing == null || !Preconditions.isNotBlank(marketing.iu)) {
            listener.failed("no marketing content for " + key);
            return;
        }
        RenderAd renderAd = new RenderAd();
        renderAd.imageUrl = marketing.iu;
        listener.success(renderAd);
    }
}
