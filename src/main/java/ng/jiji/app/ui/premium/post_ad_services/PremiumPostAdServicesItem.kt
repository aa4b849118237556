/*
 * Defines the three row kinds of the post-ad services list and how the list diff matches them:
 * type picks the row layout, idSameAs decides whether two rows are the same row, and contentSameAs
 * whether it must be rebound.
 */
package ng.jiji.app.ui.premium.post_ad_services

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class PremiumPostAdServicesItem : Item {
    class Title(val title: String, val subtitle: String) : PremiumPostAdServicesItem() {
        override val type: Int = R.layout.item_premium_services_post_ad_title
        /**
         * Any Title matches any other Title by id, so a new Title updates the old row in place.
         */
        override fun idSameAs(other: Item): Boolean = other is Title
        override fun contentSameAs(other: Item): Boolean = other is Title
                && title == other.title && subtitle == other.subtitle
    }

    class Buy(val useBonusBalance: Boolean, val cashbackText: String?, val enableBuy: Boolean) :
            PremiumPostAdServicesItem() {
        override val type: Int = R.layout.item_premium_services_post_ad_buy
        override fun idSameAs(other: Item): Boolean = other is Buy
        override fun contentSameAs(other: Item): Boolean = other is Buy
                && useBonusBalance == other.useBonusBalance
                && cashbackText == other.cashbackText
                && enableBuy == other.enableBuy
    }

    /**
     * Rows are matched by packageType, and content comparison checks only the selection, so a
     * change to packages alone is not seen as a content change.
     */
    class Package(var packageType: String = "", val packages: List<ng.jiji.app.api.model.Package>, var selected: Boolean, var selectedPackageId: String = "") : PremiumPostAdServicesItem() {
        override val type: Int = R.layout.item_premium_services_post_ad_package
        override fun idSameAs(other: Item): Boolean =
                other is Package && packageType == other.packageType
        override fun contentSameAs(other: Item): Boolean = other is Package
                && selected == other.selected
                && selectedPackageId == other.selectedPackageId
    }
}
