/*
 * Defines the image picker's list items, each using its layout resource as view type. ImageItem
 * matches others by URL and compares content with data-class equality, so a change in isSelected
 * counts as a content change. The three action tiles have no fields, and any instance of the same
 * class counts as the same item.
 */
package ng.jiji.app.ui.image_picker

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class ImagePickerItem : Item {
    data class ImageItem(
        val imgUrl: String,
        val isSelected: Boolean = false,
    ) : ImagePickerItem() {
        override val type: Int
            get() = R.layout.item_picker_image

        override fun idSameAs(other: Item): Boolean {
            return imgUrl == (other as? ImageItem)?.imgUrl
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    class TakePhotoItem : ImagePickerItem() {
        override val type: Int
            get() = R.layout.item_picker_camera

        override fun idSameAs(other: Item): Boolean {
            return other is TakePhotoItem
        }

        /**
         * Plain classes use reference equality, so content matches only for the same instance and
         * a new instance is treated as changed.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    class PickFromGalleryItem : ImagePickerItem() {
        override val type: Int
            get() = R.layout.item_picker_library

        override fun idSameAs(other: Item): Boolean {
            return other is PickFromGalleryItem
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    class NoPermissionsItem : ImagePickerItem() {
        override val type: Int
            get() = R.layout.item_picker_more

        override fun idSameAs(other: Item): Boolean {
            return other is NoPermissionsItem
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }
}
