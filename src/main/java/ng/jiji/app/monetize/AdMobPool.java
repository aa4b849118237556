/*
 * Keeps a queue of Google Mobile Ads native ads and binds one to a list cell each time a cell is
 * requested. cellWithAd takes an ad from the queue and at once calls prepareNextAd. That call
 * downloads only when the queue is at or below its refresh size, no backoff deadline is pending
 * and the shared AdLoader is idle. Load callbacks add ads to the queue and call
 * onAdLoadingFinished, which either chains the next request or moves nextDownloadTime forward with
 * a doubling backoff. Buffer size, refresh threshold, cropping, muting, precaching, gallery style
 * and background colour all come from the JSON config.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AdMobPool extends BaseAdPool {

    /**
     * By default one ad is requested at a time; the default refresh threshold is one higher than
     * this.
     */
    private static final int DEFAULT_ADS_BUFFER_SIZE = 1;
    private static final int DEFAULT_ADS_BUFFER_FORCE_REFRESH_SIZE = DEFAULT_ADS_BUFFER_SIZE + 1;

    /**
     * Thread-safe queue filled by the loader callback and drained by cellWithAd; each ad leaves
     * the queue as it is shown.
     */
    private final Queue<NativeAd> ads = new LinkedBlockingQueue<>();
    private String unitId;

    private final int adsBufferSize;
    private final int adsBufferRefreshSize;
    private final boolean requestAdsOneByOne;
    private final boolean cropImage;
    private final boolean videoMuted;
    private final boolean precacheImages;
    private final boolean isGalleryMode;

    private AdLoader loader;
    /**
     * Backoff in ms after internal, invalid-request or no-fill errors. It doubles after each such
     * error while it is under 10000, so successive delays are 5000, 10000, 10000.
     */
    private int extraTimeout = 5000;

    /**
     * Background colour for newly inflated ad views; a parseable bg_color replaces it.
     */
    private int bgColor = 0xFFF7FFF3;

    /**
     * Ensures only the first internal or invalid-request error of this pool is reported as
     * non-fatal.
     */
    private boolean errorTrackedOnce = false;

    AdMobPool(Context context, JSONObject json) {
        super(context, json);

        if (json == null) {
            json = new JSONObject();
        }

        try {
            // A missing id falls back to a placeholder unit id.
            unitId = json.getString("id");
        } catch (Exception ignored) {
            unitId = "ca-app-pub-0000000000000000/0000000000";
        }
        adsBufferSize = json.optInt("buffer_size", DEFAULT_ADS_BUFFER_SIZE);
        // A buffer_size of 1 or less switches to one-ad-per-request mode.
        requestAdsOneByOne = adsBufferSize <= 1;
        // Default refresh threshold is 3 in one-by-one mode and 2 otherwise; with buffer_size 1,
        // downloads continue while the queue holds 3 ads or fewer.
        adsBufferRefreshSize = json.optInt(
                "buffer_refresh_size",
                requestAdsOneByOne?
                        DEFAULT_ADS_BUFFER_FORCE_REFRESH_SIZE + 1
                        : DEFAULT_ADS_BUFFER_FORCE_REFRESH_SIZE

        );
        cropImage = json.optBoolean("crop_image", true);
        videoMuted = json.optBoolean("video_muted", true);
        precacheImages = json.optBoolean("precache_images", false);
        // Gallery layout is chosen only when style is exactly "gallery".
        isGalleryMode = "gallery".equals(JSON.optString(json, "style"));

        String bgColorStr = JSON.optString(json, "bg_color");
        // An unparseable bg_color is printed and the default colour is kept.
        if (bgColorStr != null) {
            try {
                bgColor = Color.parseColor(bgColorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the base gating: it checks the queue size instead of readiness and waits only for a
     * deadline that has not yet passed; the force flag is not read.
     */
    @Override
    public void prepareNextAd(boolean force) {
        if (isFinishing) {
            return;
        }

        if (!shouldDownloadMoreAds()) {
            return;
        }

        if (nextDownloadTime != 0 && nextDownloadTime > System.currentTimeMillis()) {
            return;
        }

        // Skips while an earlier load from the shared loader is still running; this call also
        // builds the loader on first use.
        if (getAdLoader().isLoading()) {
            return;
        }

        download();

    }

    private boolean shouldDownloadMoreAds() {
        return ads.size() <= adsBufferRefreshSize;
    }

    private View emptyCell(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_empty_frame, parent, false);
    }

    @Override
    public View cellWithAd(View convertView, ViewGroup parent, LayoutInflater layoutInflater) {
        // Takes the next ad and refills the queue at once. With no ad queued, the recycled view is
        // returned as is, or an empty frame when there is none.
        NativeAd ad = ads.poll();
        prepareNextAd(false);
        if (ad == null) {
            if (convertView == null) {
                convertView = emptyCell(layoutInflater, parent);
            }
            return convertView;
        }
        long time = System.currentTimeMillis();

        View adContainer = convertView == null ? null : convertView.findViewById(R.id.ad_view);

        MediaContent mediaContent = ad.getMediaContent();
        boolean isAdWithVideo = mediaContent != null && mediaContent.hasVideoContent();
        // A recycled view is a candidate for reuse only if its ad_view is a NativeAdView.
        boolean needReUse = convertView != null && adContainer instanceof NativeAdView;
        boolean isGalleryMode = this.isGalleryMode;
        // Video ads with an aspect ratio in (0.01, 1.1] use the regular layout for this cell even
        // in gallery mode: ratio 1.0 switches to regular, while 1.78 stays gallery. If reading the
        // ratio fails, the ratio stays 1, which also switches to regular.
        if (isAdWithVideo && isGalleryMode) {
            float aspectRatio = 1;
            try {
                aspectRatio = mediaContent.getAspectRatio();
            } catch (Throwable t) {
                    t.printStackTrace();
            }
            if (aspectRatio > 0.01f && aspectRatio <= 1.1f) {
                isGalleryMode = false;
            }
        }

        // A recycled view whose ad_style tag records the other layout is not reused.
        if (needReUse) {
            Object tag = adContainer.getTag(R.id.ad_style);
            if (tag != null && !tag.equals(isGalleryMode)) {
                needReUse = false;
            }
        }

        NativeAdView adView;
        ImageView adIcon;
        ImageView adImage;
        TextView adTitle;
        TextView adSubtitle;
        TextView adDescription;
        TextView adAction;

        // On reuse, the asset views already registered on the NativeAdView are read back. A fresh
        // inflate finds them by id and registers them.
        if (needReUse) {
            adView = (NativeAdView) adContainer;
            adIcon = (ImageView) adView.getIconView();
            adImage = (ImageView) adView.getImageView();
            adTitle = (TextView) adView.getHeadlineView();
            adSubtitle = (TextView) adView.getAdvertiserView();
            adDescription = (TextView) adView.getBodyView();
            adAction = (TextView) adView.getCallToActionView();
        } else {
            convertView = layoutInflater.inflate(isGalleryMode?
                    R.layout.item_ad_admob_unified_gallery
                    : R.layout.item_ad_admob_unified, parent, false);
            adContainer = convertView.findViewById(R.id.ad_view);

            adView = (NativeAdView) adContainer;
            adView.setBackgroundColor(this.bgColor);
            adIcon = adView.findViewById(R.id.adIcon);
            // The icon view may be absent from a layout. The image view is needed, because its
            // scale type is set right away.
            if (adIcon != null) {
                adView.setIconView(adIcon);
            }

            adImage = adView.findViewById(R.id.adImage);

            adView.setImageView(adImage);
            adImage.setScaleType(cropImage? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);

            adTitle = adView.findViewById(R.id.adTitle);
            adView.setHeadlineView(adTitle);

            adSubtitle = adView.findViewById(R.id.adSubtitle);
            adView.setAdvertiserView(adSubtitle);

            adDescription = adView.findViewById(R.id.adDescription);
            adView.setBodyView(adDescription);

            adAction = adView.findViewById(R.id.adAction);
            adView.setCallToActionView(adAction);

            MediaView mediaView = adView.findViewById(R.id.adMedia);
            adView.setMediaView(mediaView);
        }

        adView.setTag(R.id.ad_style, isGalleryMode);

        // The parent stores its currently shown ad as its tag. The previous ad is destroyed before
        // the new one replaces it, and a failed destroy is only printed.
        if (parent.getTag() instanceof NativeAd) {
            try {
                ((NativeAd) parent.getTag()).destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parent.setTag(ad);

        adTitle.setText(ad.getHeadline());

        adSubtitle.setText(ad.getAdvertiser());
        adDescription.setText(ad.getBody());
        adAction.setText(ad.getCallToAction());

        // Video ads hide the image view; other ads show their first image, or hide the view when
        // there is none.
        if (isAdWithVideo) {
            adImage.setVisibility(View.GONE);
        } else {
            NativeAd.Image image = getImageFromAd(ad);
            displayImage(image, adImage);
        }

        if (adIcon != null) {
            displayImage(ad.getIcon(), adIcon);
        }

        // Binds the ad to the view only after every asset view is registered and filled.
        adView.setNativeAd(ad);

        return convertView;
    }

    /**
     * Uses the drawable the SDK supplied if there is one. Otherwise it loads the image URI with
     * centre crop, which is the case when precache_images is off. The view is hidden when neither
     * exists.
     */
    private void displayImage(NativeAd.Image image, ImageView imageView) {
        if (image != null) {
            Drawable drawable = image.getDrawable();
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else if (image.getUri() != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setVisibility(View.VISIBLE);
                ImageViewExtKt.loadImage(imageView, image.getUri().toString());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first image, or null for an empty list.
     */
    private NativeAd.Image getImageFromAd(NativeAd ad) {
        List<NativeAd.Image> images = ad.getImages();
        if (!images.isEmpty()) {
            return images.get(0);
        }
        return null;
    }

    private void trackErrorOnce(LoadAdError e) {
        if (errorTrackedOnce) {
            return;
        }
        errorTrackedOnce = true;
        // The report includes the error code, the unit id and the error text.
        JijiApp.app().eventsManager.log(new Event.NonFatal(new RuntimeException("Admob error: " + e.getCode() + " for " + unitId + ": " + e.toString())));
    }

    /**
     * Receives null on success and the error on failure. Success, network, app-id and unlisted
     * errors clear the deadline and chain the next request, but only in one-by-one mode or once
     * the batch load has finished. Internal, invalid-request and no-fill errors instead set a
     * backoff deadline, and the next prepareNextAd call waits it out.
     */
    private void onAdLoadingFinished(LoadAdError error) {
        if (error == null) {
            if (requestAdsOneByOne || !getAdLoader().isLoading()) {
                nextDownloadTime = 0L;
                prepareNextAd(false);
            }
            return;
        }

        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: // 0
            case AdRequest.ERROR_CODE_INVALID_REQUEST: // 1
                trackErrorOnce(error);
                nextDownloadTime = System.currentTimeMillis() + extraTimeout;
                if (extraTimeout < 10_000) {
                    extraTimeout = extraTimeout * 2;
                }
                break;

            case AdRequest.ERROR_CODE_NO_FILL: // 3
                nextDownloadTime = System.currentTimeMillis() + extraTimeout;
                if (extraTimeout < 10_000) {
                    extraTimeout = extraTimeout * 2;
                }
                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR: // 2
            case AdRequest.ERROR_CODE_APP_ID_MISSING: // 8
            default:
                if (requestAdsOneByOne || !getAdLoader().isLoading()) {
                    nextDownloadTime = 0L;
                    prepareNextAd(false);
                }
                break;
        }
    }

    /**
     * Builds one loader on first use, using the application context if the weak reference has been
     * cleared. Both listeners pass their results to onAdLoadingFinished.
     */
    private AdLoader getAdLoader() {
        if (loader == null) {
            // Image assets come back as URLs unless precache_images is set.
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(!precacheImages);

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(videoMuted)
                    .build();

            optionsBuilder.setVideoOptions(videoOptions);

            Context context = this.context.get();
            if (context == null) {
                context = JijiApp.app();
            }

            loader = new AdLoader.Builder(context, unitId)
                    .withNativeAdOptions(optionsBuilder.build())
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.v("Ads", "request failed with code " + loadAdError.getCode() + " for " + unitId + " : " + loadAdError.toString());
                            onAdLoadingFinished(loadAdError);
                        }
                    })
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.v("Ads", "request success for " + unitId);

                            ads.add(nativeAd);
                            onAdLoadingFinished(null);
                        }
                    })

                    .build();
        }
        return loader;
    }

    @Override
    protected void download() {
        // A deadline that has not passed cancels this request; an expired deadline lets it through
        // with no new guard. With no deadline set, a guard of max(3, buffer_size) seconds is set:
        // buffer_size 5 blocks further downloads for 5 s unless a callback clears it.
        if (nextDownloadTime > 0) {
            if (System.currentTimeMillis() < nextDownloadTime) {
                return;
            }
        } else {
            nextDownloadTime = System.currentTimeMillis() + Math.max(3, adsBufferSize) * 1000;
        }

        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Content URLs of 512 characters or more are reported as non-fatal and are not sent.
        if (contentUrl != null && !contentUrl.isEmpty()) {
            if (contentUrl.length() >= 512) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(new RuntimeException("Content url for admob exceeds 512 chars: \n " + contentUrl)));
            } else {
                requestBuilder.setContentUrl(contentUrl);
            }
        }

        // One-by-one mode requests a single ad; otherwise a single batch of buffer_size ads is
        // requested.
        if (requestAdsOneByOne) {
            getAdLoader().loadAd(requestBuilder.build());
        } else {
            getAdLoader().loadAds(requestBuilder.build(), adsBufferSize);
        }
    }

    /**
     * Ready whenever at least one ad is queued.
     */
    @Override
    protected boolean isAdReady() {
        return !ads.isEmpty();
    }

}
