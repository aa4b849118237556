/*
 * Gson model with an Info block holding found, ads_per_page and a nullable title, plus nullable
 * adverts taken from results.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class LandingResponse(
    @SerializedName("info") val info: Info,
    @SerializedName("results") val adverts: List<SearchAdsResponse.Advert>?
) : BaseResponse() {

    class Info(
        @SerializedName("found") val found: Int,
        @SerializedName("ads_per_page") val adsPerPage: Int,
        @SerializedName("title") val title: String?
    )
}
