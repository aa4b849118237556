/*
 * Holds chat search results from the "results" key and an optional URL from the "next_url" key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SearchChatsResponse(
	@SerializedName("results") val chats: List<ChatsResponse.Chat>,
	@SerializedName("next_url") val nextUrl: String?
) : BaseResponse()
