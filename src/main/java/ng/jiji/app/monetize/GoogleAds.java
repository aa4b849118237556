/*
 * Fills a container with one Google Ad Manager banner. loadBannerAd passes the standard banner
 * size to loadAd, which centres the ad view in the parent, replaces whatever the parent held and
 * starts loading. The parent is made visible only once an ad has loaded.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class GoogleAds {

    public static void loadBannerAd(@NonNull Context context, @NonNull ViewGroup parent, @Nullable String adId) {
        loadAd(context, parent, adId, AdSize.BANNER);
    }

    private static void loadAd(@NonNull Context context, @NonNull ViewGroup parent, @Nullable String adId, AdSize size) {
        AdManagerAdView advert = new AdManagerAdView(context);
        advert.setBackgroundResource(0);
        advert.setAdUnitId(adId);
        advert.setAdSize(size);
        // Only RelativeLayout and FrameLayout parents get centring layout params; any other parent
        // adds the view with its own default params.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            advert.setLayoutParams(layoutParams);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            advert.setLayoutParams(layoutParams);
        }
        // Removing existing children first keeps a single banner in the parent when this is called
        // again for the same container.
        parent.removeAllViews();
        parent.addView(advert);
        advert.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // A failed load leaves the parent's visibility as it was, since
                    // onAdFailedToLoad only calls the superclass.
                    parent.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

        });
        advert.loadAd(new AdManagerAdRequest.Builder().build());
    }

    public static final String NOTIFICATIONS_ADMOB_UNIT = "ca-app-pub-0000000000000000/0000000000";
}
