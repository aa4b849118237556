/*
 * Adds a multi-size Ad Manager ad to a FrameLayout holder that stays hidden until an ad loads. The
 * ad unit id comes from a string resource, and the request is sent 300 ms after scheduling, only
 * if the ad view is attached to a window by then. The listener holds the holder weakly and shows
 * it on load.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.ref.WeakReference;

import ng.jiji.app.R;

@Deprecated
public class SpecificAds {

    public static void addAdvertTopBanner(Context context, @NonNull FrameLayout advertHolder) {
        AdManagerAdView advert = new AdManagerAdView(context);
        advert.setAdUnitId(context.getString(R.string.ad_unit_id));
        // The server may fill any of these four sizes; WRAP_CONTENT lets the view take whichever
        // size arrives.
        advert.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.BANNER, AdSize.FULL_BANNER, AdSize.LARGE_BANNER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        advert.setLayoutParams(params);
        advert.postDelayed(() -> {
            // If the ad view is not attached when the delay ends, no request is ever made.
            if (!advert.isAttachedToWindow()) return;
            advert.loadAd(new AdManagerAdRequest.Builder().build());
        }, 300);
        // Hidden first so the holder takes no space unless onAdLoaded runs.
        advertHolder.setVisibility(View.GONE);
        advertHolder.addView(advert, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A weak reference keeps the listener from holding the holder alive; if the holder was
        // collected, onAdLoaded does nothing.
        final WeakReference<View> parentViewRef = new WeakReference<View>(advertHolder);
        advert.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    View v = parentViewRef.get();
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
