package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера на запрос списка руководств в процессе публикации объявлений
 *
 * @property result Перечень руководств
 */
data class PostAdGuidesResponse(
    @SerializedName("result") var result: List<Guide>? = null
) : BaseResponse()
