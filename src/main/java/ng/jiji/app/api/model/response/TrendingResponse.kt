/*
 * Gson model for one page of trending adverts; nextUrl and the adverts list may each be null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class TrendingResponse(
    @SerializedName("next_url")
    val nextUrl: String?,
    @SerializedName("results")
    val adverts: List<SearchAdsResponse.Advert>?
)
