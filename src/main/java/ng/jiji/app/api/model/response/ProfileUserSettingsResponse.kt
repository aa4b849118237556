/*
 * Gson model that holds only the optional profile read from the settings key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.model.Profile

data class ProfileUserSettingsResponse(
    @SerializedName("settings")
    val profile: Profile?
)
