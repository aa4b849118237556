package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Parameters used to save edited company info
 */
data class SaveCompanySettingsRequest(

    @SerializedName("settings") val settings: Settings

) {
    /**
     * Every field defaults to null so only edited values are set. Gson skips null fields unless
     * serializeNulls is enabled, so untouched settings are left out of the JSON. The delivery
     * option is sent under "delivery_region_int".
     */
    data class Settings(
        @SerializedName("name") val name: String? = null,
        @SerializedName("slug") val slug: String? = null,
        // optional info: profile description
        @SerializedName("company_description") val description: String? = null,
        // optional info: company location
        @SerializedName("company_region_id") val regionId: Int? = null,
        // optional info: working days schedule
        @SerializedName("working_days") val workingDays: List<Boolean>? = null,
        // optional info: working hours per day
        @SerializedName("working_time") val workingTime: List<String>? = null,
        // optional info: delivery conditions
        @SerializedName("delivery_region_int") val deliveryOption: Int? = null,
        @SerializedName("delivery_fee") val deliveryFee: String? = null,
        @SerializedName("delivery_estimation") val deliveryEstimation: Long? = null,
        // optional info: office/store/warehouse address
        @SerializedName("address") val address: String? = null,
        @SerializedName("show_address") val showAddress: Boolean? = null,
        // optional info: company website
        @SerializedName("website_link") val websiteLink: String? = null
    ) {
        /**
         * Helper constructor: set company location as the only setting
         */
        constructor(regionId: Int): this(null, regionId = regionId)
    }
}
