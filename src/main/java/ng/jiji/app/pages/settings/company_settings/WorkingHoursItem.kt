/*
 * Holds the company working-time field as a from/to pair of hours and minutes, plus a validation
 * error that can be replaced later.
 */
package ng.jiji.app.pages.settings.company_settings

import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.bl_entities.fields.HoursMinutes

data class WorkingHoursItem(
    val from: HoursMinutes,
    val to: HoursMinutes,
    override var error: FieldError? = null
) : FieldItem {
    /**
     * These are body constants, so equality and copy ignore them.
     */
    override val name: String = CompanySettingsField.WORKING_TIME.id
    override val type: Int = R.layout.item_company_working_hours
    override val enabled: Boolean = true
}
