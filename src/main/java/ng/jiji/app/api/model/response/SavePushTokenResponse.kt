/*
 * Holds a push token save reply; isSuccess is true only when result is exactly "success", so a
 * null result gives false.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SavePushTokenResponse(
    @SerializedName("result") val result: String?
) {

    val isSuccess: Boolean get() = "success" == result

}
