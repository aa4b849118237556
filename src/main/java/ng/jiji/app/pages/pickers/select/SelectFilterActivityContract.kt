/*
 * Launches AttributeValuePickerActivity for one attribute value through its getIntent factory. It
 * turns the returned extras into the attribute name paired with the chosen value, which is parsed
 * from a single JSON object.
 */
package ng.jiji.app.pages.pickers.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import org.json.JSONObject

class SelectFilterActivityContract : ActivityResultContract<SelectFilterActivityContract.Input, Pair<String, IFieldValue?>?>() {

    /**
     * possibleValues are already field values, so nothing is converted here. valueId defaults to
     * -1 and is forwarded to getIntent as given.
     */
    data class Input(
        val id: Int,
        val name: String,
        val title: String?,
        val placeholder: String?,
        val possibleValues: List<IFieldValue>?,
        val valueId: Int = -1
    )

    /**
     * input.title is passed twice, once after the name and again as the last argument.
     */
    override fun createIntent(context: Context, input: Input): Intent =
        AttributeValuePickerActivity.getIntent(
            context,
            input.id,
            input.name,
            input.title,
            input.placeholder,
            input.possibleValues,
            input.valueId,
            input.title,
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, IFieldValue?>? =
        intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                // A missing chosen_value extra yields a pair with a null value rather than a null
                // result. Malformed JSON makes the JSONObject constructor throw.
                val chosenValue: IFieldValue? =
                    it.getStringExtra("chosen_value")
                        ?.let { chosenJSONValue ->
                            FieldValue(JSONObject(chosenJSONValue))
                        }
                // If attr_name is absent from the result intent, the !! throws.
                val attributeName = it.getStringExtra("attr_name")!!
                attributeName to chosenValue
            } else {
                null
            }
        }
}
