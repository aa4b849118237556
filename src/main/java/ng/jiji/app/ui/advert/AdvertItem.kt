/*
 * Models each kind of row on the advert details screen as one subclass of a sealed Item hierarchy,
 * so a `when` over AdvertItem can be checked for exhaustiveness. Each subclass gives a layout
 * resource as its type and two comparisons. idSameAs matches on the subclass, plus a key field in
 * a few cases. contentSameAs compares the fields that subclass chooses to track. Several
 * subclasses hold var fields, so the same instance can change after it is built, and later
 * comparisons see the new values.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.feedbacks.FeedbacksItem
import ng.jiji.bl_entities.ad.Ad

/**
 * Most subclasses treat any other instance of the same subclass as the same row, so at most one
 * row of each such kind can be told apart in a list.
 */
sealed class AdvertItem : Item {

    /**
     * contentSameAs ignores noPhotos, so two banners with different noPhotos values still compare
     * equal in content.
     */
    class AdmobTopBanner(val noPhotos: Boolean) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_ad_top_banner
        override fun idSameAs(other: Item): Boolean = other is AdmobTopBanner
        override fun contentSameAs(other: Item): Boolean = true
    }

    /**
     * buttonLeftEnabled has a default but sits before required parameters, so a caller can only
     * skip it by passing the later arguments by name. Content equality covers the advert, contact
     * buttons, phone state, mediaPosition and the three hint flags, but not mediaItems or isJob.
     */
    class Gallery(
        val advert: AdvertResponse.Advert,
        val mediaItems: List<MediaItem>,
        var mediaPosition: Int,
        val contactButtonLeft: AdvertResponse.Advert.ContactButton?,
        val contactButtonRight: AdvertResponse.Advert.ContactButton?,
        val isJob: Boolean,
        var showContactPhone: Boolean,
        var buttonLeftEnabled: Boolean = true,
        var contactPhone: String,
        var showHintAdvertMakeOffer: Boolean,
        var showHintAdvertApply: Boolean,
        var showHintAdvertShowPhone: Boolean
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_gallery
        override fun idSameAs(other: Item): Boolean = other is Gallery
        /**
         * mediaPosition, showContactPhone and the hint flags are vars. Changing one on an existing
         * instance changes what this comparison returns.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is Gallery
                    && advert == other.advert
                    && contactButtonLeft == other.contactButtonLeft
                    && contactButtonRight == other.contactButtonRight
                    && buttonLeftEnabled == other.buttonLeftEnabled
                    && showContactPhone == other.showContactPhone
                    && contactPhone == other.contactPhone
                    && mediaPosition == other.mediaPosition
                    && showHintAdvertMakeOffer == other.showHintAdvertMakeOffer
                    && showHintAdvertApply == other.showHintAdvertApply
                    && showHintAdvertShowPhone == other.showHintAdvertShowPhone
        }
    }

    class Info(
        val showCvSent: Boolean,
        val reviewEstimation: AdvertResponse.Advert.ReviewEstimation?,
        val showChangePhone: Boolean
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_info
        override fun idSameAs(other: Item): Boolean = other is Info
        override fun contentSameAs(other: Item): Boolean {
            return other is Info
                    && showCvSent == other.showCvSent
                    && reviewEstimation == other.reviewEstimation
                    && showChangePhone == other.showChangePhone
        }
    }

    class VerifiedCar(val date: String) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_car_verified
        override fun idSameAs(other: Item): Boolean = other is VerifiedCar
        override fun contentSameAs(other: Item): Boolean {
            return other is VerifiedCar && date == other.date
        }
    }

    /**
     * Both flags are nullable, so null and false are different values under ==, and a change
     * between them counts as a content change.
     */
    class SoldAbuse(
        val soldReported: Boolean?,
        val abuseReported: Boolean?
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_sold_abuse
        override fun idSameAs(other: Item): Boolean = other is SoldAbuse
        override fun contentSameAs(other: Item): Boolean {
            return other is SoldAbuse
                    && soldReported == other.soldReported
                    && abuseReported == other.abuseReported
        }
    }

    class Button(val titleResId: Int) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_button
        /**
         * The title resource is part of the identity, so two Button rows with different titles are
         * different rows. Content is then always equal, because a Button holds nothing else.
         */
        override fun idSameAs(other: Item): Boolean = other is Button && titleResId == other.titleResId
        override fun contentSameAs(other: Item): Boolean = true
    }

    class IconsAttribute(val iconsItems: List<IconAttributeItem>) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_icons_attribute
        override fun idSameAs(other: Item): Boolean = other is IconsAttribute
        override fun contentSameAs(other: Item): Boolean {
            return other is IconsAttribute && iconsItems == other.iconsItems
        }
    }

    /**
     * title is the only key. contentSameAs returns true without reading value, so two rows with
     * the same title but different values compare equal.
     */
    class TextAttribute(
        val title: String,
        val value: String
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_text_attribute
        override fun idSameAs(other: Item): Boolean = other is TextAttribute && title == other.title
        override fun contentSameAs(other: Item): Boolean = true
    }

    /**
     * As a data class, its equals and hashCode come from title and values. Value equality covers
     * both title and image, so a changed image URL alone makes values differ.
     */
    data class TagsAttribute(
        val title: String,
        val values: List<Value>
    ) : AdvertItem() {

        data class Value(
            val title: String,
            val image: String? = null
        )

        override val type: Int = R.layout.item_advert_details_tags_attribute
        override fun idSameAs(other: Item): Boolean = other is TagsAttribute && title == other.title
        override fun contentSameAs(other: Item): Boolean = other is TagsAttribute && values == other.values
    }

    /**
     * Identity is the subclass alone. Content compares only title, so a change confined to items
     * is not seen by contentSameAs.
     */
    class GroupAttribute(
        val title: String,
        val items: List<GroupValueItem>
    ) : AdvertItem() {

        override val type: Int = R.layout.item_advert_details_group_attribute
        override fun idSameAs(other: Item): Boolean = other is GroupAttribute
        override fun contentSameAs(other: Item): Boolean = other is GroupAttribute && title == other.title
    }

    class ValuesAttribute(
            val valueItems: List<Value>
    ): AdvertItem() {

        /**
         * title is a var inside a data class, so changing it changes this Value's equals and
         * hashCode. It also changes the result of the outer valueItems comparison.
         */
        data class Value(
                val value: String,
                var title: String
        ): Item {

            override val type: Int = R.layout.item_advert_details_values_attribute_value
            override fun idSameAs(other: Item): Boolean = other is Value && title == other.title && value == other.value
            override fun contentSameAs(other: Item): Boolean = true
        }

        override val type: Int = R.layout.item_advert_details_values_attribute
        /**
         * The whole list is the identity: the lists must have the same size and be pairwise equal.
         * Any change to a value or title makes a new ValuesAttribute a different row, not an
         * updated one.
         */
        override fun idSameAs(other: Item): Boolean = other is ValuesAttribute && valueItems == other.valueItems
        override fun contentSameAs(other: Item): Boolean = true
    }

    /**
     * showDeliveries is a var that is included in contentSameAs, so flipping it in place shows up
     * as a content change.
     */
    class Deliveries(
        val deliveryItems: List<DeliveryItem>,
        var showDeliveries: Boolean
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_deliveries
        override fun idSameAs(other: Item): Boolean = other is Deliveries
        override fun contentSameAs(other: Item): Boolean {
            return other is Deliveries
                    && deliveryItems == other.deliveryItems
                    && showDeliveries == other.showDeliveries
        }
    }

    /**
     * description and showFullDescription are both compared, so expanding the text counts as a
     * content change even when the text is the same.
     */
    class Description(
        val description: String,
        val showFullDescription: Boolean
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_description
        override fun idSameAs(other: Item): Boolean = other is Description
        override fun contentSameAs(other: Item): Boolean {
            return other is Description
                    && description == other.description
                    && showFullDescription == other.showFullDescription
        }
    }

    class CarDocuments(
        val items: List<CarDocumentItem>
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_car_documents
        override fun idSameAs(other: Item): Boolean = other is CarDocuments
        override fun contentSameAs(other: Item): Boolean {
            return other is CarDocuments && items == other.items
        }
    }

    class CarComments(
        val items: List<CarCommentItem>
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_car_comments
        override fun idSameAs(other: Item): Boolean = other is CarComments
        override fun contentSameAs(other: Item): Boolean {
            return other is CarComments && items == other.items
        }
    }

    class CarFeatures(
        val features: List<String>
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_car_features
        override fun idSameAs(other: Item): Boolean = other is CarFeatures
        override fun contentSameAs(other: Item): Boolean {
            return other is CarFeatures && features == other.features
        }
    }

    /**
     * Content compares only userInfo and opinionsItems. advertCount, dates, response time,
     * opinionsTotal, showLeaveFeedback and verifiedLabel can all differ while two Seller rows
     * still compare equal.
     */
    class Seller(
        val userInfo: OpinionsResponse.UserInfo,
        val advertCount: Int,
        val opinionsItems: List<FeedbacksItem.Opinion>,
        val userRegistered: String?,
        val lastSeen: String?,
        val userResponseTime: String?,
        val opinionsTotal: Int,
        val showLeaveFeedback: Boolean,
        val verifiedLabel: Ad.Label?
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_seller
        override fun idSameAs(other: Item): Boolean = other is Seller
        override fun contentSameAs(other: Item): Boolean {
            return other is Seller
                    && userInfo == other.userInfo
                    && opinionsItems == other.opinionsItems
        }
    }

    /**
     * Suggestions are compared by count only. For example, an old list of 3 suggestions and a new
     * list of 3 different ones compare equal, while going from 3 to 2 counts as a change.
     */
    class Chat(val suggestionItems: List<ChatSuggestionItem>, var showHintAdvertChat: Boolean) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_chat
        override fun idSameAs(other: Item): Boolean = other is Chat
        override fun contentSameAs(other: Item): Boolean {
            return other is Chat
                    && suggestionItems.size == other.suggestionItems.size
                    && showHintAdvertChat == other.showHintAdvertChat
        }
    }

    /**
     * style is a var and is compared, so reassigning it in place changes the comparison result.
     */
    class MoreAds(
        val titleResId: Int,
        var style: String
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_more_ads
        override fun idSameAs(other: Item): Boolean = other is MoreAds
        override fun contentSameAs(other: Item): Boolean {
            return other is MoreAds
                    && titleResId == other.titleResId
                    && style == other.style
        }
    }

    class MarketPrice(val price: String) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_market_price
        override fun idSameAs(other: Item): Boolean = other is MarketPrice
        override fun contentSameAs(other: Item): Boolean {
            return other is MarketPrice && price == other.price
        }
    }

    /**
     * This row uses a layout named in the auction set, not the item_advert_details_ set the other
     * rows use. expanded is a var, but contentSameAs always returns true, so toggling it is not
     * reported by the comparison.
     */
    class InspectionComments(
        val title: String,
        val items: List<AuctionItem.CommentsFeatureItem>,
        var expanded: Boolean = false
    ) : AdvertItem() {
        override val type: Int = R.layout.item_auction_comments
        override fun idSameAs(other: Item): Boolean = other is InspectionComments
        override fun contentSameAs(other: Item): Boolean = true
    }

    /**
     * Both the store list and the showStores flag are compared. showStores is a var, so toggling
     * it in place counts as a content change.
     */
    class Stores(
        val storeItems: List<StoreItem>,
        var showStores: Boolean
    ) : AdvertItem() {
        override val type: Int = R.layout.item_advert_details_stores
        override fun idSameAs(other: Item): Boolean = other is Stores
        override fun contentSameAs(other: Item): Boolean {
            return other is Stores && storeItems == other.storeItems && showStores == other.showStores
        }
    }
}
