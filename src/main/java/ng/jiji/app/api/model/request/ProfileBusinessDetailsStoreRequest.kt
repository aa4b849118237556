/*
 * Store details for a business profile; every field is mutable, so one instance can be filled in
 * step by step.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * name defaults to an empty string, and workingDays is a Set, so repeated days collapse into one
 * entry.
 */
data class ProfileBusinessDetailsStoreRequest(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("region_id") var regionId: Int? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("tips") var tips: String? = null,
    @SerializedName("working_time") var workingTime: List<String>? = null,
    @SerializedName("working_days") var workingDays: Set<Int>? = null,
    @SerializedName("company_description") var companyDescription: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("website_link") var websiteLink: String? = null
)
