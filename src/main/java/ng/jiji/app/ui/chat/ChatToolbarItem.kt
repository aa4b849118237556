/*
 * Lists the options of the chat toolbar menu as PopupItem values, pairing each action with its
 * title, icon and tint resources. Every entry gives its tint explicitly, so the null default is
 * never used by the entries here.
 */
package ng.jiji.app.ui.chat

import ng.jiji.app.R
import ng.jiji.app.ui.view.PopupItem

/**
 * Элементы меню диалога
 */
enum class ChatToolbarItem(
    override val title: Int,
    override val icon: Int,
    override val tint: Int? = null
) : PopupItem {
    ShowSellerAds(title = R.string.chat_show_ads_from_seller, icon = R.drawable.ic_profile_ads, tint = R.color.text_primary),
    DeleteChat(title = R.string.chat_delete_chat, icon = R.drawable.ic_delete, tint = R.color.text_primary),
    MoveToSpam(title = R.string.chat_move_to_spam, icon = R.drawable.ic_block, tint = R.color.text_primary),
    /**
     * RestoreFromSpam uses the same icon as MoveToSpam.
     */
    RestoreFromSpam(title = R.string.chat_restore_from_spam, icon = R.drawable.ic_block, tint = R.color.text_primary),
    HideSellerAds(title = R.string.ad_menu_dont_show_seller, icon = R.drawable.ic_block_seller, tint = R.color.text_primary),
    /**
     * ReportAbuse is the only entry tinted with the error color.
     */
    ReportAbuse(title = R.string.report_this_seller, icon = R.drawable.ic_report_abuse_outline, tint = R.color.error50),
}
