/*
 * Lets the user pick one vehicle condition from the shared item-selection screen. A caller builds
 * the launch intent with createRequestIntent and reads the choice back with parseResultIntent, and
 * REQUEST_CODE is offered as the code for starting it. The activity decodes its title, items and
 * current selection through parseRequestIntent and labels each row with the condition's title.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.content.Context
import android.content.Intent

import kotlin.Triple

import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BaseItemSelectionActivity
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition

class VehicleConditionSelectionActivity : BaseItemSelectionActivity<VehicleCondition>() {

    companion object {
        const val REQUEST_CODE = 204
        fun createRequestIntent(
            activityContext: Context,
            items: List<VehicleCondition>,
            selectedItem: VehicleCondition?
        ): Intent = BaseItemSelectionActivity.createRequestIntent(
            activityContext = activityContext,
            activityClass = VehicleConditionSelectionActivity::class.java,
            title = activityContext.getString(R.string.vehicle_condition_and_history),
            itemClass = VehicleCondition::class.java,
            items = items,
            selectedItem = selectedItem
        )

        fun parseResultIntent(intent: Intent) =
            BaseItemSelectionActivity.parseResultIntent(intent = intent, itemClass = VehicleCondition::class.java)
    }

    override fun parseRequestIntent(): Triple<String, List<VehicleCondition>, VehicleCondition?> {
        // Passing VehicleCondition's class lets the shared decoder return typed items. It has to
        // be the same class that createRequestIntent wrote.
        return BaseItemSelectionActivity.parseRequestIntent(intent, itemClass = VehicleCondition::class.java)
    }

    override fun bindItem(view: ItemSelectionViewHolder, item: VehicleCondition, position: Int) {
        super.bindItem(view, item, position)
        view.itemLabel.text = item.title
    }
}
