/*
 * Describes each row of a gallery list as one variant of a sealed class, which uses its layout
 * resource as its view type. idSameAs decides whether two rows are the same entry by kind plus a
 * key field. contentSameAs decides whether that entry's shown data differs.
 */
package ng.jiji.app.ui.gallery

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class GalleryItem : Item {

    data class CTAAdvert(
        val backgroundUrl: String,
        var showPhone: Boolean,
        val showChat: Boolean,
        val showWhatsApp: Boolean,
    ) : GalleryItem() {
        override val type: Int = R.layout.item_gallery_buttons

        /**
         * Any two CTAAdvert rows count as the same entry, whatever their fields hold.
         */
        override fun idSameAs(other: Item) = other is CTAAdvert

        /**
         * showPhone is not compared, so a row that differs only there, for example false versus
         * true, reports equal content.
         */
        override fun contentSameAs(other: Item) = other is CTAAdvert
                && backgroundUrl == other.backgroundUrl
                && showChat == other.showChat
                && showWhatsApp == other.showWhatsApp
    }

    data class CTAAuction(
        val backgroundUrl: String,
    ) : GalleryItem() {
        override val type: Int = R.layout.item_gallery_buttons_auction

        override fun idSameAs(other: Item) = other is CTAAuction && backgroundUrl == other.backgroundUrl

        /**
         * backgroundUrl, the only field, is already matched by idSameAs, so content always counts
         * as equal.
         */
        override fun contentSameAs(other: Item) = true
    }

    data class Preview(
        val url: String,
        val selected: Boolean,
        val isVideo: Boolean = false,
    ) : GalleryItem() {
        override val type: Int = R.layout.item_gallery_preview

        override fun idSameAs(other: Item) = other is Preview && url == other.url

        /**
         * url is already matched by idSameAs, so only the selected and video flags decide a
         * content change.
         */
        override fun contentSameAs(other: Item) = other is Preview
                && selected == other.selected
                && isVideo == other.isVideo
    }

    data class Video(
        val id: String?,
        val previewUrl: String,
        val url: String?,
        val linkType: String?,
    ) : GalleryItem() {
        override val type: Int = R.layout.item_gallery_video

        /**
         * Two Video rows whose ids are both null match as the same entry.
         */
        override fun idSameAs(other: Item) = other is Video && id == other.id

        override fun contentSameAs(other: Item) = other is Video
                && previewUrl == other.previewUrl
                && url == other.url
    }

    data class Photo(val url: String) : GalleryItem() {
        override val type: Int = R.layout.item_gallery_image

        override fun idSameAs(other: Item) = other is Photo && url == other.url

        /**
         * url is checked in idSameAs, so this reports equal content for any Photo.
         */
        override fun contentSameAs(other: Item) = other is Photo
    }
}
