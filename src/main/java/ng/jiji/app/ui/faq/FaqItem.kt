/*
 * Defines the two row kinds of the FAQ list, each using its layout id as the view type that
 * FaqItemsAdapter inflates.
 */
package ng.jiji.app.ui.faq

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class FaqItem : Item {

    data class Title(
        val title: String
    ) : FaqItem() {
        override val type: Int = R.layout.item_faq_title

        override fun idSameAs(other: Item) = other is Title && title == other.title

        override fun contentSameAs(other: Item) = other is Title && title == other.title
    }

    data class Faq(
        val id: Int,
        val title: String,
        val query: String
    ) : FaqItem() {
        override val type: Int = R.layout.item_faq

        override fun idSameAs(other: Item) = other is Faq && id == other.id

        /**
         * Query is compared as well as title, so a change in the search alone marks the row as
         * changed and its highlight is redrawn.
         */
        override fun contentSameAs(other: Item) = other is Faq &&
                title == other.title && query == other.query
    }

}
