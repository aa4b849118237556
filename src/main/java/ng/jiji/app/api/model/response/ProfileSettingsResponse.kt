/*
 * Gson model that wraps profile settings. Its result field has no fixed type, so getErrors can
 * turn it into one message per field.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.model.Profile

data class ProfileSettingsResponse(
    @SerializedName("settings")
    val settings: Profile?,

    @SerializedName("result")
    val result: Any?,

    @SerializedName("type")
    val type: String?
) : BaseResponse() {

    companion object {
        const val ERROR_TYPE_EMAIL = "email"
        const val ERROR_TYPE_CPC = "cpc"
        const val ERROR_TYPE_WHATSAPP_PHONE = "whatsapp_phone"
    }

    /**
     * Returns null unless result is a map. A list value becomes its items joined with newlines, so
     * ["a","b"] gives "a\nb". A nested map gives its first value, and any other value gives its
     * toString.
     */
    fun getErrors(): Map<String, String>? {
        return (result as? Map<String, *>)?.entries?.associate {
            Pair(
                it.key,
                ((it.value as? List<*>)?.joinToString("\n")) ?: (it.value as? Map<*, *>)?.values?.firstOrNull() as String?
                ?: it.value.toString()
            )
        }
    }
}
