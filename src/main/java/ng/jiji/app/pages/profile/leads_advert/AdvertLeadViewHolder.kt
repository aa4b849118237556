/*
 * Renders one advert lead as a list row: an avatar, a badge and action label chosen by lead type,
 * a title built from the user's name, and an optional last-seen date. The row and its action
 * button share one click listener. bind stores the lead in both views' tags, so the listener finds
 * the tapped lead from the clicked view, and the tags stay empty until bind runs.
 */
package ng.jiji.app.pages.profile.leads_advert

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.pages.profile.leads.LeadType
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.image.AvatarImageView
import ng.jiji.utils.texts.TextUtils

class AdvertLeadViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Exposes the row layout so the adapter can match it in onCreateItemViewHolder.
     */
    companion object {
        private val ITEM_LAYOUT = R.layout.item_advert_lead
        val layout: Int get() = ITEM_LAYOUT
    }

    private val avatarView: AvatarImageView = itemView.findViewById(R.id.avatar)
    private val leadTypeBadge: ImageView = itemView.findViewById(R.id.lead_type)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val dateView: TextView = itemView.findViewById(R.id.date)
    private val actionButton: TextView = itemView.findViewById(R.id.action)

    init {
        itemView.setOnClickListener(listener)
        actionButton.setOnClickListener(listener)
    }

    fun bind(lead: AdvertLeadItem) {
        // The tags are overwritten on each bind, so a recycled row never reports the lead it
        // showed before.
        actionButton.tag = lead
        itemView.tag = lead

        avatarView.loadImage(
            lead.user.avatarUrl,
            placeholderRes = R.drawable.ic_avatar,
            scaleType = ImageView.ScaleType.CENTER_CROP
        )
        // Missing names become empty and the joined string is trimmed: first name "Ada" with no
        // last name gives "Ada", and both null give an empty string.
        val fullName = "${lead.user.firstName ?: ""} ${lead.user.lastName ?: ""}".trim()
        // Rows are recycled, so each branch sets the button label, badge background, badge icon
        // and title, leaving nothing from an earlier lead.
        when (lead.type) {
            LeadType.CALLBACK_REQUEST -> {
                actionButton.setText(R.string.call)
                leadTypeBadge.setBackgroundResource(R.drawable.oval_green)
                leadTypeBadge.setImageResource(R.drawable.ic_callbacks)
                titleView.text =
                    TextUtils.html(titleView.resources.getString(R.string.lead_action_callback_tmpl, fullName))
            }
            LeadType.PHONE_VIEW -> {
                actionButton.setText(R.string.chat)
                leadTypeBadge.setBackgroundResource(R.drawable.oval_llgreen)
                leadTypeBadge.setImageResource(R.drawable.ic_phone_views)
                titleView.text =
                    TextUtils.html(titleView.resources.getString(R.string.lead_action_phone_view_tmpl, fullName))
            }
            LeadType.SAVE_AD_TO_FAV -> {
                actionButton.setText(R.string.chat)
                leadTypeBadge.setBackgroundResource(R.drawable.oval_yellow)
                leadTypeBadge.setImageResource(R.drawable.ic_saved_ads)
                titleView.text =
                    TextUtils.html(titleView.resources.getString(R.string.lead_action_favorites_tmpl, fullName))
            }
            LeadType.START_CHAT -> {
                actionButton.setText(R.string.reply)
                leadTypeBadge.setBackgroundResource(R.drawable.oval_orange)
                leadTypeBadge.setImageResource(R.drawable.ic_start_chats)
                // With a chat message, the title is the bold name followed by that message;
                // without one, it falls back to the default chat template.
                if (lead.user.chatMessage != null) {
                    titleView.text = TextUtils.html("<b>" + fullName + "</b>: " + lead.user.chatMessage)
                } else {
                    titleView.text =
                        TextUtils.html(titleView.resources.getString(R.string.lead_action_default_chat_tmpl, fullName))
                }
            }
        }
        // Both branches set visibility, so a recycled row that showed a date does not keep showing
        // it.
        if (lead.user.lastSeen != null) {
            dateView.text = lead.user.lastSeen
            dateView.visibility = View.VISIBLE
        } else {
            dateView.visibility = View.GONE
        }
    }
}
