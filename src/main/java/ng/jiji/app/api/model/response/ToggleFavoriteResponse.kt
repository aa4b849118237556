/*
 * Carries an advert's favorite count after a toggle as a non-null Int.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ToggleFavoriteResponse(
    @SerializedName("ad_fav_count")
    val adFavCount: Int
) : BaseResponse()
