// Stand-in for the Facebook Audience Network SDK (not served by the registry): a native ad
// for a placement; it never loads (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    /**
     * Does nothing here; the SDK makes the view clickable and tracks impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView) {
    }
}
