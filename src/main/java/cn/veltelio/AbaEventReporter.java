/*
 * Builds an AbaEvent for the given key from values stored in SPHelper and hands it to saveAndSend.
 */
package cn.veltelio;

import cn.veltelio.common.domain.trackEvent.AbaEvent;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.SPHelper;
import cn.veltelio.common.util.TimeMap;

import java.util.HashSet;
import java.util.Set;

public class AbaEventReporter {

    private static final TimeMap timeMap = new TimeMap();

    private static String lastValue = "";

    private static Set<String> seenKeys = new HashSet<>();

    /**
     * The p field is always copied, while the app id and window key are copied into pp and l only
     * when they are not blank, so blank stored values leave those two fields untouched by this
     * method.
     */
    static void reportAbaEvent(String key) {
        AbaEvent abaEvent = new AbaEvent();
        abaEvent.a = key;
        abaEvent.p = SPHelper.create().getMLinkP();
        if (Preconditions.isNotBlank(SPHelper.create().getMLinkAppId())) {
            abaEvent.pp = SPHelper.create().getMLinkAppId();
        }
        if (Preconditions.isNotBlank(SPHelper.create().getMLinkWindowKey())) {
            abaEvent.l = SPHelper.create().getMLinkWindowKey();
        }
        abaEvent.saveAndSend();
    }
}
