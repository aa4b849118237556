/*
 * Holds only the nullable search_id. Unlike most replies here, it does not extend BaseResponse.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class SubscribeToSearchResultsResponse(
    @SerializedName("search_id")
    val searchId: Int?
)
