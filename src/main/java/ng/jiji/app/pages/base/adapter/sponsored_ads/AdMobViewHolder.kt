/*
 * Binds a native AdMob item into a recycled list row. It first reports that the ad was watched. An
 * item without an ad hides the container. Otherwise it picks one of four banner layouts from the
 * video flag and the style, and inflates that layout only when it differs from the one already
 * present. It then registers the asset views on the NativeAdView, fills in the texts, images and
 * background, and finally attaches the native ad. Because holders are recycled, every visibility
 * change is set explicitly on both branches.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdmobAdBinding
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.inflateAsChild

class AdMobViewHolder(
    view: View,
    private val listener: SponsoredAdCellListener,
    getItem: (Int) -> Item
) : ItemViewHolder<SponsoredAdItem.AdMobItem>(view, getItem) {

    private val binding = ItemAdmobAdBinding.bind(view)
    /**
     * The layout id currently inflated into lBanner; it is null before the first inflation.
     */
    private var bannerLayout: Int? = null

    override fun onBind(item: SponsoredAdItem.AdMobItem) {
        // This is reported before the null check, so rows without an ad also count as watched.
        listener.onSponsoredAdWatched(item)
        if(item.ad == null){
            binding.lContainer.visibility = View.GONE
            return
        }

        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let { lp ->
            lp.isFullSpan = item.style == "list"
        }

        // The container is made visible again because a recycled holder may have hidden it for an
        // item without an ad.
        binding.lContainer.visibility = View.VISIBLE

        // Any style other than "gallery" is treated as a list. For example, displayVideo true with
        // "gallery" uses the video grid, and false with "list" uses view_admob_list.
        val bannerLayoutId = when {
            item.displayVideo && item.style == "gallery" -> R.layout.view_admob_video_grid
            item.displayVideo && item.style != "gallery" -> R.layout.view_admob_video_list
            !item.displayVideo && item.style == "gallery" -> R.layout.view_admob_grid
            else -> R.layout.view_admob_list
        }

        // Reuse the already inflated banner when the layout hasn't changed
        val adView: NativeAdView
        if (bannerLayout != bannerLayoutId) {
            binding.lBanner.removeAllViews()
            adView = binding.lBanner.inflateAsChild(bannerLayoutId) as? NativeAdView ?: return
            binding.lBanner.addView(adView)
            bannerLayout = bannerLayoutId
        } else {
            // This relies on the banner being the only or first child of lBanner, as the branch
            // above leaves it.
            adView = binding.lBanner.children.firstOrNull() as? NativeAdView ?: return
        }

        val nativeAd = item.ad

        // The assets are registered on every bind because the view may be reused from a different
        // ad; setNativeAd at the end relies on these registrations.
        adView.iconView = adView.findViewById(R.id.ivIcon)
        adView.imageView = adView.findViewById(R.id.ivImage)
        adView.headlineView = adView.findViewById(R.id.tvTitle)
        adView.advertiserView = adView.findViewById(R.id.tvSubtitle)
        adView.bodyView = adView.findViewById(R.id.tvDescription)
        adView.callToActionView = adView.findViewById(R.id.bAction)
        adView.mediaView = adView.findViewById<MediaView>(R.id.vMedia)
        adView.mediaView?.visibility = View.VISIBLE

        // A null or unparseable color string, on which parseColor throws, falls back to primary5.
        val bgColor = item.adSource.bgColor?.let { str ->
            try {
                Color.parseColor(str)
            } catch (ex: Exception) {
                null
            }
        }
        adView.setBackgroundColor(bgColor ?: getColor(R.color.primary5))

        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
        (adView.bodyView as? TextView)?.text = nativeAd.body
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction

        run {
            // Media content is assigned only when the ad has some; otherwise the media view keeps
            // whatever content it already had.
            item.ad.mediaContent?.let { adView.mediaView?.mediaContent = it }
        }
        // Video rows show the media view instead of the static image; image rows show the first
        // image, cropped according to adSource.cropImage.
        if (item.displayVideo) {
            adView.imageView?.visibility = View.GONE
        } else {
            adView.imageView?.visibility = View.VISIBLE
            (adView.imageView as? ImageView)?.setAdMobImage(
                nativeAd.images.getOrNull(0),
                item.adSource.cropImage
            )
        }
        (adView.iconView as? ImageView)?.setAdMobImage(nativeAd.icon, false)

        // This is called last, after all asset views are registered and filled.
        adView.setNativeAd(nativeAd)
    }

}
