/*
 * Holds a company profile's settings as Gson reads them from JSON, matching each @SerializedName
 * key to one property. Every property is nullable, so a key missing from the response arrives as
 * null and callers must check it first. CompanyLocation nests the coordinates, and the companion
 * holds status strings for comparison.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their keys, such as deliveryAvailable for delivery_region and
 * deliveryOption for delivery_region_int. Renaming a property leaves parsing unchanged, while
 * editing a key string breaks it.
 */
data class ProfileCompanySettingsResponse(

    @SerializedName("name")
    val name: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("company_description")
    val description: String?,

    @SerializedName("company_location")
    val location: CompanyLocation?,

    @SerializedName("company_region_id")
    val regionId: Int?,

    @SerializedName("company_status")
    val companyStatus: String?,

    @SerializedName("domain_status")
    val domainStatus: String?,

    @SerializedName("company_site")
    val site: String?,

    @SerializedName("working_days")
    val workingDays: List<Boolean>?,

    @SerializedName("working_time")
    val workingTime: List<String>?,

    @SerializedName("delivery_region")
    val deliveryAvailable: Boolean?,

    @SerializedName("delivery_region_int")
    val deliveryOption: Int?,

    @SerializedName("delivery_fee")
    val deliveryFee: String?,

    @SerializedName("delivery_estimation")
    val deliveryEstimation: Long?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("address_moderation_status")
    val addressModerationStatus: String?,

    @SerializedName("show_address")
    val showAddress: Boolean?,

    @SerializedName("website_link")
    val websiteLink: String?,

    //url
    @SerializedName("pin_number")
    val pinNumberDocUrl: String?,

    //url
    @SerializedName("registration_number")
    val regNumberDocUrl: String?,
) {

    /**
     * The two coordinates are nullable on their own, so one can arrive without the other.
     */
    data class CompanyLocation(

        @SerializedName("latitude")
        val latitude: Double?,

        @SerializedName("longitude")
        val longitude: Double?,
    )

    /**
     * Status properties stay raw Strings, so a value not listed here still parses and just matches
     * none of these constants.
     */
    companion object {

        const val STATUS_CHECKING = "checking"

        const val STATUS_ACTIVE = "active"

        const val STATUS_REVIEWING = "reviewing"

        const val STATUS_APPROVED = "approved"

        const val STATUS_DECLINED = "declined"
    }
}
