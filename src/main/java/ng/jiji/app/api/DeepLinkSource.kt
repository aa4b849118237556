/*
 * Lists the origins a deep link can have. Each origin carries a lowercase key string.
 */
package ng.jiji.app.api

/**
 * The key strings are the stored or sent values, so changing one breaks matching against values
 * already recorded under the old key.
 */
enum class DeepLinkSource(val key: String) {
    INSTALL("install"),
    EXTERNAL("external"),
    EXTERNAL_O("external_o"),
    IN_APP_PAGE("in_app_page"),
    IN_APP_BANNER("in_app_banner"),
    PUSH("push"),
    NOTIFICATION("notification"),
    VALUATION("valuation"),
    AD_FOLLOWER_CHAT("ad_follower_chat"),
    PROFILE_ALERT("profile_alert"),
    TOP_SEARCHES("top_searches"),
    AUTOCOMPLETE("autocomplete"),
    PERSONAL_RECOMMENDATION("personal_recommendation"),
    CATEGORY_BANNER("category_banner"),
    REDIRECT("redirect"),
    CHAT_MESSAGE("chat_message"),
    ONELINK("onelink"),
    NOTICE_BANNER("notice_banner")
}
