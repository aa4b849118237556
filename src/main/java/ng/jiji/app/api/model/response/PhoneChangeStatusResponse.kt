package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа сервера на запрос статуса изменения номера телефона
 *
 * @property status Статус обработки запроса
 * @property confirmationType Метод подтверждения заявки
 * @property errorMessage Сообщение об ошибке
 * @property phone Номер телефона, поданный на смену при создании заявки
 */
class PhoneChangeStatusResponse(
        @SerializedName("status") val status: String,
        @SerializedName("confirmation_type") val confirmationType: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("error_message") val errorMessage: String?
) {

    /**
     * Status strings compared against the non-null status field; an unknown value from the server
     * matches none of them, so callers need a fallback branch.
     */
    companion object {

        /**
         * Запрос на смену номера обрабатывается
         */
        const val STATUS_PENDING = "pending"

        /**
         * Номер подтверждён и заменён
         */
        const val STATUS_CONFIRMED = "confirmed"

        /**
         * Замена номера завершилась неудачей
         */
        const val STATUS_FAILED = "failed"

        /**
         * Пользователь или телефон заблокирован
         */
        const val STATUS_BLOCKED = "blocked"
    }

}
