/*
 * Holds one checklist row for the list adapter. Rows are matched by step number, and only the two
 * flags are compared for content, so a row is redrawn only when completed or nextStep changes.
 */
package ng.jiji.app.ui.info.sell_online

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class StepItem(
    val step: Int,
    val completed: Boolean,
    val nextStep: Boolean
) : Item {

    override val type: Int
        get() = R.layout.item_sell_online_step

    override fun idSameAs(other: Item): Boolean {
        return other is StepItem
                && step == other.step
    }

    override fun contentSameAs(other: Item): Boolean {
        return other is StepItem
                && completed == other.completed
                && nextStep == other.nextStep
    }
}
