/*
 * Lists the seller toolbar popup's menu entries, each supplying a title, an icon and a tint
 * resource through PopupItem.
 */
package ng.jiji.app.ui.seller

import ng.jiji.app.R
import ng.jiji.app.ui.view.PopupItem

enum class SellerToolbarItem(
    override val title: Int,
    override val icon: Int,
    override val tint: Int? = null
): PopupItem {

    Share(R.string.share, R.drawable.ic_share, R.color.text_primary),

    Block(R.string.ad_menu_dont_show_seller, R.drawable.ic_block_seller, R.color.text_primary),

    /**
     * Uses the error color as its tint, unlike the other two entries.
     */
    ReportAbuse(R.string.report_this_seller, R.drawable.ic_report_abuse_outline, R.color.error50);

}
