/*
 * Holds the company working-days field as one checked flag per list entry, plus a validation error
 * that can be replaced later.
 */
package ng.jiji.app.pages.settings.company_settings

import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem

data class WorkingDaysItem(
    val days: List<Boolean>,
    override var error: FieldError? = null
) : FieldItem {
    /**
     * These are body constants, so equality and copy look only at days and error.
     */
    override val name: String = CompanySettingsField.WORKING_DAYS.id
    override val type: Int = R.layout.item_company_working_days
    override val enabled: Boolean = true
}
