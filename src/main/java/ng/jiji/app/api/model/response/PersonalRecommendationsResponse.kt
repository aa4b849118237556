package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Структура ответа сервера на запрос получения персональных рекомендаций
 *
 * @property recommendations Список рекомендаций
 * @property hasMore Признак наличия ещё рекомендаций в наличии
 */
data class PersonalRecommendationsResponse(
    @SerializedName("pages") val recommendations: List<PersonalRecommendation>? = null,
    @SerializedName("hasMore") val hasMore: Boolean
) : BaseResponse() {

    /**
     * The list comes from the "pages" key, and label maps to title; renaming a Kotlin property
     * doesn't change the JSON key it reads.
     */
    data class PersonalRecommendation(
        @SerializedName("url") val url: String,
        @SerializedName("img_url") val imgUrl: String,
        @SerializedName("label") val title: String
    )
}
