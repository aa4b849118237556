/*
 * Lists the company settings fields, and each one carries a fixed string id.
 */
package ng.jiji.app.pages.settings.company_settings

/**
 * The ids differ from the constant names, so valueOf("name") throws while valueOf("COMPANY_NAME")
 * works.
 */
enum class CompanySettingsField(val id: String) {
    COMPANY_NAME("name"),
    COMPANY_SLUG("slug"),
    COMPANY_ABOUT("company_description"),
    WORKING_DAYS("working_days"),
    WORKING_TIME("working_time"),
    DELIVERY_OPTION("delivery_region_int"),
    DELIVERY_FEE("delivery_fee"),
    DELIVERY_ESTIMATE("delivery_estimation"),
    COMPANY_ADDRESS("address"),
    SHOW_ADDRESS("show_address"),
    WEBSITE_LINK("website_link")
}
