/*
 * Wraps an advert as a list item in three variants. Each variant's type is the layout resource its
 * row uses. idSameAs and contentSameAs give the identity and content checks that let a diffing
 * adapter tell a moved row from an edited one.
 */
package ng.jiji.app.pages.base.adapter.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.bl_entities.ad.AdItem

sealed class AdvertItem : Item {

    abstract val ad: AdItem

    abstract val style: String

    abstract val seen: Boolean

    data class Image(
        override val ad: AdItem,
        override val style: String,
        override val seen: Boolean
    ) : AdvertItem() {
        /**
         * Only the exact style "gallery" selects the grid layout; any other value falls back to
         * the list layout.
         */
        override val type = if (style == "gallery") R.layout.item_advert_grid else R.layout.item_advert_list
    }

    data class Special(
        override val ad: AdItem,
        override val style: String,
        override val seen: Boolean
    ) : AdvertItem() {
        /**
         * Special rows always use one layout, whatever the style.
         */
        override val type = R.layout.item_advert_list_special
    }

    data class NoImage(
        override val ad: AdItem,
        override val style: String,
        override val seen: Boolean
    ) : AdvertItem() {
        override val type = if (style == "gallery") R.layout.item_advert_grid_no_image
                            else R.layout.item_advert_list_no_image
    }

    /**
     * The same ad at two different list positions counts as two distinct items.
     */
    override fun idSameAs(other: Item): Boolean {
        return other is AdvertItem &&
                ad.id == other.ad.id &&
                ad.xListingID == other.ad.xListingID &&
                ad.listPosition == other.ad.listPosition
    }

    /**
     * A change in style or seen state alone still marks the row as changed, so it is rebound.
     */
    override fun contentSameAs(other: Item): Boolean {
        return other is AdvertItem &&
                style == other.style &&
                ad == other.ad &&
                seen == other.seen
    }
}
