/*
 * Models the media entries of advert details as one sealed type, so a list adapter can tell kinds
 * apart by type and diff them. Each subtype reports its layout resource as type, and idSameAs
 * decides whether two entries are the same entry. contentSameAs decides whether the URLs they show
 * match. Pair groups an optional video, an optional image and a required image into one row.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class MediaItem : Item {

    data class Pair(
        val video1: Video? = null,
        val image1: Image? = null,
        val image2: Image
    ) : MediaItem() {

        override val type: Int = R.layout.item_advert_details_media_pair

        /**
         * Every id must match, and two nulls count as equal, so a pair without a video matches
         * only another pair without one.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is Pair
                    && video1?.id == other.video1?.id
                    && image1?.id == other.image1?.id
                    && image2.id == other.image2.id
        }

        /**
         * Only URLs are compared: Pair(null, null, Image(5, a)) against Pair(null, null, Image(5,
         * b)) has the same id but changed content.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is Pair
                    && video1?.previewUrl == other.video1?.previewUrl
                    && image1?.url == other.image1?.url
                    && image2.url == other.image2.url
        }

    }

    data class Single(
        val id: Long,
        val url: String
    ) : MediaItem() {

        override val type: Int = R.layout.item_advert_details_media_single

        override fun idSameAs(other: Item): Boolean {
            return other is Single && id == other.id
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Single && url == other.url
        }

    }

    data class Image(
        val id: Long,
        val url: String
    ) : MediaItem() {

        override val type: Int = R.layout.item_advert_details_media_image

        override fun idSameAs(other: Item): Boolean {
            return other is Image && id == other.id
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Image && url == other.url
        }

    }

    /**
     * Unlike the other kinds, a video id is a String.
     */
    data class Video(
        val id: String,
        val previewUrl: String
    ) : MediaItem() {

        override val type: Int = R.layout.item_advert_details_media_video

        override fun idSameAs(other: Item): Boolean {
            return other is Video && id == other.id
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Video && previewUrl == other.previewUrl
        }

    }

}
