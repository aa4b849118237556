/*
 * Adapts the generic item-selection screen to inspection centres. The companion helpers pass the
 * InspectionCenter class and a localised title to the base class's static helpers to build the
 * request and read the result. The instance overrides do the same when reading the request, and
 * they label each row with the centre's title.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.content.Context
import android.content.Intent

import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BaseItemSelectionActivity
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter

class InspectionCenterSelectionActivity : BaseItemSelectionActivity<InspectionCenter>() {
    companion object {
        const val REQUEST_CODE = 203

        fun createRequestIntent(
            activityContext: Context,
            items: List<InspectionCenter>,
            selectedItem: InspectionCenter?
        ): Intent {
            return BaseItemSelectionActivity.createRequestIntent(
                activityContext,
                InspectionCenterSelectionActivity::class.java,
                activityContext.getString(R.string.inspection_center),
                InspectionCenter::class.java,
                items,
                selectedItem
            )
        }

        fun parseResultIntent(intent: Intent): InspectionCenter? {
            return BaseItemSelectionActivity.parseResultIntent(intent, InspectionCenter::class.java)
        }
    }

    override fun parseRequestIntent(): Triple<String, List<InspectionCenter>, InspectionCenter?> {
        return BaseItemSelectionActivity.parseRequestIntent(intent, InspectionCenter::class.java)
    }

    override fun bindItem(view: ItemSelectionViewHolder, item: InspectionCenter, position: Int) {
        super.bindItem(view, item, position)
        // Runs after the base binding, so the centre's title is the label that ends up shown.
        view.itemLabel.text = item.title
    }
}
