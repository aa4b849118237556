/*
 * Request body that wraps optional profile fields in a settings object under the JSON key
 * settings. It can be built either from a ready Settings or through the flat secondary
 * constructor, which takes named arguments and forwards every value into a new Settings.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ProfileSettingsRequest(
    @SerializedName("settings") val settings: Settings
) {

    /**
     * Every field defaults to null. The fields from regionId through lastName are var and can be
     * reassigned after construction, while the others stay fixed.
     */
    data class Settings(
        @SerializedName("web_site_url")
        val webSiteUrl: String? = null,

        @SerializedName("feedback_enabled")
        val feedbackEnabled: Boolean? = null,

        @SerializedName("whatsapp_phone")
        val whatsappPhone: String? = null,

        @SerializedName("whatsapp_enabled")
        val whatsappEnabled: Boolean? = null,

        @SerializedName("adult_confirmed")
        val adultConfirmed: Boolean? = null,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("region_id")
        var regionId: Int? = null,

        @SerializedName("birthday")
        var birthday: String? = null,

        @SerializedName("sex")
        var sex: Int? = null,

        @SerializedName("first_name")
        var firstName: String? = null,

        @SerializedName("last_name")
        var lastName: String? = null,

        @SerializedName("chat_enabled")
        val chatEnabled: Boolean? = null
    )


    /**
     * Values reach Settings by position, so this parameter list must keep exactly the order of
     * Settings; swapping two same-typed entries such as webSiteUrl and whatsappPhone would still
     * compile but send each value under the other key.
     */
    constructor(
        webSiteUrl: String? = null,
        feedbackEnabled: Boolean? = null,
        whatsappPhone: String? = null,
        whatsappEnabled: Boolean? = null,
        adultConfirmed: Boolean? = null,
        email: String? = null,
        regionId: Int? = null,
        birthday: String? = null,
        sex: Int? = null,
        firstName: String? = null,
        lastName: String? = null,
        chatEnabled: Boolean? = null) : this(
        Settings(
            webSiteUrl, feedbackEnabled, whatsappPhone, whatsappEnabled, adultConfirmed, email,
            regionId, birthday, sex, firstName, lastName, chatEnabled))
}
