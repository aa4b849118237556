/*
 * Binds one lead entry to a recycled row. The constructor looks up the child views once and gives
 * the row and its action button one shared click listener; bind() then fills them for each item
 * and tags both with it.
 */
package ng.jiji.app.pages.profile.leads_handling

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R
import ng.jiji.app.pages.profile.leads.LeadType
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.image.AvatarImageView
import ng.jiji.utils.texts.TextUtils

class LeadsHandlingViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Layout resource whose ids the findViewById lookups below expect.
         */
        val leadHandlingLayout = R.layout.item_lead_process
    }

    private val adImageView: ImageView = itemView.findViewById(R.id.image)
    private val avatarView: AvatarImageView = itemView.findViewById(R.id.avatar)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val dateView: TextView = itemView.findViewById(R.id.date)
    private val actionButton: TextView = itemView.findViewById(R.id.action)

    init {
        itemView.setOnClickListener(listener)
        actionButton.setOnClickListener(listener)
    }

    fun bind(lead: LeadHandlingItem) {
        // Retagged on each bind so a recycled view never hands an earlier item to the shared
        // listener.
        itemView.tag = lead
        actionButton.tag = lead

        adImageView.loadImage(lead.advert?.imgUrl)
        avatarView.loadImage(
            lead.user?.avatarUrl,
            placeholderRes = R.drawable.ic_avatar,
            scaleType = ImageView.ScaleType.CENTER_CROP
        )
        // Missing parts become empty strings and trim() drops the spare space, so a lone first
        // name has no trailing blank, and with no name at all only the comma is bold.
        val userName = (lead.user?.firstName ?: "") + ' ' +
                (lead.user?.lastName ?: "")
        titleView.text = TextUtils.html("<b>${userName.trim()},</b> ${lead.advert?.title ?: ""}")
        // Visibility is set in both branches because a reused view keeps the state of its last
        // item.
        lead.user?.lastSeen
            ?.also {
                dateView.text = it
                dateView.visibility = View.VISIBLE
            }
            ?: run {
                dateView.visibility = View.GONE
            }

        // CALLBACK_REQUEST gets the call label and every other type gets chat.
        when(lead.lead.type) {
            LeadType.CALLBACK_REQUEST -> {
                actionButton.setText(R.string.call)
            }
            else -> {
                actionButton.setText(R.string.chat)
            }
        }
    }
}
