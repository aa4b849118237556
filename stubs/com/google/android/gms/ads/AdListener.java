// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): ad callbacks;
// only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
