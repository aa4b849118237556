/*
 * Gson model wrapping one nullable banner taken from the banner key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class NoticeBannerResponse(
    @SerializedName("banner") val banner: NoticeBannersResponse.Banner?
) : BaseResponse()
