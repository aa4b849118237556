/*
 * Request body that nests one phone string inside a settings object; it can be built from the bare
 * phone.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ProfilePhoneRequest(
    @SerializedName("settings") val settings: Settings
) {

    constructor(phone: String): this(Settings(phone))

    data class Settings(
        @SerializedName("phone") val phone: String
    )

}
