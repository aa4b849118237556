/*
 * Shows a fixed list of example photos, one image cell per string in photos, each loaded through
 * the app's loadImage helper and scaled center-inside.
 */
package ng.jiji.app.pages.auction.checklist

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

/**
 * photos is read as given: there is no setter or notify call, so showing other photos needs a new
 * adapter.
 */
class ExamplePhotosAdapter(
    val photos: List<String>
) : RecyclerView.Adapter<ExamplePhotosAdapter.PhotoViewHolder>() {

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder = PhotoViewHolder(
        view = parent.inflateAsChild(R.layout.item_example_photo)
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.vImage.loadImage(photos[position], ImageLoadConfig.centerInside())
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vImage: AppCompatImageView = view.findViewById(R.id.item_example_photo_iv_image)
    }
}
