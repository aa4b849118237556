package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа сервера со статусом оплаты
 *
 * @property status Статус оплаты (запрос либо ещё обрабатывается, либо успешно выполнен, либо завершился ошибкой)
 */
data class PaymentStatusResponse(
        @SerializedName("status") val status: String?
) {
    /**
     * The server sends these exact strings in status; a null status matches none of them and must
     * be handled separately.
     */
    companion object {
        /**
         * Статус "всё ещё ожидание результата обработки платежа"
         */
        const val STATUS_WAITING = "waiting"

        /**
         * Платёж был успешно обработан
         */
        const val STATUS_SUCCESS = "success"

        /**
         * Не удалось обработать платёж
         */
        const val STATUS_ERROR = "error"
    }
}
