/*
 * Builds the launch intent for AttributeValuePickerActivity directly from extras, turning display
 * options into field values sent as a JSON array string. It reads back one chosen value as a JSON
 * object. Unlike the filter contract, it resolves titles through the context, can send a title for
 * an empty choice and leaves out the preselected id when it is -1.
 */
package ng.jiji.app.pages.pickers.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.FieldValuesConverter
import ng.jiji.bl_entities.fields.IFieldValue
import org.json.JSONObject

class SingleSelectPickerContract : ActivityResultContract<SingleSelectPickerContract.Input, Pair<String, IFieldValue?>?>() {

    data class Input(
        val id: Int?,
        val name: String,
        val label: String,
        val placeholder: String?,
        val possibleValues: List<SelectValue>,
        val nullValue: String? = null,
        val valueId: Int? = null
    )

    /**
     * attr_id, with null sent as 0, and the JSON-encoded values extra are always set. The title,
     * chosen id and null-value title are sent only when their input is non-null.
     */
    override fun createIntent(context: Context, input: Input): Intent =
        Intent(context, AttributeValuePickerActivity::class.java)
            .putExtra("attr_id", input.id ?: 0)
            .putExtra("attr_name", input.name)
            .putExtra("attr_label", input.label)
            .apply {
                input.placeholder?.let { title ->
                    putExtra("title", title)
                }
                /**
                 * A valueId of -1 counts as no selection. For example, valueId 7 is sent as
                 * chosen_value_id 7, while -1 or null leaves the extra out.
                 */
                input.valueId?.let { valueId ->
                    if (valueId == -1) null
                    else valueId
                }?.let { valueId ->
                    putExtra("chosen_value_id", valueId)
                }
                /**
                 * Only a non-null nullValue is forwarded, under null_value_title.
                 */
                input.nullValue?.let { nullValue ->
                    putExtra("null_value_title", nullValue)
                }
                val values = FieldValuesConverter().toJSONArray(
                    input.possibleValues.map {
                        // Each resolved title fills both the second and third FieldValue
                        // arguments, with -1 as the fourth. A null resolution throws through the
                        // !!.
                        val value = context.getString(it.title)!!
                        FieldValue(it.id, value, value, -1, it.isPopular)
                    }
                ).toString()
                putExtra("values", values)
            }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, IFieldValue?>? =
        intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result or a missing intent gives null overall. An OK result without
                // chosen_value gives the attribute name with a null value.
                val chosenValue: IFieldValue? =
                    it.getStringExtra("chosen_value")
                        ?.let { chosenJSONValue ->
                            FieldValue(JSONObject(chosenJSONValue))
                        }
                // attr_name must come back in the result intent, or the !! throws.
                val attributeName = it.getStringExtra("attr_name")!!
                attributeName to chosenValue
            } else {
                null
            }
        }
}
