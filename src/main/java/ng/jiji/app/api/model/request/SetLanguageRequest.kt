/*
 * Gson request body carrying one language string under the key language.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class SetLanguageRequest(
    @SerializedName("language") val language: String
)
