// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): a banner view
// that stays empty; each loadAd reports "no fill" on the main thread, after loadAd returns, to the
// listener set by then, unless destroy has dropped it.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Sizes are ignored here, and the view never shows an ad.
     */
    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void destroy() {
        adListener = null;
    }

    /**
     * The request is ignored, and no ad is fetched.
     */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, LoadAdError.NO_FILL_MESSAGE));
            }
        });
    }
}
