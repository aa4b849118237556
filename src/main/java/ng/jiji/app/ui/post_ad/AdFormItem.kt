/*
 * Defines the row models for the post-ad form list. Each row ties itself to a layout resource
 * through `type` and answers idSameAs and contentSameAs, so a list differ can match rows across
 * updates and decide which ones to rebind. Rows that are not inputs implement AdFormItem directly,
 * while input rows also implement FieldItem, which adds a name, an enabled flag and a mutable
 * error. Several rows expose var properties that can be changed in place, and because data-class
 * equality includes those properties, such changes alter the contentSameAs results.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Validators
import ng.jiji.app.ui.base.adapter.Item

/**
 * Being sealed, every implementation lives in this file, so a `when` over AdFormItem can be
 * exhaustive. PremiumServiceGroup, PremiumService and PriceRecommendation are nested here but are
 * not items themselves.
 */
sealed interface AdFormItem : Item {

    data class PostButton(
        val label: Text,
        val showRules: Boolean,
        val enabled: Boolean,
        val saveAndPostLaterVisible: Boolean
    ) : AdFormItem {
        override val type = R.layout.item_post_ad_button

        /**
         * Identity is by class alone, so any two PostButtons count as the same row, and only their
         * content comparison decides whether it is rebound.
         */
        override fun idSameAs(other: Item) = other is PostButton

        /**
         * Data-class equality covers all four constructor properties, so flipping enabled or
         * showRules alone counts as a content change.
         */
        override fun contentSameAs(other: Item) = this == other
    }

    object AutoFillHint : AdFormItem {
        override val type = R.layout.item_post_ad_autofill_hint

        override fun idSameAs(other: Item) = other is AutoFillHint

        /**
         * A stateless object has nothing to differ in, so its content is always reported
         * unchanged.
         */
        override fun contentSameAs(other: Item) = true
    }

    object Guides : AdFormItem {
        override val type = R.layout.item_post_ad_guides_button

        override fun idSameAs(other: Item) = other is Guides

        override fun contentSameAs(other: Item) = true
    }

    data class CorrectCategoryId(
        val correctCategoryId: Int,
        val declineMessage: String?
    ) : AdFormItem {
        override val type = R.layout.item_post_ad_correct_category_id

        override fun idSameAs(other: Item) = other is CorrectCategoryId

        /**
         * Both the corrected id and the nullable decline message take part in equality, so a new
         * message alone triggers a rebind.
         */
        override fun contentSameAs(other: Item) = other == this
    }

    /**
     * idSameAs ignores subListType, so two sub-lists of different kinds are matched as one row.
     * The var expanded is part of equality, as is the element-wise comparison of items.
     */
    data class SubExpandableListAdFormsItem(
        val title: Text,
        val btnText: Text,
        val items: List<Item>,
        var expanded: Boolean,
        val subListType: String
    ) : AdFormItem {
        override val type = R.layout.item_post_ad_sub_expandable_list

        override fun idSameAs(other: Item) = other is SubExpandableListAdFormsItem

        override fun contentSameAs(other: Item) = this == other
    }

    /**
     * selectedPackageId is a var both here and on each group, and contentSameAs compares whole
     * package groups. Changing any selection or price therefore counts as a content change.
     */
    data class PremiumServices(
        val label: Text,
        val smallDescription: Text?,
        val packageGroups: List<PremiumServiceGroup>,
        var selectedPackageId: String?,
        val currencySymbol: String,
        val balanceValue: AdvertFormFieldsResponse.Balance?,
        val useBalance: Boolean?,
    ) : AdFormItem {
        override val type = R.layout.item_post_ad_premium_services

        override fun idSameAs(other: Item) = other is PremiumServices

        override fun contentSameAs(other: Item) = other == this
    }

    /**
     * Groups packages under one subType and keeps its own selection, separate from the top-level
     * selectedPackageId.
     */
    data class PremiumServiceGroup(
        val subType: String?,
        val packages: List<PremiumService>,
        var selectedPackageId: String?
    )

    data class PremiumService(
        val id: String,
        val mainType: String?,
        val type: String?,
        val title: String?,
        val titleShort: String?,
        val price: Long?,
        val priceText: String?,
        val priceForItemText: String?,
        val amountText: String?,
        val recommended: Boolean,
        val recommendationText: String?,
        val saleTitle: String?,
        val saleText: String?,
        val advantageText: String?,
        val durationText: String?,
        val free: Boolean,
        val useTop: Boolean,
        val paymentUrl: String?,
        val successUrl: String?,
        val isSelectedByDefault: Boolean,
    )

    /**
     * imageItems is a var, so the list of nested Image and ImageAdd rows can be swapped without
     * rebuilding the field. showAllImages is also a var.
     */
    data class Images(
        override val name: String,
        val label: Text,
        val footnotes: List<String>?,
        var imageItems: List<Item> = emptyList(),
        var showAllImages: Boolean = false,
        val minImages: Int? = null,

        override val enabled: Boolean = true,
        val validators: Validators<Int>? = null,
        override var error: FieldError? = null
    ) : FieldItem {
        override val type = R.layout.item_field_images

        data class Image(
            val id: Long,
            val url: String,
            val isMain: Boolean,
            val isScreenshot: Boolean,
            val progress: Int,
            val showError: Boolean = false,
            val showProgress: Boolean = false
        ) : Item {
            override val type = R.layout.item_field_images_image

            // Images not yet uploaded have no id and are matched by url
            override fun idSameAs(other: Item) =
                other is Image && if (id == 0L) (url == other.url) else (id == other.id)

            /**
             * isScreenshot and showProgress are left out, so a change to only those values is not
             * treated as a content change.
             */
            override fun contentSameAs(other: Item) =
                (other is Image &&
                        id == other.id && url == other.url &&
                        isMain == other.isMain &&
                        progress == other.progress &&
                        showError == other.showError)
        }

        /**
         * A single shared object, so at most one add tile can be told apart in the list.
         */
        object ImageAdd : Item {
            override val type = R.layout.item_field_images_image_add
            override fun idSameAs(other: Item) = other is ImageAdd
            override fun contentSameAs(other: Item) = true
        }

    }

    /**
     * Uses the same layout as PricePeriod, so both share one view type. The nested priceType and
     * pricePeriod items are vars that can be set after the row is built.
     */
    data class Price(
        override val name: String,
        val label: Text,
        val required: Boolean,
        val placeholder: Text,
        val currencySymbol: String,
        val currencyAbbr: String,
        var price: Long? = null,
        var priceType: PriceType? = null,
        var pricePeriod: PricePeriod? = null,

        override val enabled: Boolean = true,
        val validators: Validators<Long>? = null,
        override var error: FieldError? = null,
        var priceRecommendation: PriceRecommendation? = null

    ) : FieldItem {
        override val type = R.layout.item_field_price_types
    }

    /**
     * Holds up to three price and quantity tiers. Every tier value is nullable, and unlike most
     * fields, enabled has no default.
     */
    data class BulkPrice(
        override val name: String,
        val label: Text,
        val required: Boolean,

        val price1: Long?,
        val quantityTitle1: String?,
        val price2: Long?,
        val quantity2: String?,
        val price3: Long?,
        val quantity3: String?,
        val currencySymbol: String,
        override var error: FieldError? = null,

        override val enabled: Boolean

    ) : FieldItem {
        override val type = R.layout.item_field_bulk_price
    }

    data class PriceRecommendation(
        val type: String,
        val text: Text
    )

    data class PriceType(
        override val name: String,
        val label: Text,
        val values: List<SelectValue>?,
        var priceType: Int? = null,

        override var error: FieldError? = null,
        override val enabled: Boolean
    ) : FieldItem {
        override val type = R.layout.item_price_negotiatible

        /**
         * Delegates to the companion so that the same rule can be applied to a raw id.
         */
        fun isPriceVisible(): Boolean =
            priceVisible(priceType)

        companion object {

            const val PRICE_TYPE_NOT_SURE = 0
            const val PRICE_TYPE_NEGOTIABLE = 1
            const val PRICE_TYPE_CONTACT = 4
            const val PRICE_TYPE_NO = 5

            // A null id gives false. The ids 0, 1 and 5 give true, while 4 (PRICE_TYPE_CONTACT) or
            // any other id gives false, which hides the price.
            fun priceVisible(priceTypeId: Int?) =
                (priceTypeId?.let { it == PRICE_TYPE_NOT_SURE } == true) ||
                        (priceTypeId?.let { it == PRICE_TYPE_NEGOTIABLE } == true) ||
                        (priceTypeId?.let { it == PRICE_TYPE_NO } == true)

        }
    }

    data class PricePeriod(
        override val name: String,
        val label: Text,
        val values: List<SelectValue>?,
        var period: SelectValue? = null,

        override var error: FieldError? = null,
        override val enabled: Boolean
    ) : FieldItem {
        override val type = R.layout.item_field_price_types
    }

    /**
     * fields holds the definitions of a sub-form, and values holds one FormValues per filled
     * entry. identity is by class only, so a list is expected to hold one group.
     */
    data class MultiGroup(
        override val name: String,
        val label: Text,
        val required: Boolean,
        val fields: List<Field>,
        val values: List<FormValues>?,

        override var error: FieldError? = null,
        override val enabled: Boolean
    ) : FieldItem {
        override val type = R.layout.item_field_multi_group

        override fun idSameAs(other: Item): Boolean {
            return other is MultiGroup
        }

        override fun contentSameAs(other: Item): Boolean {
            return this == other
        }

        /**
         * Pairs one entry's position in values with the rows built for it. fields is a var so that
         * those rows can be replaced.
         */
        data class Editor(
            val index: Int,
            var fields: List<Item>,
            val values: FormValues
        )

    }

    /**
     * error has no default here and must be passed explicitly. maxOptions and
     * maxOptionsExceededError default to null.
     */
    data class DeliveryOptions(
        override val name: String,
        val label: Text,
        val placeholder: Text?,
        val required: Boolean,
        val options: List<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>,
        val maxOptions: Int? = null,
        val maxOptionsExceededError: String? = null,

        override var error: FieldError?,
        override val enabled: Boolean,
    ) : FieldItem {

        override val type = R.layout.item_field_delivery

        override fun idSameAs(other: Item): Boolean {
            return other is DeliveryOptions
        }

        override fun contentSameAs(other: Item): Boolean {
            return this == other
        }
    }

}
