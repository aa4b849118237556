/*
 * Defines the row types of the premium services list: a title, one row per package type, a buy row
 * and an invoice row. Each row reports its layout through type and answers two questions: idSameAs
 * (is it the same row) and contentSameAs (do its shown values match). The view model builds these
 * rows and replaces the list whole on every change, so these checks decide which rows count as
 * unchanged.
 */
package ng.jiji.app.ui.premium.services

import ng.jiji.app.R
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.api.model.Package as PackageIG

sealed class PremiumServicesItem: Item {

    data class Invoice(
        val title: String,
    ) : PremiumServicesItem() {

        override val type: Int
            get() = R.layout.item_premium_services_invoice

        /**
         * Any Invoice matches any other Invoice by identity, so a single invoice row keeps its
         * identity across rebuilds and only a title change counts as new content.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is Invoice
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Invoice && title == other.title
        }
    }

    /**
     * Title is a plain class rather than a data class, so the only field-by-field comparison it
     * gets is the one in contentSameAs.
     */
    class Title(
        val origin: PickerOrigin,
        val title: String,
        val subtitle: String,
    ) : PremiumServicesItem() {

        override val type: Int
            get() = R.layout.item_premium_services_title

        override fun idSameAs(other: Item): Boolean {
            return other is Title
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Title
                    && origin == other.origin
                    && title == other.title
                    && subtitle == other.subtitle
        }
    }

    /**
     * One instance stands for all packages of one type, and selectedPackageId is the package
     * chosen inside that type.
     */
    class Package(
        var packageType: String = "",
        val packages: List<PackageIG>,
        var selected: Boolean,
        var selectedPackageId: String = ""
    ) : PremiumServicesItem() {

        override val type: Int
            get() = R.layout.item_premium_services_package

        override fun idSameAs(other: Item): Boolean {
            // Identity is the type string, so rows for different package types never match.
            return other is Package && packageType == other.packageType
        }

        override fun contentSameAs(other: Item): Boolean {
            // Only the selection fields are compared, so a row counts as changed when its type
            // gains or loses the selected package or its chosen id moves; packages and packageType
            // are not part of the check.
            return other is Package
                    && selected == other.selected
                    && selectedPackageId == other.selectedPackageId
        }
    }

    class Buy(
        val buyText: Text,
        val selectedPackage: PackageIG,
        val useBonusBalance: Boolean,
        val price: Long,
        val showPriceOld: Boolean,
        val showDiscountPercent: Boolean,
    ) : PremiumServicesItem() {

        override val type: Int
            get() = R.layout.item_premium_services_buy

        override fun idSameAs(other: Item): Boolean {
            return other is Buy
        }

        override fun contentSameAs(other: Item): Boolean {
            // Compares the package, bonus toggle, computed price and both display flags; buyText
            // is not compared, and the view model derives it from origin alone.
            return other is Buy
                    && selectedPackage == other.selectedPackage
                    && useBonusBalance == other.useBonusBalance
                    && price == other.price
                    && showPriceOld == other.showPriceOld
                    && showDiscountPercent == other.showDiscountPercent
        }
    }
}
