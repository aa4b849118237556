/*
 * Wraps the form fields found under "data". The default gives an empty list when the class is
 * constructed without arguments.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

import ng.jiji.app.api.model.Field

data class ExtendedFormFieldsResponse constructor(
    @SerializedName("data") val formFields: List<Field> = ArrayList<Field>()
)
