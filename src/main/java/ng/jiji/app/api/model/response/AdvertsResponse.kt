/*
 * Holds one page of adverts parsed from JSON, with an optional total count.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AdvertsResponse(
		@SerializedName("found")
        val found: Int?,
		@SerializedName("results")
        val adverts: List<AdvertResponse.Advert>)
