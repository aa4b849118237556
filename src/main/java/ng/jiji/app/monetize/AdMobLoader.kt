/*
 * Keeps a queue of preloaded AdMob native ads for one ad unit and refills it in the background.
 * Callers take ads with getAd and call prepareNextAd to top the queue up. Each load result comes
 * back through onAdLoadingFinished, which reports success to onAdLoaded and then either requests
 * again at once or backs off. nextRequestTime acts as the gate between the two methods: no request
 * goes out while it lies in the future.
 */
package ng.jiji.app.monetize

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.LinkedBlockingQueue
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp

class AdMobLoader(
        @ApplicationContext private val context: Context,
        val unitId: String,
        private val precacheImages: Boolean,
        private val videoStartsMuted: Boolean,
        private val adsBufferSize: Int,
        private val adsBufferRefreshSize: Int,
        private val onAdLoaded: (Boolean) -> Unit
) {
    /**
     * Filled by the native-ad callback and drained by getAd; both sides lock on the queue itself.
     */
    private val ads = LinkedBlockingQueue<NativeAd>()
    private var nextRequestTime: Long = 0
    /**
     * Back-off delay in ms; it doubles from 5000 to 10000 and stays there, so the first error
     * waits 5 s and every later one 10 s.
     */
    private var errorRequestTimeout = 5000

    var contentUrl: String? = null

    /**
     * Built on first use; image URLs are returned instead of downloaded images only when
     * precaching is off.
     */
    private val adLoader by lazy {
        AdLoader.Builder(context, unitId)
                .withNativeAdOptions(NativeAdOptions.Builder().apply {
                    setReturnUrlsForImageAssets(!precacheImages)
                    setVideoOptions(VideoOptions.Builder().apply {
                        setStartMuted(videoStartsMuted)
                    }.build())
                }.build())
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        onAdLoadingFinished(loadAdError)
                    }
                })
                .forNativeAd {
                    synchronized(ads) { ads.add(it) }
                    onAdLoadingFinished(null)
                }
                .build()
    }

    var isFinishing = false

    fun getAd(): NativeAd? {
        synchronized(ads) {
            return ads.poll()
        }
    }

    private var errorTrackedOnce = false
    internal fun onAdLoadingFinished(error: LoadAdError?) {
        onAdLoaded(error == null)
        if (error != null) {
            // raw AdMob load error codes
            when (error.code) {
                // These codes log once and back off; code 3 below backs off without logging.
                0, 1, 8, 10, 11 -> {
                    trackErrorOnce(error)
                    nextRequestTime = System.currentTimeMillis() + errorRequestTimeout
                    if (errorRequestTimeout < 10 * 1000) errorRequestTimeout *= 2
                }
                3 -> {
                    nextRequestTime = System.currentTimeMillis() + errorRequestTimeout
                    if (errorRequestTimeout < 10 * 1000) errorRequestTimeout *= 2
                }
                // While a multi-ad batch is still running, more callbacks will follow. Only when
                // none is pending is the error logged and a new request made at once.
                2 -> {
                    if (adsBufferSize > 1 && adLoader.isLoading) {
                        // all good, we continue loading
                    } else {
                        trackErrorOnce(error)
                        nextRequestTime = 0
                        prepareNextAd(false)
                    }
                }
                else -> {
                    if (adsBufferSize > 1 && adLoader.isLoading) {
                        // all good, we continue loading
                    } else {
                        nextRequestTime = 0
                        prepareNextAd(false)
                    }
                }
            }
        } else {
            if (adsBufferSize > 1 && adLoader.isLoading) {
                // all good, we continue loading
            } else {
                nextRequestTime = 0
                prepareNextAd(false)
            }
        }
    }

    fun prepareNextAd(force: Boolean) {
        if (isFinishing) return
        if (!shouldDownloadMoreAds()) return
        if (nextRequestTime != 0L && nextRequestTime > System.currentTimeMillis()) return
        if (adLoader.isLoading) return

        var timeout = 1000

        if (nextRequestTime > 0) {
            if (System.currentTimeMillis() < nextRequestTime)
                return
        } else
            nextRequestTime = System.currentTimeMillis() + adsBufferSize.coerceAtLeast(3) * timeout

        val request = AdRequest.Builder()
        // The content URL is sent only when it is 1 to 511 characters long; null, empty or longer
        // values are left off.
        contentUrl?.takeIf { it.length in 1..511 }?.let(request::setContentUrl)
        if (adsBufferSize <= 1)
            adLoader.loadAd(request.build())
        else
            adLoader.loadAds(request.build(), adsBufferSize)
    }

    private fun shouldDownloadMoreAds(): Boolean {
        // Refill once the queue holds no more than the refresh size; for example, a refresh size
        // of 1 triggers a load with 0 or 1 ads left.
        return ads.size <= adsBufferRefreshSize
    }

    private fun trackErrorOnce(error: LoadAdError) {
        // Only the first error over this loader's lifetime is logged as a non-fatal event.
        if (errorTrackedOnce) return
        errorTrackedOnce = true
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("Admob error: ${error.code} for $unitId: $error")))
    }
}
