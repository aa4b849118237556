/*
 * Reports a top-banner ad load failure to the advert adapter's listener, without passing on the
 * error itself.
 */
package ng.jiji.app.ui.advert

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdTopBannerAdListener(private val adapter: AdvertItemsAdapter) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adapter.listener.onAdTopBannerFailedToLoad()
    }
}
