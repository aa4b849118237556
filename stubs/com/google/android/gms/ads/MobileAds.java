// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): there is
// nothing to initialise; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, where the SDK starts itself up.
     */
    public static void initialize(Context context) {
    }
}
