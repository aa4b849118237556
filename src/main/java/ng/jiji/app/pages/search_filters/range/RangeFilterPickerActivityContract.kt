/*
 * Connects a caller with RangeFilterPickerActivity through the activity-result API. createIntent
 * hands the activity the JSON filter params, the JSON request and the auction flag. parseResult
 * rebuilds an Output from the returned extras. It returns null unless the result is OK and the
 * request extra is present.
 */
package ng.jiji.app.pages.search_filters.range

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.google.gson.JsonParseException

import ng.jiji.app.JijiApp
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.adverts.filters.SearchRequest

import timber.log.Timber

class RangeFilterPickerActivityContract :
    ActivityResultContract<RangeFilterPickerActivityContract.Input, RangeFilterPickerActivityContract.Output?>() {

    data class Input(
        val filterParamsJson: String,
        val requestJson: String,
        val isForAuction: Boolean = false
    )

    data class Output(
        val filterName: String?,
        val min: Int?,
        val max: Int?,
        val request: SearchRequest?
    )

    override fun createIntent(context: Context, input: Input): Intent {
        return RangeFilterPickerActivity.createIntent(
            context,
            input.filterParamsJson,
            input.requestJson,
            input.isForAuction
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null || !intent.hasExtra("RESULT_SEARCH_REQUEST")) return null
        val json = intent.getStringExtra("RESULT_SEARCH_REQUEST") ?: return null
        // The Gson instance comes from the application object.
        val gsonProvider: GsonProvider = JijiApp.app().gsonProvider
        var req: SearchRequest?
        try {
            req = gsonProvider.gson.fromJson(json, SearchRequest::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e)
            req = null
        }
        val filterName = intent.getStringExtra("ATTR_NAME")
        // Non-positive bounds mean the bound is not set
        var min = intent.getIntExtra("atr_min_value", 0)
        if (min <= 0) min = -1
        var max = intent.getIntExtra("atr_max_value", 0)
        if (max <= 0) max = -1
        // The -1 marker becomes null, so Output never holds a bound of zero or below. For example,
        // min 0 and max 5000 give min null and max 5000.
        return Output(filterName, if (min < 0) null else min, if (max < 0) null else max, req)
    }
}
