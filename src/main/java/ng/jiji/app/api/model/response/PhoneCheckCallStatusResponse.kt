package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структур ответа сервера на запрос процесса верификации номера телефона при помощи звонка
 *
 * @property action Действие в процессе верефикации номера телефона
 * @property limitReached Признак исчерпания попыток потдверждения номера за последние сутки
 */
class PhoneCheckCallStatusResponse(
        @SerializedName("action") val action: String,
        @SerializedName("limit_reached") val limitReached: Boolean
) : BaseResponse() {

    /**
     * Values of action; failed can also coincide with limitReached being true, which means no more
     * attempts are allowed for now.
     */
    companion object {
        /**
         * Звонок для подтверждения номера телефона выполняется
         */
        const val ACTION_IN_PROGRESS = "in_progress"

        /**
         * Звонок успешно завершён и номер телефона подтверждён
         */
        const val ACTION_FINISHED = "finished"

        /**
         * Звонок завершился неудачей
         */
        const val ACTION_FAILED = "failed"
    }

}
