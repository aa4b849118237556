/*
 * Shows notification rows in a list. The adapter inflates a view for each view type and makes a
 * NotificationViewHolder for the notification layout, passing other types to the base adapter.
 * Each bind does four things: it sets the row background from the clicked flag, lays out up to
 * four image slots by image count, picks a leading icon or picture from the remote code, local
 * type or logo, and fills in the title, text and time. A tap on a row reaches the listener as an
 * OnNotificationClick.
 */
package ng.jiji.app.ui.notifications

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import java.util.Calendar
import java.util.Date
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemNotificationsNotificationBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.bl_entities.notification.Notification
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.formatDate
import ng.jiji.utils.ext.fromHtml
import ng.jiji.utils.ext.isToday

class NotificationsItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    /**
     * The layout resource id serves as the view type, so it is passed straight to inflateAsChild
     * and matched against R.layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = with(parent) {
        val itemView = inflateAsChild(viewType)
        when (viewType) {
            R.layout.item_notifications_notification ->
                NotificationViewHolder(itemView)

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class NotificationViewHolder(itemView: View) : InnerItemViewHolder<NotificationsItem.Notification>(itemView) {
        private val binding = ItemNotificationsNotificationBinding.bind(itemView)
        /**
         * These colors are resolved once per holder and reused on every bind instead of being
         * looked up again.
         */
        private val backgroundContent = ctx.getColorCompat(R.color.background_content)
        private val primary80 = ctx.getColorCompat(R.color.primary80)
        private val secondary80 = ctx.getColorCompat(R.color.secondary80)

        init {
            // The handler is set once per holder, and item is read when the click happens, so it
            // reports whichever item is bound at that moment. If nothing is bound yet, no action
            // is sent. The title comes from the TextView, which holds the HTML-rendered title, and
            // falls back to an empty string.
            binding.llBackground.setOnClick {
                item?.let {
                    listener.onAction(OnNotificationClick(binding.tvTitle.text?.toString() ?: "", it.id))
                }
            }
        }

        override fun onBind(item: NotificationsItem.Notification) {
            // Both states are set explicitly because holders are recycled: a clicked row goes
            // transparent and an unclicked one gets the content background.
            binding.llBackground.setBackgroundColor(if (item.clicked) Color.TRANSPARENT else backgroundContent)

            // Every slot's visibility is set on each bind so a recycled row drops slots left over
            // from a previous item. One image uses 1of1. Two images use 1of2 and 2of2. Three
            // images use 1of4, 2of4 and 2of2. Four images use the four quarter slots.
            binding.flImages.isGone = item.images.isEmpty()
            binding.ivPhoto1of1.isGone = item.images.size != 1
            binding.ivPhoto1of2.isGone = item.images.size != 2
            binding.ivPhoto2of2.isGone = item.images.size != 2 && item.images.size != 3
            binding.ivPhoto1of4.isGone = item.images.size != 3 && item.images.size != 4
            binding.ivPhoto2of4.isGone = item.images.size != 3 && item.images.size != 4
            binding.ivPhoto3of4.isGone = item.images.size != 4
            binding.ivPhoto4of4.isGone = item.images.size != 4

            when (item.images.size) {
                1 -> {
                    binding.ivPhoto1of1.loadImage(item.images.firstOrNull())
                }
                2 -> {
                    binding.ivPhoto1of2.loadImage(item.images[0])
                    binding.ivPhoto2of2.loadImage(item.images[1])
                }
                // With three images, the third goes into the 2of2 slot, which stays visible for
                // size 3 next to the two quarter slots.
                3 -> {
                    binding.ivPhoto1of4.loadImage(item.images[0])
                    binding.ivPhoto2of4.loadImage(item.images[1])
                    binding.ivPhoto2of2.loadImage(item.images[2])
                }
                4 -> {
                    binding.ivPhoto1of4.loadImage(item.images[0])
                    binding.ivPhoto2of4.loadImage(item.images[1])
                    binding.ivPhoto3of4.loadImage(item.images[2])
                    binding.ivPhoto4of4.loadImage(item.images[3])
                }
            }

            // The card is made visible again first because several branches below hide it, and a
            // recycled row may still have it hidden.
            binding.cvIcon.visibility = View.VISIBLE
            // Remote notification type codes take precedence over the local type
            when {
                // The icon branches share a pattern: they set a drawable, tint it with the content
                // background, fill it with primary80 or secondary80 and center it without scaling
                // it up.
                item.remoteType == 67 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_bookmark_filled)
                    binding.ivIcon.setColorFilter(backgroundContent)
                    binding.ivIcon.setBackgroundColor(primary80)
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                // These codes hide the icon card and force ivPhoto1of1 visible with a fixed
                // picture. This overrides the image-count layout above: with two images, for
                // example, 1of1 was hidden but is shown here.
                item.remoteType == 57 || item.remoteType == 68
                        || item.remoteType == 59 || item.remoteType == 72 -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notification_users)
                }
                item.remoteType == 58 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_phone_filled)
                    binding.ivIcon.setColorFilter(backgroundContent)
                    binding.ivIcon.setBackgroundColor(primary80)
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                item.remoteType == 69 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_star_filled)
                    binding.ivIcon.setColorFilter(backgroundContent)
                    binding.ivIcon.setBackgroundColor(secondary80)
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                item.remoteType == 71 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_reply)
                    binding.ivIcon.setColorFilter(backgroundContent)
                    binding.ivIcon.setBackgroundColor(secondary80)
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                // Local-type branches run only when remoteType matched none of the codes above.
                // Each one swaps the icon for a picture in the single-image slot.
                item.localType == Notification.Type.BOOST
                        || item.localType == Notification.Type.TOP_ENDED -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notifications_package)
                }
                item.localType == Notification.Type.ADD_FREE_AD -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notifications_money)
                }
                item.localType == Notification.Type.FOLLOWERS -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    // Unlike the other local types, followers show the notification's logo as an
                    // avatar rather than a bundled drawable.
                    binding.ivPhoto1of1.loadImage(item.logo, ImageLoadConfig.avatar())
                }
                item.localType == Notification.Type.SEARCH_RESULTS -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notifications_search_results)
                }
                item.localType == Notification.Type.MY_ADS -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notifications_draft)
                }
                item.localType == Notification.Type.TOP -> {
                    binding.cvIcon.visibility = View.GONE
                    binding.ivPhoto1of1.visibility = View.VISIBLE
                    binding.ivPhoto1of1.setImageResource(R.drawable.im_notifications_buy_package)
                }
                // The tint and background are cleared because an earlier bind of this recycled
                // view may have set them in one of the icon branches.
                item.logo.isNotEmpty() -> {
                    binding.ivIcon.colorFilter = null
                    binding.ivIcon.setBackgroundColor(Color.TRANSPARENT)
                    binding.ivIcon.loadImage(item.logo, ImageLoadConfig.avatar())
                }
                else -> {
                    // When there is no matching code, no known local type and no logo, the row
                    // shows no icon at all.
                    binding.cvIcon.visibility = View.GONE
                }
            }

            // Only the title is parsed as HTML; the text is shown as given.
            binding.tvTitle.text = item.title.fromHtml()
            binding.tvText.text = item.text

            // The Date constructor treats item.time as epoch milliseconds. A time for which
            // calendar.isToday() holds shows as hours and minutes, such as 14:05. Any other day
            // shows as an abbreviated month and day.
            val time = Date(item.time)
            val calendar = Calendar.getInstance()
            calendar.time = time
            val dateFormat = if (calendar.isToday()) "HH:mm" else "MMM d"
            binding.tvTime.text = time.formatDate(dateFormat)
        }
    }


    /**
     * This action is what the click handler sends to the listener, carrying the rendered title and
     * the notification id.
     */
    class OnNotificationClick(val title: String, val id: Int) : Action
}
