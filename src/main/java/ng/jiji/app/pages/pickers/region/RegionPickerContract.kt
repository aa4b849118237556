/*
 * Connects the Activity Result API to RegionTreePickerActivity. createIntent turns a
 * RegionViewModel.Input into the picker's launch intent, and parseResult reads the chosen Region
 * back from the Param.REGION extra.
 */
package ng.jiji.app.pages.pickers.region

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.regions.entities.Region

class RegionPickerContract : ActivityResultContract<RegionViewModel.Input, Region?>() {

    override fun createIntent(context: Context, input: RegionViewModel.Input): Intent {
        // A null regionId becomes -1 and a null categoryId becomes 0, and createIntent writes only
        // ids above zero, so both mean unset; no ads counts are passed.
        return RegionTreePickerActivity.createIntent(
            context,
            input.regionId ?: -1,
            input.categoryId ?: 0,
            input.parentAllowed,
            input.regionIds,
            input.regionIdsLimitChildren,
            null,
            input.showMyLocation
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Region? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null

        return intent.getParcelableExtra(RegionTreePickerActivity.Param.REGION)
    }

}
