/*
 * Describes a text field that also shows a moderation status, drawn with the
 * item_field_text_status layout. It is always enabled. Its contentSameAs always returns false, so
 * any comparison treats its content as changed and the row is redrawn each time.
 */
package ng.jiji.app.pages.settings.company_settings

import androidx.annotation.LayoutRes
import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.Validator
import ng.jiji.app.ui.base.adapter.Item

data class ModeratedStringItem(
    override val name: String,
    val label: Text?,
    var text: String? = null,
    val status: String? = null,
    val length: Pair<Int, Int>? = null,
    val validator: Validator<String>? = null,
    override var error: FieldError? = null,
) : FieldItem {

    @LayoutRes
    override val type: Int = R.layout.item_field_text_status
    override val enabled = true

    override fun contentSameAs(other: Item): Boolean = false

}
