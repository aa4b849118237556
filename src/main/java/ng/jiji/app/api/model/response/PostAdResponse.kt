package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Package

/**
 * Структура ответа сервера на публикацию / редактирование объявления
 *
 * @property status Общий статус публикации
 * @property result Результат публикции для разбора ошибок
 * @property canPostFreeAd Признак возможности публикации бесплатного объявления
 * @property isUserRequired Признак необходимости авторизации для создания объявления
 * @property canPostWith Способы оплаты средств для публикации объявления
 * @property emailConfirmed Подтвёрждён ли адрес корпоративной электронной почты
 * @property packages Перечень пакетов услуг, доступных пользователю
 * @property imageErrors Список фотографий, которые не удалось загрузить, вместе с причинами
 * @property phoneToConfirm Номер телефона, требующий подтверждения
 */
class PostAdResponse(
        @SerializedName("can_post_free_ad") val canPostFreeAd: Boolean? = true,
        @SerializedName("can_post_with") val canPostWith: List<String>,
        @SerializedName("messages") val messages: HashMap<String, String>,
        @SerializedName("packages") val packages: Map<String, Package>?,
        @SerializedName("use_top") val useTop: Boolean,
        @SerializedName("request_user_phone") val requestUserPhone: Boolean? = false,
        @SerializedName("email_confirmed") val emailConfirmed: Boolean? = true,
        @SerializedName("phone_to_confirm") val phoneToConfirm: String?,
        @SerializedName("image_errors") val imageErrors: Map<Long, List<String>>?,
        @SerializedName("result") val result: Any?,
        @SerializedName("show_delivery_popup") var showDeliveryPopup: Boolean?
) : BaseResponse() {

    /**
     * Ошибки, возникшие при публикции / редактировании объявления
     */
    val errors: Map<String, Any>
        get() = if (status != "ok") {
            (result as? Map<String, Any>) ?: mapOf()
        } else {
            // A successful status always yields an empty error map, even if result holds a map.
            mapOf()
        }

    /**
     * Нужно ли авторизоваться пользователю для публикации объявления
     */
    val isUserRequired: Boolean
        get() = errors.containsKey(ERROR_USER_REQUIRED)

    /**
     * Найти пакет услуг по его идентификатору
     */
    fun findPackage(packageId: String): Package? {
        // Searches by the package's id field rather than by the map key, so a key and an id that
        // differ still match by id; returns null when packages is null.
        return packages?.values?.find { it.id == packageId }
    }

    /**
     * ERROR_USER_REQUIRED is a key inside the errors map, not a status value; TITLES_H1 and
     * TITLES_DESCRIPTION are not used by this class.
     */
    companion object {
        /**
         * Ошибки авторизации
         */
        const val ERROR_USER_REQUIRED = "user_id"

        /**
         * Шаблоны заголовков
         */
        const val TITLES_H1 = "titles_h1"

        /**
         * Шаблоны тегов
         */
        const val TITLES_DESCRIPTION = "titles_description"
    }

}
