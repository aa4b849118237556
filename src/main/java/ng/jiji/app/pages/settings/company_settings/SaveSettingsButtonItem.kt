package ng.jiji.app.pages.settings.company_settings

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

/**
 * Only one save button exists, so identity is matched by type alone. Content also compares
 * enabled, so a change in it is reported as a content change.
 */
data class SaveSettingsButtonItem(
    val enabled: Boolean = true
) : Item {
    override val type: Int = R.layout.item_save_company_settings
    override fun idSameAs(other: Item): Boolean = other is SaveSettingsButtonItem
    override fun contentSameAs(other: Item): Boolean = other is SaveSettingsButtonItem && other.enabled == enabled
}
