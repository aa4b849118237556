/*
 * Wraps a multiple-choice picker screen as an activity result contract. createIntent packs the
 * attribute identity, any preselected ids and the option list into extras for
 * AttributeMultipleValuesPickerActivity, with the options serialized as a JSON array string.
 * parseResult rebuilds the picked values from the returned JSON and pairs them with the attribute
 * name read back from the result.
 */
package ng.jiji.app.pages.pickers.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.utils.mapObjects
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.FieldValuesConverter
import ng.jiji.bl_entities.fields.IFieldValue
import org.json.JSONArray

/**
 * The result pairs the attribute name with the chosen values. The whole pair is null when the
 * picker is cancelled or returns no intent, and the set is null when no chosen_values extra came
 * back.
 */
class MultiSelectPickerContract : ActivityResultContract<MultiSelectPickerContract.Input, Pair<String, Set<IFieldValue>?>?>() {

    data class Input(
        val id: Int?,
        val name: String,
        val label: String,
        val placeholder: String?,
        val possibleValues: List<SelectValue>,
        val valueIds: Collection<Int>? = null
    )

    /**
     * A null id is sent as 0, so attr_id is always present, as are attr_name, attr_label and the
     * values extra.
     */
    override fun createIntent(context: Context, input: Input): Intent =
        Intent(context, AttributeMultipleValuesPickerActivity::class.java)
            .putExtra("attr_id", input.id ?: 0)
            .putExtra("attr_name", input.name)
            .putExtra("attr_label", input.label)
            .apply {
                input.placeholder?.let { title ->
                    putExtra("title", title)
                }
                /**
                 * Preselected ids go as an Int array. With null valueIds the extra is left out,
                 * while an empty collection sends an empty array.
                 */
                input.valueIds?.let { valueIds ->
                    putExtra("chosen_values_ids", valueIds.toIntArray())
                }
                val values = FieldValuesConverter().toJSONArray(
                    input.possibleValues.map {
                        // Each option title is resolved through the context, and the !! throws if
                        // it resolves to null, failing the whole launch.
                        val value = context.getString(it.title)!!
                        // The resolved text fills both the second and third FieldValue arguments,
                        // with -1 as the fourth.
                        FieldValue(it.id, value, value, -1, it.isPopular)
                    }
                ).toString()
                putExtra("values", values)
            }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Set<IFieldValue>?>? =
        intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                // Each object in the returned JSON array becomes a FieldValue, collected into a
                // set. Malformed JSON makes the JSONArray constructor throw.
                val chosenValues: Set<IFieldValue>? =
                    it.getStringExtra("chosen_values")
                        ?.let { chosenJSONValues ->
                            JSONArray(chosenJSONValues)
                                .mapObjects { FieldValue(it) }
                                ?.toSet()
                        }
                // The name is read from the result intent rather than from the input, so a result
                // lacking attr_name throws here.
                val attributeName = it.getStringExtra("attr_name")!!
                attributeName to chosenValues
            } else {
                null
            }
        }
}
