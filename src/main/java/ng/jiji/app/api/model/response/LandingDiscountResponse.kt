/*
 * Gson fills this advert list from whichever of results, adverts or result appears.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class LandingDiscountResponse(
    @SerializedName(value = "results", alternate = ["adverts", "result"])
    val adverts: List<SearchAdsResponse.Advert>?
) : BaseResponse()
