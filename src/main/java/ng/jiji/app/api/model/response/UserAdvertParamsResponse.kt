/*
 * Gson model nesting last_category_ids inside a "result" object; result is non-null in Kotlin, yet
 * Gson leaves it null if the key is absent.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class UserAdvertParamsResponse(
    @SerializedName("result")
    val result: Result
) : BaseResponse() {

    class Result(

        @SerializedName("last_category_ids")
        val lastCategoryIds: List<Int>

    )
}
