/*
 * Keeps at most one Facebook native ad ready and renders it into list cells. The constructor and
 * each cellWithAd call go through prepareNextAd, which calls download only when no ad is held, the
 * held ad has expired or a refresh is forced, and no throttle window is open. The listener
 * callbacks in download store the loaded ad in mAd and move the throttle and expiry times.
 * cellWithAd reads mAd, fills a freshly inflated layout, registers it for clicks, then forces a
 * new load so a later cell can get a newer ad.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.concurrent.TimeUnit;

import ng.jiji.app.R;

import org.json.JSONObject;

public class FBAdPool extends BaseAdPool {

    /**
     * Volatile so that an ad written by a listener callback is seen by the thread calling
     * cellWithAd.
     */
    private volatile NativeAd mAd;
    private String mUnitId;

    /**
     * Wall-clock millis after which the held ad is discarded; 0 means no load has finished yet,
     * and cacheExpired treats that as not expired.
     */
    private long adCacheExpireTime = 0;

    public FBAdPool(@NonNull Context context, @Nullable JSONObject data) {
        super(context, data);

        // If data is null or has no "id" string, the thrown exception is caught and a fixed
        // fallback id is used instead.
        try {
            mUnitId = data.getString("id");
        } catch (Exception ignored) {
            mUnitId = "YOUR_FB_PLACEMENT_ID";
        }

        // No ad is held yet, so this starts a load unless isTooOften blocks it.
        prepareNextAd(false);
    }

    @Override
    public View cellWithAd(View cell, ViewGroup parent, LayoutInflater inflater) {
        // Without a usable ad the method returns the recycled cell unchanged, or a blank inflation
        // of the same layout, and asks for a new load.
        if (mAd == null || cacheExpired()) {
            mAd = null;
            prepareNextAd(false);
            return cell == null
                    ? inflater.inflate(R.layout.item_ad_fb_contact_white, parent, false)
                    : cell;
        }
        NativeAd nativeAd = mAd;
        // Detaches the ad from any view it was registered on in an earlier call, since the same ad
        // stays in mAd and may be shown again until a newer one loads.
        nativeAd.unregisterView();

        // A new view is inflated each time rather than reusing cell, so click registration and the
        // ad options view always go onto a fresh view.
        View v = inflater.inflate(R.layout.item_ad_fb_contact_white, parent, false);
        NativeAdLayout nativeAdLayout = v.findViewById(R.id.native_ad_layout);

        // Each field is filled in its own try block so a view missing from the layout only skips
        // that field.
        try {
            v.findViewById(R.id.banner_body).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The image container is shown only when the layout has an adImage view.
        if (v.findViewById(R.id.adImage) == null) {
            try {
                v.findViewById(R.id.adImageCnt).setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                v.findViewById(R.id.adImageCnt).setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        try {
            ((TextView) v.findViewById(R.id.adTitle)).setText(nativeAd.getAdHeadline());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            String text = nativeAd.getAdLinkDescription();
            // A literal "null" string is treated like no description, so the subtitle is hidden
            // instead of showing that word.
            if (text == null || text.equalsIgnoreCase("null") || text.isEmpty()) {
                v.findViewById(R.id.adSubtitle).setVisibility(View.GONE);
            } else {
                ((TextView) v.findViewById(R.id.adSubtitle)).setText(nativeAd.getAdLinkDescription());
                v.findViewById(R.id.adSubtitle).setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            ((TextView) v.findViewById(R.id.adDescription)).setText(nativeAd.getAdBodyText());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            String text = nativeAd.getAdCallToAction();
            TextView adActionTextView = v.findViewById(R.id.adAction);
            // An empty call to action hides the button rather than showing it blank.
            if (adActionTextView != null) {
                if (text == null || text.isEmpty()) {
                    adActionTextView.setVisibility(View.GONE);
                } else {
                    adActionTextView.setText(nativeAd.getAdCallToAction());
                    adActionTextView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        TextView adRatingView = v.findViewById(R.id.adRating);
        if (adRatingView != null) {
            try {
                NativeAdBase.Rating rating = nativeAd.getAdStarRating();
                if (rating != null) {
                    // For example a value of 4.5 on a scale of 5 shows as "4.5 (5)"; a missing
                    // rating or any failure hides the view.
                    adRatingView.setText(rating.getValue() + " (" + rating.getScale() + ")");
                    adRatingView.setVisibility(View.VISIBLE);
                } else {
                    adRatingView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                adRatingView.setVisibility(View.GONE);
                ex.printStackTrace();
            }
        }

        // Create a AdOptionsView
        try {
            AdOptionsView adOptionsView = new AdOptionsView(context.get(), nativeAd, nativeAdLayout);
            ((ViewGroup) v.findViewById(R.id.ad_choices_container)).addView(adOptionsView);
            ((ViewGroup) v.findViewById(R.id.ad_choices_container)).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Register the ad view to listen for clicks.
        nativeAd.registerViewForInteraction(v, (MediaView) v.findViewById(R.id.media_view));
        // twoBehind is true so a load is requested even though an ad is held; the throttle still
        // applies.
        prepareNextAd(true);

        return v;
    }


    /**
     * Example: a load finishing at time T sets expiry to T + 1,800,000 ms, so the ad expires 30
     * minutes later; a zero expiry never counts as expired.
     */
    private boolean cacheExpired() {
        return adCacheExpireTime > 0 && System.currentTimeMillis() > adCacheExpireTime;
    }

    /**
     * Loading is blocked while the pool is finishing or before the throttle time in
     * nextDownloadTime.
     */
    private boolean isTooOften() {
        return isFinishing || System.currentTimeMillis() < nextDownloadTime;
    }

    @Override
    public void prepareNextAd(boolean twoBehind) {
        // twoBehind skips the readiness and expiry checks, but isTooOften still gates the call.
        if (twoBehind || !isAdReady() || cacheExpired()) {
            if (!isTooOften()) {
                download();
            }
        }
    }

    /**
     * Synchronized so throttle checks and updates from different callers do not interleave.
     */
    @Override
    protected synchronized void download() {
        // The very first call finds nextDownloadTime at 0 and opens a one-second window; later
        // calls are only rejected while the current window is open, and the window is moved
        // forward by the listener callbacks.
        if (nextDownloadTime > 0) {
            if (System.currentTimeMillis() < nextDownloadTime) {
                return;
            }
        } else {
            nextDownloadTime = (System.currentTimeMillis() + 1000);
        }
        try {

            // Each call builds a new NativeAd; mAd changes only when the listener reports a loaded
            // ad.
            NativeAd nativeAd = new NativeAd(context.get(), mUnitId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    try {
                        // Both onMediaDownloaded and onAdLoaded set the throttle one second ahead
                        // and restart the 30-minute expiry before checking the ad, so the times
                        // move even when ad is null or not a NativeAd.
                        nextDownloadTime = (System.currentTimeMillis() + 1000);
                        adCacheExpireTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30);

                        if (ad == null) return;
                        if (!(ad instanceof NativeAd)) return;
                        mAd = (NativeAd) ad;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // Error codes other than the two handled cases leave nextDownloadTime
                        // unchanged and request nothing.
                        switch (adError.getErrorCode()) {
                            case AdError.NO_FILL_ERROR_CODE:
                                nextDownloadTime = (System.currentTimeMillis() + 1000);
                                prepareNextAd(false);
                                break;
                            // This opens a 30,000 ms window, against 1,000 ms for the no-fill
                            // case.
                            case 1002:
                                // loading too frequently: back off longer
                                nextDownloadTime = (System.currentTimeMillis() + 30 * 1000);
                                prepareNextAd(false);
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        nextDownloadTime = (System.currentTimeMillis() + 1000);
                        adCacheExpireTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30);

                        if (ad == null) return;
                        if (!(ad instanceof NativeAd)) return;
                        mAd = (NativeAd) ad;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    try {
                        // expire the clicked ad so a fresh one is shown next time
                        adCacheExpireTime = System.currentTimeMillis() - 1000;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean isAdReady() {
        return mAd != null;
    }
}
