/*
 * Shows a web AdMob banner in a row. Each bind builds a new AdManagerAdView sized from the ad
 * source, then destroys and removes any previous ad views in bannerBody. The new view is added,
 * and an ad is requested, with the item's content URL when there is one.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import ng.jiji.app.databinding.ItemAdmobAdWebBinding
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder

class AdMobWebViewHolder(
    view: View,
    getItem: (Int) -> Item
) : ItemViewHolder<SponsoredAdItem.AdMobWebItem>(view, getItem) {

    val binding: ItemAdmobAdWebBinding = ItemAdmobAdWebBinding.bind(view)

    override fun onBind(item: SponsoredAdItem.AdMobWebItem) {
        val width = item.adSource.width
        val height = item.adSource.height
        // A missing width or height gives BANNER. For example, 320×50 matches the BANNER constant,
        // while 300×250 builds a custom AdSize.
        val size = if (width != null && height != null) {
            if (width == AdSize.BANNER.width && height == AdSize.BANNER.height) {
                AdSize.BANNER
            } else {
                AdSize(width, height)
            }
        } else AdSize.BANNER

        val adView = AdManagerAdView(itemView.context).apply {
            setBackgroundResource(android.R.color.transparent)
            // A null unitId throws here, before anything is added to the row.
            adUnitId = item.adSource.unitId!!

            // A custom size is offered together with BANNER, so either size may be served.
            if (AdSize.BANNER != size) {
                setAdSizes(size, AdSize.BANNER)
            } else {
                setAdSizes(AdSize.BANNER)
            }

            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            layoutParams = lp
        }
        // Old ad views are destroyed before removal, since every bind replaces them with a new
        // view.
        for (i in 0 until binding.bannerBody.childCount) (binding.bannerBody.getChildAt(i) as? AdManagerAdView)?.destroy()
        binding.bannerBody.removeAllViews()
        binding.bannerBody.addView(adView)

        val adRequestBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
        item.contentUrl?.let {
            adRequestBuilder.setContentUrl(it)
        }
        // The ad is loaded only after the view is attached to bannerBody.
        adView.loadAd(adRequestBuilder.build())
    }

}
