/*
 * Defines the fixed set of actions offered in an advert's toolbar popup. Each entry supplies the
 * title string, icon drawable and optional tint color resource that PopupItem asks for.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.view.PopupItem

/**
 * tint defaults to null, though every entry shown sets one.
 */
enum class AdvertToolbarItem(
    override val title: Int,
    override val icon: Int,
    override val tint: Int? = null,
): PopupItem {
    Share(
        title = R.string.ad_menu_share,
        icon = R.drawable.ic_share_outlined,
        tint = R.color.text_primary,
    ),
    FollowSeller(
        title = R.string.ad_menu_follow_seller,
        icon = R.drawable.ic_follow,
        tint = R.color.text_primary,
    ),
    /**
     * Uses the same icon as FollowSeller, so only the title tells the two apart.
     */
    UnfollowSeller(
        title = R.string.ad_menu_unfollow_seller,
        icon = R.drawable.ic_follow,
        tint = R.color.text_primary,
    ),
    HideAd(
        title = R.string.ad_menu_dont_show_ad,
        icon = R.drawable.ic_hide,
        tint = R.color.text_primary,
    ),
    HideAds(
        title = R.string.ad_menu_dont_show_seller,
        icon = R.drawable.ic_block_seller,
        tint = R.color.text_primary,
    ),
    ReportAbuse(
        title = R.string.report_this_seller,
        icon = R.drawable.ic_report_abuse_outline,
        tint = R.color.error50,
    ),
}
