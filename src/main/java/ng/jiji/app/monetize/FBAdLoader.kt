/*
 * Keeps one loaded Facebook native ad for a unit id and reloads it when asked. Callers invoke
 * prepareNextAd, then read ad once onAdLoaded reports success. The listener and prepareNextAd
 * share nextRequestTime, which spaces requests about a second apart, and cacheExpireTime, which
 * marks the ad stale after 30 minutes or right after a click. Setting isFinishing stops further
 * requests.
 */
package ng.jiji.app.monetize

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit

class FBAdLoader constructor(
    @ApplicationContext private val context: Context,
    val unitId: String,
    private val onAdLoaded: (success: Boolean) -> Unit,
) {

    var isFinishing = false
    private var adCache: NativeAd? = null
    private var nextRequestTime: Long = 0
    private var cacheExpireTime: Long = 0

    val ad: NativeAd? get() = adCache

    /**
     * Zero means nothing has loaded yet, so an empty loader is never expired and is handled as a
     * missing ad instead.
     */
    private val cacheExpired: Boolean get() = cacheExpireTime > 0 && System.currentTimeMillis() > cacheExpireTime

    fun prepareNextAd(force: Boolean) {
        if (!isFinishing && System.currentTimeMillis() >= nextRequestTime) {
            // Without force, an ad younger than 30 minutes is kept and no request is made.
            if (!force && adCache != null && !cacheExpired) return
            if (nextRequestTime > 0) {
                if (System.currentTimeMillis() < nextRequestTime) return
            } else {
                // Only on the first request, so spacing starts before any callback arrives.
                nextRequestTime = System.currentTimeMillis() + 1000
            }
            val nativeAd = NativeAd(context, unitId)
            val adLoadConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {
                        nextRequestTime = System.currentTimeMillis() + 1000
                        cacheExpireTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)
                        // A result that is not a NativeAd clears the cache while still reporting
                        // success.
                        adCache = if (ad is NativeAd) ad else null
                        onAdLoaded(true)
                    }

                    override fun onAdLoaded(ad: Ad) {
                        nextRequestTime = System.currentTimeMillis() + 1000
                        cacheExpireTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)
                        adCache = if (ad is NativeAd) ad else null
                        onAdLoaded(true)
                    }

                    override fun onAdClicked(ad: Ad) {
                        // Dated a second in the past, so the next non-forced prepareNextAd
                        // replaces the clicked ad.
                        cacheExpireTime = System.currentTimeMillis() - 1 * 1000
                    }

                    override fun onLoggingImpression(ad: Ad) {
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // Code 1001 pushes the next allowed request one second out and 1002 thirty
                        // seconds out; other codes leave timing unchanged, and every error reports
                        // failure.
                        when (adError.errorCode) {
                            1001 -> {
                                nextRequestTime = System.currentTimeMillis() + 1000
                                prepareNextAd(false)
                            }
                            1002 -> {
                                nextRequestTime = System.currentTimeMillis() + 30000
                                prepareNextAd(false)
                            }
                        }
                        onAdLoaded(false)
                    }

                }).build()
            nativeAd.loadAd(adLoadConfig)
        }
    }
}
