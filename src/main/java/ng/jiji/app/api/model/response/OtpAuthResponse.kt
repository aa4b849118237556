package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа при попытке авторизации через код из СМС
 *
 * @property result Результат авторизации (либо статус, либо код ошибки)
 * @property errors Информация об ошибках
 */
data class OtpAuthResponse(
        @SerializedName("result") val result: String?,
        @SerializedName("errors") val errors: Map<String, String>?
) {

    /**
     * Only this exact lowercase value means success; any other result string, or null, is treated
     * as the outcome or code of an error.
     */
    companion object {
        /**
         * Флаг успешного прохождения авторизации
         */
        const val RESULT_OK = "ok"
    }

}
