/*
 * Shows a row of image thumbnails with the selected one highlighted and a play icon on video
 * entries. Every row shares one click listener and stores its position in the view tag, so the
 * listener can tell which thumbnail was tapped. setCurrentPosition moves the highlight by
 * rebinding the old and the new rows.
 */
package ng.jiji.app.windows.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.utils.loadImage
import ng.jiji.bl_entities.ad.image.AdImageInfo
import ng.jiji.imageloader.ImageLoadConfig

@Deprecated("")
class ThumbsAdapter(
        context: Context?,
        private val images: List<AdImageInfo>,
        position: Int,
        private val listener: View.OnClickListener
) : RecyclerView.Adapter<ThumbsAdapter.ThumbHolder>() {

    private val inflater = LayoutInflater.from(context)

    private var currentPosition = position


    class ThumbHolder constructor(
            itemView: View,
            listener: View.OnClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.image)
        val imageViewPlay: ImageView = itemView.findViewById(R.id.iv_play)
        private val fade: View = itemView.findViewById(R.id.fade_fg)

        init {
            itemView.setOnClickListener(listener)
        }

        fun fill(position: Int, isSelected: Boolean) {
            itemView.tag = position
            setSelected(isSelected)
        }

        private fun setSelected(selected: Boolean) {
            // The selected thumbnail hides its fade overlay, and all others keep it visible.
            fade.visibility = if (selected) View.GONE else View.VISIBLE
        }

    }

    fun setCurrentPosition(position: Int) {
        // Rebinding the old position clears its highlight before the new one is drawn.
        notifyItemChanged(currentPosition)
        currentPosition = position
        notifyItemChanged(position)
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int) = R.layout.item_image_thumb


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        return ThumbHolder(inflater.inflate(viewType, parent, false), listener)
    }


    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        holder.fill(position, position == currentPosition)
        // A non-null videoId marks a video entry.
        if(images[position].videoId == null){
            holder.imageViewPlay.visibility = View.GONE
        }else{
            holder.imageViewPlay.visibility = View.VISIBLE
        }
        holder.imageView.loadImage(images[position].imageUrl, ImageLoadConfig.defaultConfig())
    }

    override fun getItemCount(): Int {
        return images.size
    }

}
