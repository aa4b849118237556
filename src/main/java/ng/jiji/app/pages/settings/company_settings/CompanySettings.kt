/*
 * Holds a company profile's editable settings. Every property is nullable and defaults to null, so
 * a partly filled instance can be built, and a mutable map keeps field errors keyed by String.
 */
package ng.jiji.app.pages.settings.company_settings

import ng.jiji.app.api.model.response.ProfileCompanySettingsResponse
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.bl_entities.fields.HoursMinutes

/**
 * Because errors is a constructor property, copy() gives the new instance this same map object
 * unless a different one is passed in.
 */
data class CompanySettings(
    var name: String? = null,
    var slug: String? = null,
    var description: String? = null,
    var location: ProfileCompanySettingsResponse.CompanyLocation? = null,
    var regionId: Int? = null,
    var companyStatus: String? = null,
    var domainStatus: String? = null,
    var site: String? = null,
    var workingDays: List<Boolean>? = null,
    var workingStartTime: HoursMinutes? = null,
    var workingEndTime: HoursMinutes? = null,
    var deliveryAvailable: Boolean? = null,
    var deliveryOption: Int? = null,
    var deliveryFee: Long? = null,
    var deliveryEstimation: Long? = null,
    var address: String? = null,
    var addressModerationStatus: String? = null,
    var showAddress: Boolean? = null,
    var websiteLink: String? = null,
    var pinNumberDocUrl: String? = null,
    var regNumberDocUrl: String? = null,
    var canEditWebsite: Boolean? = null,
    var websiteModerationStatus: String? = null,
    val errors: MutableMap<String, FieldError> = mutableMapOf()
) {
    /**
     * This is declared in the class body, so equals, hashCode and toString ignore it, and a copy
     * starts with false.
     */
    var nameUpdated: Boolean = false
}
