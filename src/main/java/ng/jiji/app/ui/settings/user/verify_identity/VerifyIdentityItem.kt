/*
 * Defines the kinds of row shown in the identity-verification form, each bound through `type` to
 * its own layout resource. Each row also gives two comparisons: `idSameAs` decides whether two
 * items are the same row, and `contentSameAs` decides whether that row's shown data differs.
 */
package ng.jiji.app.ui.settings.user.verify_identity

import ng.jiji.app.R
import ng.jiji.app.api.model.response.DocsFormResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class VerifyIdentityItem : Item {
    class Alert(val text: String) : VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_alert

        /**
         * Any two Alerts count as the same row with equal content, so their text is never
         * compared.
         */
        override fun idSameAs(other: Item): Boolean = other is Alert
        override fun contentSameAs(other: Item): Boolean = true
    }

    class DocNumberInfo(val documentTitle: String): VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_doc_number_info

        override fun idSameAs(other: Item): Boolean = other is DocNumberInfo
        override fun contentSameAs(other: Item): Boolean = (other is DocNumberInfo) && documentTitle == other.documentTitle
    }

    data class Image(
        val name: String,
        val title: String,
        val path: String,
        val extensions: List<String>,
        var error: String?,
    ) : VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_image

        /**
         * An Image row is identified by `name`, and its content is compared only on `path` and
         * `error`, so changes to title or extensions are ignored.
         */
        override fun idSameAs(other: Item): Boolean = other is Image && name == other.name
        override fun contentSameAs(other: Item): Boolean = other is Image && path == other.path && error == other.error
    }

    data class Input(
        val field: DocsFormResponse.Form.Field,
        var value: String,
        var error: String?,
    ) : VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_input

        /**
         * An Input row is identified by the field's name; its content is compared on the field's
         * validations, the typed value and the error.
         */
        override fun idSameAs(other: Item): Boolean = other is Input && field.name == other.field.name
        override fun contentSameAs(other: Item): Boolean = other is Input && field.validations == other.field.validations
                && value == other.value && error == other.error
    }

    data class Select(
        val name: String,
        val title: String,
        val value: String,
        val error: String?,
    ) : VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_select

        override fun idSameAs(other: Item): Boolean = other is Select && name == other.name
        /**
         * A Select row is compared on value and error only, not on its title.
         */
        override fun contentSameAs(other: Item): Boolean = other is Select && value == other.value && error == other.error
    }

    class Submit : VerifyIdentityItem() {
        override val type: Int = R.layout.item_verify_identity_submit

        override fun idSameAs(other: Item): Boolean = other is Submit
        /**
         * Any two Submit items always count as equal.
         */
        override fun contentSameAs(other: Item): Boolean = true
    }
}
