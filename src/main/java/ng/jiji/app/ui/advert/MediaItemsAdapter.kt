/*
 * Backs a media gallery for an advert with four row kinds: a plain image, a video preview, a
 * single photo over a blurred copy of itself, and a pair of tiles. Each view type is a layout id,
 * which onCreateViewHolder turns into the matching holder. When enableSwipe is on and the list is
 * not empty, the adapter reports MAX_COUNT rows and maps each position back onto the real list
 * with a modulo, so the items repeat. submitList stores the list size that this modulo divides by.
 * Holders turn taps into OnMediaClick or OnPlayVideoClick actions and pass them to the listener.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsMediaImageBinding
import ng.jiji.app.databinding.ItemAdvertDetailsMediaPairBinding
import ng.jiji.app.databinding.ItemAdvertDetailsMediaSingleBinding
import ng.jiji.app.databinding.ItemAdvertDetailsMediaVideoBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

/**
 * The listener receives every action sent by the four holders below.
 */
class MediaItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    /**
     * getItemCount reads this flag on every call, so setting it switches the count between the
     * real size and MAX_COUNT; nothing in this adapter tells the view that the count changed.
     */
    var enableSwipe = false

    /**
     * This is the size of the last submitted list and the divisor for position wrapping.
     */
    private var itemsCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is a layout resource id, so it is used directly as the layout to inflate
        // and then matched to its holder.
        val itemView = inflateAsChild(parent, viewType)
        return when (viewType) {
            R.layout.item_advert_details_media_image -> ImageViewHolder(itemView)
            R.layout.item_advert_details_media_video -> VideoViewHolder(itemView)
            R.layout.item_advert_details_media_single -> SingleViewHolder(itemView)
            R.layout.item_advert_details_media_pair -> PairViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // with swipe enabled the positions wrap around the real list
    override fun getItemCount(): Int {
        // With 3 items and swipe on, this returns 10000; with 0 items it returns 0 even with swipe
        // on.
        return if (enableSwipe && itemsCount > 0) MAX_COUNT
        else itemsCount
    }

    /**
     * Position 7 with 3 items resolves to item 1. An empty list would divide by zero here, which
     * never arises because getItemCount then returns 0.
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(position % itemsCount)

    override fun getItem(position: Int): Item {
        // This wraps the same way as the view type: position 9999 with 3 items gives item 0,
        // because 9999 % 3 = 0.
        return super.getItem(position % itemsCount)
    }

    override fun submitList(list: List<Item>?) {
        // A null list counts as 0 items.
        itemsCount = list?.size ?: 0
        super.submitList(list)
    }

    inner class ImageViewHolder(itemView: View) : InnerItemViewHolder<MediaItem.Image>(itemView) {

        private val binding = ItemAdvertDetailsMediaImageBinding.bind(itemView)

        init {
            // A tap is ignored until the holder has an item; otherwise it sends OnMediaClick with
            // second left false.
            binding.flBackground.setOnClick {
                item?.let { listener.onAction(OnMediaClick()) }
            }
        }

        override fun onBind(item: MediaItem.Image) {
            binding.ivPhoto.loadImage(item.url, ImageLoadConfig().crossFade(false))
        }
    }

    inner class VideoViewHolder(itemView: View) : InnerItemViewHolder<MediaItem.Video>(itemView) {

        private val binding = ItemAdvertDetailsMediaVideoBinding.bind(itemView)

        init {
            binding.flBackground.setOnClick {
                if (item != null)
                    listener.onAction(OnMediaClick())
            }
            // The play overlay sends its own OnPlayVideoClick, apart from the plain media tap on
            // the background.
            binding.vPlayBackground.setOnClick {
                if (item != null)
                    listener.onAction(OnPlayVideoClick)
            }
        }

        override fun onBind(item: MediaItem.Video) {
            binding.ivPreview.loadImage(item.previewUrl, ImageLoadConfig().crossFade(false))
        }
    }

    inner class SingleViewHolder(itemView: View) : InnerItemViewHolder<MediaItem.Single>(itemView) {

        private val binding = ItemAdvertDetailsMediaSingleBinding.bind(itemView)

        init {
            binding.rlBackground.setOnClick {
                if (item != null)
                    listener.onAction(OnMediaClick())
            }
        }

        override fun onBind(item: MediaItem.Single) {
            // FIT_CENTER shows the whole photo in front, while the blurred background fills the
            // rest of the frame.
            binding.ivPhoto.loadImage(
                item.url,
                ImageLoadConfig().crossFade(false)
                    .scale(ImageView.ScaleType.FIT_CENTER)
            )
            // The same photo is loaded twice: fitted in front and centre-cropped, blurred, behind
            // it.
            binding.ivPhotoBackground.loadImage(
                item.url,
                ImageView.ScaleType.CENTER_CROP,
                blurRadius = 5.dpToPx()
            )
        }
    }

    inner class PairViewHolder(itemView: View) : InnerItemViewHolder<MediaItem.Pair>(itemView) {

        private val binding = ItemAdvertDetailsMediaPairBinding.bind(itemView)

        init {
            binding.flVideo1.setOnClick {
                if (item != null)
                    listener.onAction(OnMediaClick())
            }
            binding.vPlayBackground.setOnClick {
                if (item != null)
                    listener.onAction(OnPlayVideoClick)
            }
            binding.flImage1.setOnClick {
                // This handler alone checks the optional field and not just the item, so a tap
                // sends nothing when image1 is absent.
                if (item?.image1 != null)
                    listener.onAction(OnMediaClick())
            }
            // The second image reports second = true, so the listener can tell it from the other
            // media taps.
            binding.flImage2.setOnClick {
                if (item != null)
                    listener.onAction(OnMediaClick(true))
            }
        }

        override fun onBind(item: MediaItem.Pair) {
            // video1 and image1 are optional and each frame is hidden when its media is missing,
            // while image2 is always loaded.
            binding.flVideo1.isVisible = item.video1 != null
            item.video1?.let {
                binding.ivVideoPreview.loadImage(it.previewUrl, ImageLoadConfig().crossFade(false))
            }
            binding.flImage1.isVisible = item.image1 != null
            item.image1?.let {
                binding.ivPhoto1.loadImage(it.url, ImageLoadConfig().crossFade(false))
            }
            binding.ivPhoto2.loadImage(item.image2.url, ImageLoadConfig().crossFade(false))
        }
    }

    /**
     * A single shared object, because a play tap carries no data.
     */
    object OnPlayVideoClick : Action
    /**
     * As a data class, two clicks with the same flag compare equal.
     */
    data class OnMediaClick(val second: Boolean = false) : Action

    companion object {
        const val MAX_COUNT = 10000
    }
}
