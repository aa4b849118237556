package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа сервера на запрос истории цены
 *
 * @property data Перечень значений цены
 */
class PriceHistoryResponse(
        @SerializedName("data") val data: List<Price>
) : BaseResponse() {

    /**
     * Значение цены с указанием даты
     *
     * @property date Метка времени
     * @property value Цена
     * @property label Метка (отображается только для первого и последнего значений)
     * @property discount Скидка
     */
    data class Price(
            @SerializedName("date") val date: String,
            @SerializedName("value") val value: Long,
            @SerializedName("label") val label: String,
            @SerializedName("discount") var discount: Int? = null
    )

}
