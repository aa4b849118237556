/*
 * Lists the chat suggestions found under the results key, on top of BaseResponse.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ChatSuggestionsResponse(
        @SerializedName("results")
        val suggestions: List<ChatSuggest>? = null
) : BaseResponse()
