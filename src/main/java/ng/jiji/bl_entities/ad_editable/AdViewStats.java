/*
 * Per-ad view counters, today and total, plus cached display lines. A value of -1 marks a counter
 * the server did not send.
 */
package ng.jiji.bl_entities.ad_editable;

import java.util.List;

public class AdViewStats {

    int pageViewsTotal = -1, pageViewsDay = -1;
    int contactViewsTotal = -1, contactViewsDay = -1;
    int chatsTotal = -1, chatsDay = -1;
    int appliedCVsTotal = -1, appliedCVsDay = -1;
    int impressionsTotal = -1, impressionsDay = -1;
    List<CharSequence> cache;

    AdViewStats() {
    }

    public List<CharSequence> getCache() {
        return cache;
    }
}
