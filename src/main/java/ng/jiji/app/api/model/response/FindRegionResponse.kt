/*
 * Carries the region id read from "region_id", which is null when the key is absent or JSON null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FindRegionResponse(
    @SerializedName("region_id")
    val regionId: Int?,
)
