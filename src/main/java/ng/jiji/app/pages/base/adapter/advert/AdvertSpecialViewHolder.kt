/*
 * Renders an advert row whose photos sit in a horizontal strip, optionally over a blurred copy of
 * the first photo. Each bind first empties the nested photo adapter, then picks the photo URLs and
 * estimates the strip's total width from the known image sizes. That estimate decides whether the
 * strip is start-aligned with no background or centred over the blurred backdrop, before the photo
 * items are submitted and the base advert binding runs. A tap on any photo goes through the nested
 * adapter's single listener and is reported as an ad click for whichever advert is currently
 * bound.
 */
package ng.jiji.app.pages.base.adapter.advert

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertListSpecialImageBinding
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

class AdvertSpecialViewHolder(
    view: View,
    private val listener: OnActionListener,
    getItem: (Int) -> Item?,
) : AdvertViewHolder(view, listener, getItem) {

    private val rvPhotos: RecyclerView = view.findViewById(R.id.rvAdvertPhotos)
    private val ivAdvertPhotoBackground: AppCompatImageView = view.findViewById(R.id.ivAdvertPhotoBackground)

    /**
     * Pixel width of the display, compared against the estimated strip width in onBind.
     */
    private val screenWidth = ctx.resources.displayMetrics.widthPixels
    /**
     * Photo height in pixels, kept as a float so each photo's scaled width is computed without
     * integer truncation before the final toInt.
     */
    private val imageHeight = ctx.resources.getDimensionPixelSize(R.dimen.photo_128dp).toFloat()

    init {
        rvPhotos.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        rvPhotos.adapter = PhotosItemsAdapter(object : PhotosItemsAdapter.Listener {
            override fun onClick() {
                // The holder's current item can be null before any bind, in which case the click
                // is ignored.
                this@AdvertSpecialViewHolder.item?.let { item ->
                    listener.onAction(OnAdClick(item.ad))
                }
            }
        })
    }

    override fun onBind(item: AdvertItem) {
        // reset possible prev items state
        (rvPhotos.adapter as PhotosItemsAdapter).submitList(emptyList())

        val images = item.ad.images

        // URLs come from images with a non-null url; if there are none, or images is null, the
        // advert's single imgUrl is shown instead.
        val photos: List<String> = images?.mapNotNull { it.url }?.takeIf { it.isNotEmpty() }
            ?: listOf(item.ad.imgUrl)

        // Starts from 16dp of padding; each image with a known size adds its width scaled to
        // imageHeight plus a 2dp gap, e.g. imageHeight 256px and a 1000x750 image add 341px plus
        // 2dp; images without a size add nothing.
        var approxPhotoWidth = dpToPx(8).plus(dpToPx(8))
        images?.forEach { image ->
            image.size?.let { size ->
                approxPhotoWidth += (imageHeight / size.height * size.width).toInt() + dpToPx(2)
            }
        }

        when {
            photos.isEmpty() -> {
                ivAdvertPhotoBackground.visibility = View.GONE
            }
            // A strip wider than the screen scrolls, so it is anchored at the start and the
            // blurred backdrop is hidden.
            approxPhotoWidth > screenWidth -> {
                ivAdvertPhotoBackground.visibility = View.GONE
                rvPhotos.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.START
                }
            }
            else -> {
                // A strip that fits is centred and backed by the first photo, centre-cropped and
                // blurred by 5dp.
                ivAdvertPhotoBackground.visibility = View.VISIBLE
                ivAdvertPhotoBackground.loadImage(photos[0], ImageView.ScaleType.CENTER_CROP, blurRadius = dpToPx(5))
                rvPhotos.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }

        val photoItems = photos.map {
            PhotoItem(it)
        }
        (rvPhotos.adapter as PhotosItemsAdapter).submitList(photoItems)

        // The base advert binding runs only after the photo strip is set up.
        super.onBind(item)
    }

    /**
     * Photo entries are identified by URL alone, and contentSameAs is always true, so a diff only
     * adds, removes or moves photos and never rebinds one whose URL is unchanged.
     */
    data class PhotoItem(
        val url: String,
    ) : Item {
        override val type: Int get() = R.layout.item_advert_list_special_image
        override fun idSameAs(other: Item) = other is PhotoItem && url == other.url
        override fun contentSameAs(other: Item) = true
    }


    /**
     * Every photo cell reports to the same listener with no position or URL, so any tap means
     * "open this advert".
     */
    class PhotosItemsAdapter(
        val listener: Listener,
    ) : ItemsListAdapter() {

        interface Listener {
            fun onClick()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
            // The view type is the layout resource returned by PhotoItem.type, inflated directly.
            return ViewHolder(parent.inflateAsChild(viewType))
        }

        inner class ViewHolder(
            view: View,
        ) : InnerItemViewHolder<PhotoItem>(view) {

            private val binding = ItemAdvertListSpecialImageBinding.bind(view)

            init {
                view.setOnClick {
                    listener.onClick()
                }
            }

            override fun onBind(item: PhotoItem) {
                // Photos are stretched to fill their cell, with no placeholder while loading.
                binding.ivAdvertPhoto.loadImage(
                    item.url,
                    ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.FIT_XY),
                )
            }
        }
    }


}
