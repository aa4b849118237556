/*
 * Binds one LeadAdvertInfo into a list row: the price, the title with an optional search
 * highlight, the image, and a line of icon-plus-count stats. Holders are reused, so bind sets
 * every view on each call.
 */
package ng.jiji.app.pages.profile.leads

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.labels.SpannableTextBuilder
import ng.jiji.imageloader.RetriableImageView
import ng.jiji.utils.texts.TextUtils

class LeadViewHolder(itemView: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val imageView: RetriableImageView
    private val titleView: TextView
    private val priceView: TextView
    private val statsView: TextView

    init {
        itemView.setOnClickListener(clickListener)
        imageView = itemView.findViewById(R.id.image)
        titleView = itemView.findViewById(R.id.title)
        priceView = itemView.findViewById(R.id.price)
        statsView = itemView.findViewById(R.id.stats)
    }

    fun bind(ad: LeadAdvertInfo, filter: String?) {
        // Storing the advert as the tag lets the shared click listener, which receives only the
        // View, find the clicked advert.
        itemView.tag = ad
        priceView.text = ad.advertPrice

        if (filter != null) {
            // The match test ignores case, so the filter "CAR" is highlighted in "Used car". With
            // no match, the plain title is shown.
            val titleLower = ad.advertTitle.lowercase()
            val filterLower = filter.lowercase()
            titleView.text = if (titleLower.contains(filterLower)) {
                TextUtils.highlightedText(ad.advertTitle, filter, "%s<font color=#62a53a>%s</font>%s")
            } else {
                ad.advertTitle
            }
        } else {
            titleView.text = ad.advertTitle
        }

        imageView.loadImage(ad.advertImageUrl)

        // Stats always appear in the same order: chats, favorites, phone views, callbacks.
        val stats = SpannableTextBuilder(statsView.resources)
        val iconSize = statsView.resources.getDimensionPixelSize(R.dimen.leads_icon_height)
        if (ad.startChats > 0) {
            // Two spaces go only between entries. With favorites 3 and contactViews 5, the line is
            // the favorites entry, two spaces, then the phone views entry. A zero counter adds
            // nothing.
            if (!stats.isEmpty()) stats.text("  ")
            stats.image(R.drawable.ic_start_chats, iconSize)
                .text(R.string.leads_messages, ad.startChats.toString())
        }
        if (ad.favorites > 0) {
            if (!stats.isEmpty()) stats.text("  ")
            stats.image(R.drawable.ic_saved_ads, iconSize)
                .text(R.string.leads_favorites, ad.favorites.toString())
        }
        if (ad.contactViews > 0) {
            if (!stats.isEmpty()) stats.text("  ")
            stats.image(R.drawable.ic_phone_views, iconSize)
                .text(R.string.leads_phone_views, ad.contactViews.toString())
        }
        if (ad.callbackRequests > 0) {
            if (!stats.isEmpty()) stats.text("  ")
            stats.image(R.drawable.ic_callbacks, iconSize)
                .text(R.string.leads_callbacks, ad.callbackRequests.toString())
        }
        statsView.text = stats.build()
    }

}
