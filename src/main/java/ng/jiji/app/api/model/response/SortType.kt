package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * A sort order the auction list offers: the value sent back and its title.
 */
data class SortType(
    @SerializedName("value")
    val value: String,
    @SerializedName("name")
    val name: String
)
