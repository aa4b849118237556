/*
 * Wraps the results key as a nullable list of search-response adverts.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SimilarResponse(
    @SerializedName("results")
    val adverts: List<SearchAdsResponse.Advert>?
) : BaseResponse()
