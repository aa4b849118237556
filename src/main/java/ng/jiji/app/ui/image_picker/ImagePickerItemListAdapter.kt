/*
 * Renders the image picker grid. The adapter turns each row's view type, which is a layout
 * resource id, into one of four holders, and each holder binds a picker item and reports taps
 * through the shared onAction callback. Image rows draw a selection overlay and load a thumbnail
 * only when the view doesn't already hold that URL. The camera, gallery and no-permissions rows
 * carry no data and only map a tap to a fixed action.
 */
package ng.jiji.app.ui.image_picker

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemPickerCameraBinding
import ng.jiji.app.databinding.ItemPickerImageBinding
import ng.jiji.app.databinding.ItemPickerLibraryBinding
import ng.jiji.app.databinding.ItemPickerMoreBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.dpToPx

class ImagePickerItemListAdapter(
    val onAction: (ImagePickerAction) -> Unit
) : ItemsListAdapter() {

    /**
     * The view is inflated from viewType before the match, so the view type must be a layout id;
     * an unmatched id is still inflated here before the base class creates its own holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_picker_camera -> TakePhotoViewHolder(view)
            R.layout.item_picker_library -> PickFromGalleryViewHolder(view)
            R.layout.item_picker_more -> NoPermissionsViewHolder(view)
            R.layout.item_picker_image -> ImageViewHolder(view)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ImageViewHolder(view: View) : InnerItemViewHolder<ImagePickerItem.ImageItem>(view) {
        val binding = ItemPickerImageBinding.bind(view)

        override fun onBind(item: ImagePickerItem.ImageItem) {
            // Both branches set every visual property, so a recycled holder never keeps the
            // previous item's check mark or 4 dp frame.
            if (item.isSelected) {
                binding.vChecked.visibility = View.VISIBLE
                binding.ivChecked.visibility = View.VISIBLE
                binding.vFrame.strokeWidth = 4.dpToPx()
            } else {
                binding.vChecked.visibility = View.GONE
                binding.ivChecked.visibility = View.GONE
                binding.vFrame.strokeWidth = 0
            }

            // load thumbnail if not loaded yet
            if (!isImageLoaded(item.imgUrl)) {
                binding.ivPhoto.loadImage(item.imgUrl)
            }

            // The listener is replaced on each bind, so a tap reports the item currently bound
            // rather than one from an earlier position.
            binding.vFrame.setOnClick {
                onAction(ImagePickerAction.ImageClick(item))
            }
        }

        private fun isImageLoaded(url: String): Boolean =
            url == binding.ivPhoto.getTag(R.id.img_url_tag)
    }

    inner class NoPermissionsViewHolder(view: View) : InnerItemViewHolder<ImagePickerItem.NoPermissionsItem>(view) {
        val binding = ItemPickerMoreBinding.bind(view)

        override fun onBind(item: ImagePickerItem.NoPermissionsItem) {
            binding.vFrame.setOnClick {
                onAction(ImagePickerAction.MoreClick)
            }
        }
    }

    inner class PickFromGalleryViewHolder(view: View) : InnerItemViewHolder<ImagePickerItem.PickFromGalleryItem>(view) {
        val binding = ItemPickerLibraryBinding.bind(view)

        override fun onBind(item: ImagePickerItem.PickFromGalleryItem) {
            binding.vFrame.setOnClick {
                onAction(ImagePickerAction.PickFromGallery)
            }
        }
    }

    inner class TakePhotoViewHolder(view: View) : InnerItemViewHolder<ImagePickerItem.TakePhotoItem>(view) {
        val binding = ItemPickerCameraBinding.bind(view)

        override fun onBind(item: ImagePickerItem.TakePhotoItem) {
            binding.vFrame.setOnClick {
                onAction(ImagePickerAction.TakePhoto)
            }
        }
    }
}
