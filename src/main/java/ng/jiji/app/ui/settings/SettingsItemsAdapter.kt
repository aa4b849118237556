/*
 * Turns settings items into rows and reports row clicks to a single listener as menu identifier
 * strings. onCreateViewHolder inflates the layout named by the view type and picks the matching
 * inner holder. Because the holders are inner classes, they share the adapter's listener. Each
 * holder attaches its click handler once, in init, and then rebinds its views on every onBind as
 * the holder is reused. Icons and tints for Setting rows are looked up from the menu string on
 * every bind.
 */
package ng.jiji.app.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSettingsAvatarBinding
import ng.jiji.app.databinding.ItemSettingsBinding
import ng.jiji.app.databinding.ItemSettingsPhoneNumbersBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

/**
 * listener receives a menu string for each row click; divider rows report nothing.
 */
class SettingsItemsAdapter(
    val listener: Listener,
): ItemsListAdapter() {

    /**
     * Occurs when User click on the item of the list.
     */
    interface Listener {

        /**
         * User has clicked on the item.
         *
         * @param menu identifier of the item. For more details see [SettingsItem.Setting.menu].
         */
        fun onClick(menu: String)
    }

    /**
     * viewType is the layout resource id from the item's type, so the same value serves both to
     * inflate the view and to choose its holder; any other id is handed to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_settings -> ViewHolder(itemView)
            R.layout.item_settings_avatar -> AvatarViewHolder(itemView)
            R.layout.item_settings_phone_numbers -> PhoneNumbersViewHolder(itemView)
            R.layout.item_settings_divider -> SettingDividerItemHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AvatarViewHolder(
        itemView: View,
    ): InnerItemViewHolder<SettingsItem.Avatar>(itemView) {

        private val binding = ItemSettingsAvatarBinding.bind(itemView)

        init {
            // The identifier is fixed here, so an avatar row always reports
            // "MENU_PERSONAL_DETAILS", whatever item is bound.
            binding.llBackground.setOnClick {
                listener.onClick("MENU_PERSONAL_DETAILS")
            }
        }

        override fun onBind(item: SettingsItem.Avatar) {
            binding.ivAvatar.loadImage(
                url = item.avatarUrl,
                config = ImageLoadConfig.avatar(),
            )
        }
    }

    inner class PhoneNumbersViewHolder(
        itemView: View
    ): InnerItemViewHolder<SettingsItem.PhoneNumbers>(itemView) {

        private val binding = ItemSettingsPhoneNumbersBinding.bind(itemView)

        init {
            // As with the avatar row, the phones row always reports "MENU_PHONES".
            binding.llBackground.setOnClick {
                listener.onClick("MENU_PHONES")
            }
        }

        /**
         * The text is chosen in order: for part_numbers the count is formatted into the string, so
         * a count of 3 passes 3 as the format argument; any other non-zero resource is shown
         * without arguments; a resource of 0 falls back to the raw value.
         */
        override fun onBind(setting: SettingsItem.PhoneNumbers) {
            binding.tvValue.text = if (setting.valueResId == R.string.part_numbers)
                ctx.getString(R.string.part_numbers, setting.count)
            else if (setting.valueResId != 0)
                ctx.getString(setting.valueResId)
            else setting.value

            // This row has only an error marker; there is no warning state here.
            binding.ivState.isVisible = setting.showError
        }
    }

    /**
     * Dividers have no data to bind, so the holder only exists to give the divider layout a typed
     * holder.
     */
    inner class SettingDividerItemHolder(
        itemView: View,
    ): InnerItemViewHolder<SettingsItem.Divider>(itemView) {

    }

    inner class ViewHolder(
        itemView: View,
    ): InnerItemViewHolder<SettingsItem.Setting>(itemView) {

        private val binding = ItemSettingsBinding.bind(itemView)

        init {
            // The bound item is read when the click happens, not in init, so a reused holder
            // reports its current row's menu; while no item is bound the click does nothing.
            binding.llBackground.setOnClick {
                item?.let { setting ->
                    listener.onClick(setting.menu)
                }
            }
        }

        override fun onBind(setting: SettingsItem.Setting) {
            // Both the icon and its background tint come from the menu string, so a new menu id
            // needs an entry in both lookups below.
            binding.ivIcon.setImageResource(getIconResId(setting.menu))
            binding.ivIcon.backgroundTintList = ctx.getColorStateListCompat(getIconColorId(setting.menu))
            binding.tvTitle.text = ctx.getString(setting.titleResId)
            // If both value and valueResId are null, the text is set to null and the value line
            // shows nothing.
            binding.tvValue.text = setting.value ?: setting.valueResId?.let { ctx.getString(it) }
            // Error wins over warning when both are set. Each branch sets visibility, image and
            // both tints because the holder may still hold a previous row's state icon.
            if (setting.showError) {
                binding.ivState.isVisible = true
                binding.ivState.setImageResource(R.drawable.ic_warning)
                binding.ivState.backgroundTintList = ctx.getColorStateListCompat(R.color.error5)
                binding.ivState.imageTintList = ctx.getColorStateListCompat(R.color.error80)
            } else if(setting.showWarning) {
                binding.ivState.isVisible = true
                binding.ivState.setImageResource(R.drawable.ic_moderation)
                binding.ivState.backgroundTintList = ctx.getColorStateListCompat(R.color.secondary5)
                binding.ivState.imageTintList = ctx.getColorStateListCompat(R.color.secondary50)
            } else {
                binding.ivState.isVisible = false
            }
        }

        @DrawableRes
        private fun getIconResId(id: String): Int {
            return when (id) {
                "MENU_PERSONAL_DETAILS" -> R.drawable.ic_account
                "MENU_CHANGE_PASSWORD" -> R.drawable.ic_lock
                "MENU_PHONES" -> R.drawable.ic_phone
                "MENU_WHATS_APP" -> R.drawable.ic_whatsapp
                "MENU_CHAT" -> R.drawable.ic_chat
                "MENU_EMAIL" -> R.drawable.ic_e_mail
                "MENU_CHANGE_LANGUAGE" -> R.drawable.ic_language
                "MENU_CONNECTION" -> R.drawable.ic_wifi
                "SETTING_DARK_MODE" -> R.drawable.ic_dark_mode
                "MENU_NOTIFICATIONS" -> R.drawable.ic_notify
                "MENU_AUCTION_ACCESS" -> R.drawable.ic_key
                "MENU_FEEDBACK" -> R.drawable.ic_feedback_positive
                "MENU_RATE_US" -> R.drawable.ic_rate_us
                "MENU_VERIFIED_ID" -> R.drawable.ic_verified
                "MENU_BUSINESS_INFORMATION" -> R.drawable.ic_building
                "MENU_ABOUT_APP" -> R.drawable.ic_jiji_settings
                "MENU_LOG_OUT" -> R.drawable.ic_logout
                "MENU_DELETE_ACCOUNT" -> R.drawable.ic_delete
                else -> 0
            }
        }

        @ColorRes
        private fun getIconColorId(id: String): Int {
            return when (id) {
                "MENU_PERSONAL_DETAILS" -> R.color.primary50
                "MENU_CHANGE_PASSWORD" -> if (ctx.isDarkModeActive)  R.color.neutral5 else R.color.neutral30
                "MENU_PHONES" -> R.color.primary50
                "MENU_WHATS_APP" -> R.color.primary50
                "MENU_CHAT" -> R.color.primary50
                "MENU_EMAIL" -> R.color.secondary50
                "MENU_CHANGE_LANGUAGE" -> R.color.primary50
                "MENU_CONNECTION" -> if (ctx.isDarkModeActive) R.color.neutral10 else R.color.neutral80
                "SETTING_DARK_MODE" -> if (ctx.isDarkModeActive) R.color.neutral10 else R.color.neutral80
                "MENU_NOTIFICATIONS" -> R.color.error50
                "MENU_AUCTION_ACCESS" -> R.color.primary50
                "MENU_FEEDBACK" -> R.color.secondary50
                "MENU_RATE_US" -> if (ctx.isDarkModeActive) R.color.neutral10 else R.color.neutral80
                "MENU_VERIFIED_ID" -> R.color.tertiary50
                "MENU_BUSINESS_INFORMATION" -> R.color.secondary50
                "MENU_ABOUT_APP" -> if (ctx.isDarkModeActive) R.color.neutral10 else R.color.neutral80
                "MENU_LOG_OUT" -> if (ctx.isDarkModeActive) R.color.neutral5 else R.color.neutral30
                "MENU_DELETE_ACCOUNT" -> if (ctx.isDarkModeActive) R.color.neutral5 else R.color.neutral30
                else -> 0
            }
        }
    }

}
