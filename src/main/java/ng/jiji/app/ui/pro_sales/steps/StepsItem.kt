/*
 * Models the rows of a steps list as three kinds: a title, a step and a button row. Each kind
 * reports a layout id as its type, which matches a branch of StepsItemsAdapter.onCreateViewHolder.
 * Each kind also answers two comparisons: whether another item is the same row, and whether its
 * shown content is unchanged.
 */
package ng.jiji.app.ui.pro_sales.steps

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesStepsResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class StepsItem : Item {

    data class Title(val title: String) : StepsItem() {
        override val type: Int = R.layout.item_steps_title
        /**
         * Any two Title items count as the same row, so a changed title is detected only by
         * contentSameAs.
         */
        override fun idSameAs(other: Item): Boolean = other is Title
        override fun contentSameAs(other: Item): Boolean =
            other is Title
                    && title == other.title
    }

    data class Step(
        val title: String,
        val subtitle: String,
        val emoji: String,
        val completed: Boolean,
        val firstStep: Boolean,
        val nextStep: Boolean,
        val lastStep: Boolean
    ) : StepsItem() {
        override val type: Int = R.layout.item_steps_step
        /**
         * Steps are identified by title, so two steps with equal titles count as one row.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Step
                    && title == other.title

        /**
         * Only completed and nextStep are compared, so a change that touches only subtitle, emoji,
         * firstStep or lastStep reports the content as unchanged.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is Step
                    && completed == other.completed
                    && nextStep == other.nextStep
    }

    data class Buttons(
        val main: ProSalesStepsResponse.BuyBoostButton?,
        val second: ProSalesStepsResponse.BuyBoostButton?,
        val mainResId: Int = 0
    ) : StepsItem() {
        override val type = R.layout.item_steps_buttons
        override fun idSameAs(other: Item): Boolean = other is Buttons
        override fun contentSameAs(other: Item): Boolean =
            other is Buttons
                    && main == other.main
                    && second == other.second
    }

}
