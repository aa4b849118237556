/*
 * Reply to publishing an advert: packages keyed by name, message strings, an optional phone to
 * confirm and a use_top flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Package

/**
 * packagesOrder is filled from either can_post_with or can_renew_with, so both reply shapes share
 * the one field.
 */
class AdvertPublishResponse(
        @SerializedName("use_top")
        val useTop: Boolean? = false,

        @SerializedName(value = "can_post_with", alternate = ["can_renew_with"])
        val packagesOrder: List<String>? = null,

        @SerializedName("packages")
        val packages: Map<String, Package>?,

        @SerializedName("messages")
        val messages: Map<String, String>?,

        @SerializedName("phone_to_confirm")
        val phoneToConfirm: String?
) : BaseResponse()
