package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа сервера на запрос выставления счёта на активацию премиального сервиса на объявление
 *
 * @property searchId Поисковой идентификатор выставленного счёта
 */
class PremiumServiceInvoiceResponse(
        @SerializedName("search_id") val searchId: Long
) : BaseResponse()
