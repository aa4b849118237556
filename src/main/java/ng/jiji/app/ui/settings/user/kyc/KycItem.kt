/*
 * Defines the row models for a KYC screen list: a header, document-type rows, a send button, and a
 * success or failure result. Each model gives its layout resource as its type, matches identity by
 * class alone and compares content by data-class equality.
 */
package ng.jiji.app.ui.settings.user.kyc

import androidx.annotation.StringRes
import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

interface KycItem : Item {

    data class Header(
        val title: Text = Text(R.string.lanrenix_choose_id_type_title),
    ) : KycItem {
        override val type = R.layout.item_kyc_header
        override fun idSameAs(other: Item) = other is Header
        override fun contentSameAs(other: Item) = other == this
    }

    /**
     * Because idSameAs checks only the class, two DocType rows with different ids count as the
     * same item. Only contentSameAs, which compares id, title and description, tells them apart.
     */
    data class DocType(
        val id: Int,
        val title: String,
        val description: String?,
    ) : KycItem {
        override val type = R.layout.item_kyc_doc_type
        override fun idSameAs(other: Item) = other is DocType
        override fun contentSameAs(other: Item) = other == this
    }

    /**
     * The title is a raw string resource id, unlike the Text fields of the other models.
     */
    data class Button(
        @param:StringRes val title: Int = R.string.send,
    ) : KycItem {
        override val type = R.layout.item_kyc_button
        override fun idSameAs(other: Item) = other is Button
        override fun contentSameAs(other: Item) = other == this
    }

    /**
     * Each text defaults to its own string resource but may be set to null.
     */
    data class KycSuccess(
        val header: Text? = Text(R.string.kyc_result_header),
        val text: Text? = Text(R.string.kyc_result_text),
        val footer: Text? = Text(R.string.kyc_result_footer),
    ) : KycItem {
        override val type = R.layout.item_kyc_success
        override fun idSameAs(other: Item) = other is KycSuccess
        override fun contentSameAs(other: Item) = other == this
    }

    data class KycFailure(
        val title: Text? = Text(R.string.kyc_verification_failed),
        val error: Text? = Text(R.string.kyc_default_submit_error),
        val buttonText: Text? = Text(R.string.start_over),
    ) : KycItem {
        override val type = R.layout.item_kyc_failure
        override fun idSameAs(other: Item) = other is KycFailure
        override fun contentSameAs(other: Item) = other == this
    }
}
