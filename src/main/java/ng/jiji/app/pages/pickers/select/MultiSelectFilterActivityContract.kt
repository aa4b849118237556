/*
 * Wraps AttributeMultipleValuesPickerActivity in the Activity Result API. createIntent forwards
 * the Input fields to its getIntent, and parseResult rebuilds the attribute name together with the
 * chosen values from the result extras.
 */
package ng.jiji.app.pages.pickers.select

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import ng.jiji.app.utils.mapObjects
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue

import org.json.JSONArray

class MultiSelectFilterActivityContract : ActivityResultContract<
        MultiSelectFilterActivityContract.Input,
        Pair<String, Set<IFieldValue>?>?>() {

    data class Input(
        val id: Int,
        val name: String,
        val title: String?,
        val placeholder: String?,
        val possibleValues: List<IFieldValue>,
        val selectedIds: List<Int?>
    )

    override fun createIntent(context: Context, input: Input): Intent {
        return AttributeMultipleValuesPickerActivity.getIntent(
            context, input.id, input.name,
            input.title, input.placeholder,
            input.possibleValues, input.selectedIds
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Set<IFieldValue>?>? {
        if (intent == null) return null
        if (resultCode != Activity.RESULT_OK) return null

        // values stays null when "chosen_values" is absent, which differs from an empty set.
        // Otherwise each object in the JSON array becomes a FieldValue, and they are collected
        // into a set.
        var values: Set<IFieldValue>? = null
        val jArr = intent.getStringExtra("chosen_values")
        if (jArr != null) {
            values = (
                    JSONArray(jArr).mapObjects { json ->
                        FieldValue(json)
                    }
                    ).toSet()
        }

        // The result must carry "attr_name", because the !! throws if it is missing.
        return intent.getStringExtra("attr_name")!! to values
    }
}
