/*
 * Request body that applies one status string to every listed room id.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class ChangeRoomsStatusRequest(

    @SerializedName("status")
    val status: String,

    @SerializedName("room_ids")
    val roomIds: List<Long>

)
