/*
 * Binds a Facebook Audience Network NativeAd into a cell of the ItemFacebookAdBinding layout.
 * Every bind reports the item to the listener first. Without a loaded ad it only shows or hides
 * the banner. Otherwise it fills the headline, link description, body, icon, call to action, star
 * rating and ad-choices view, then registers the banner for interaction. displayedAd persists
 * between binds of the recycled holder.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

import android.view.View
import android.widget.ImageView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import ng.jiji.app.databinding.ItemFacebookAdBinding
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.utils.loadImage

class FacebookAdViewHolder(
  view: View,
  private val listener: SponsoredAdCellListener,
  getItem: (Int) -> Item?
) : ItemViewHolder<SponsoredAdItem.FacebookAdItem>(view, getItem) {

  val binding = ItemFacebookAdBinding.bind(view)
  /**
   * The last ad attached here, which lets an item without an ad keep showing it.
   */
  private var displayedAd: NativeAd? = null

  override fun onBind(item: SponsoredAdItem.FacebookAdItem) {
    // Called before the null check, so items still waiting for their ad are reported too.
    listener.onSponsoredAdWatched(item)
    var ad = item.ad
    if (ad == null) {
      // bind nothing, unless there's ad pre-loaded
      binding.bannerBody.visibility =
        if (displayedAd != null) View.VISIBLE else View.GONE
      return
    }
    // The holder's own previous ad is only detached from these views, once a new ad arrives to
    // replace it; the ad itself may still be in use by its list item.
    displayedAd?.unregisterView() // detach old ad
    displayedAd = item.ad
    binding.bannerBody.visibility = View.VISIBLE

    ad = item.ad!!
    // Clears earlier view registrations of this ad before the final registerViewForInteraction.
    ad.unregisterView()
    val nativeAdLayout = binding.nativeAdLayout
    binding.adImage.loadImage(ad.adIcon?.url, ImageView.ScaleType.CENTER_CROP)
    binding.adImageCnt.visibility =
      if (ad.adIcon?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.adTitle.text = ad.adHeadline
    if (ad.adLinkDescription.isNullOrEmpty() ||
      ad.adLinkDescription.equals("null", ignoreCase = true)) {
      binding.adSubtitle.visibility = View.GONE
    } else {
      binding.adSubtitle.visibility = View.VISIBLE
      binding.adSubtitle.text = ad.adLinkDescription
    }
    binding.adDescription.text = ad.adBodyText

    if (ad.adCallToAction.isNullOrEmpty()) {
      binding.adAction.visibility = View.GONE
    } else {
      binding.adAction.visibility = View.VISIBLE
      binding.adAction.text = ad.adCallToAction
    }

    val adStarRating = ad.adStarRating
    if (adStarRating == null) {
      binding.adRating.visibility = View.GONE
    } else {
      binding.adRating.text = "${adStarRating.value} (${adStarRating.scale})"
      binding.adRating.visibility = View.VISIBLE
    }

    // Without this, each rebind would add another AdOptionsView.
    binding.adChoicesContainer.removeAllViews()
    val adOptionsView = AdOptionsView(itemView.context, ad, nativeAdLayout)
    binding.adChoicesContainer.addView(adOptionsView)
    binding.adChoicesContainer.visibility = View.VISIBLE
    ad.registerViewForInteraction(binding.bannerBody, binding.mediaView)
  }
}
