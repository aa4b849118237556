/*
 * Wraps native ads from AdMob (native or web) and Facebook as list items. Each one gives its
 * layout as the view type and the rules the list diff uses to match it against other items. The
 * variants differ in which fields count for identity and which for content.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

import com.google.android.gms.ads.nativead.NativeAd
import ng.jiji.app.R
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.ui.base.adapter.Item

sealed interface SponsoredAdItem : Item {

	data class AdMobItem(
		val adSource: AdsSource,
		val position: Int,
		val style: String,
		val ad: NativeAd?,
		val displayVideo: Boolean,
	) : SponsoredAdItem {
		override val type: Int
			get() = R.layout.item_admob_ad

		override fun idSameAs(other: Item): Boolean {
			// Identity needs both position and style, so a style change at the same position
			// counts as a new item.
			return other is AdMobItem && other.position == position && other.style == style
		}

		override fun contentSameAs(other: Item): Boolean {
			// Only the ad object is compared, so changes to adSource, style or displayVideo alone
			// don't count as content changes.
			return (other as? AdMobItem)?.ad == ad
		}
	}

	data class AdMobWebItem(
		val adSource: AdsSource,
		val position: Int,
		val style: String,
		val contentUrl: String?,
	) : SponsoredAdItem {
		override val type: Int
			get() = R.layout.item_admob_ad_web

		override fun idSameAs(other: Item): Boolean {
			// Web ads are matched on position alone.
			return other is AdMobWebItem && other.position == position
		}

		override fun contentSameAs(other: Item): Boolean {
			// Uses full data-class equality, so a change to any field, including contentUrl, is a
			// content change.
			return other == this
		}
	}

	data class FacebookAdItem(
		val adSource: AdsSource,
		val position: Int,
		val style: String,
		val ad: com.facebook.ads.NativeAd?,
	) : SponsoredAdItem {
		override val type: Int
			get() = when (style) {
				"list" -> R.layout.item_facebook_ad
				"gallery" -> R.layout.item_facebook_ad_grid
				else -> R.layout.item_facebook_ad // default
			}

		override fun idSameAs(other: Item): Boolean {
			// Style is not part of identity, so switching style keeps the item but changes its
			// view type.
			return other is FacebookAdItem && other.position == position
		}

		override fun contentSameAs(other: Item): Boolean {
			return (other as? FacebookAdItem)?.ad == ad
		}
	}
}
