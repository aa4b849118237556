/*
 * Describes the company slug field: the slug, its status and the site value, drawn with the
 * item_company_slug layout. Its name is fixed to the COMPANY_SLUG id, and it is always enabled.
 */
package ng.jiji.app.pages.settings.company_settings

import androidx.annotation.LayoutRes
import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.Validator

data class SlugItem(
    val slug: String?,
    val status: String?,
    val site: String?,
    val length: Pair<Int, Int>? = null,
    val validator: Validator<String>? = null,
    override var error: FieldError? = null
) : FieldItem {
    override val name = CompanySettingsField.COMPANY_SLUG.id
    @LayoutRes override val type = R.layout.item_company_slug
    override val enabled = true
}
