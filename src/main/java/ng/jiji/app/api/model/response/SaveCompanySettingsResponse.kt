package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class SaveCompanySettingsResponse(@SerializedName("result") val result: Any?) : BaseResponse() {

    /**
     * A plain string result means success, and a map result means field errors.
     */
    fun getSuccessMessage() = result as? String

    // Reduces each field's error (list, nested map or plain value) to a single message
    @Suppress("UNCHECKED_CAST")
    fun getErrors(): Map<String, String>? = (result as? Map<String, Any?>)?.mapValues { (it.value as? List<*>)?.joinToString("\n") ?: (it.value as? Map<*, *>)?.values?.firstOrNull() as String? ?: it.value.toString() }

}
