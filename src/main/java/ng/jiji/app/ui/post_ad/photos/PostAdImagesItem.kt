/*
 * Page models for the photos pager; the adapter's diff uses idSameAs and contentSameAs to decide
 * which pages to keep, move or redraw.
 */
package ng.jiji.app.ui.post_ad.photos

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

/**
 * Pages of the photos pager: one per photo, then the add-photo page last.
 */
sealed class PostAdImagesItem : Item {

    /**
     * One photo; rotation is the photo's rotation in degrees, applied to the whole view.
     */
    class Image(
        val count: Int,
        val url: String,
        rotationDegrees: Int
    ) : PostAdImagesItem() {
        val rotation: Float = rotationDegrees.toFloat()

        override val type: Int = R.layout.item_images_image

        /**
         * Identity is the url, so the same photo keeps its page when the list is reordered.
         */
        override fun idSameAs(other: Item) = other is Image && url == other.url

        /**
         * A change in count or rotation redraws a page whose url has not changed.
         */
        override fun contentSameAs(other: Item) =
            other is Image && count == other.count && rotation == other.rotation
    }

    class AddImage : PostAdImagesItem() {
        override val type: Int = R.layout.item_images_add

        /**
         * Any AddImage matches any other, so the single add page keeps its view across updates.
         */
        override fun idSameAs(other: Item) = other is AddImage

        override fun contentSameAs(other: Item) = other is AddImage
    }
}
