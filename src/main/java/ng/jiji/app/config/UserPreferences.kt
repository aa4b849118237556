/*
 * Holds per-user values in the user_preferences file, and when it is first built it pulls older
 * user data into that file. The Hilt singleton publishes itself through the companion instance and
 * then runs two migrations. One reads the default shared preferences and is guarded by
 * user_region; the other reads the categories file and is guarded by user_last_category_ids. Each
 * migration copies values with the inherited store methods and removes its guard key so it does
 * not repeat.
 */
package ng.jiji.app.config

import android.content.Context
import android.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserPreferences @Inject constructor(@ApplicationContext appContext: Context
) : Preferences(appContext, USER_PREFERENCES) {
    
    init {
        // Assigned first, as in AppPreferences, so static callers can reach this object. Reading
        // instance before any construction throws UninitializedPropertyAccessException.
        instance = this

        // Migrating from old default prefs
        val oldUserSettingsPrefs = PreferenceManager.getDefaultSharedPreferences(appContext)
        // user_region is the guard and the only key removed afterwards. The other old entries stay
        // in the default preferences, but this block does not run again.
        if ( oldUserSettingsPrefs.contains("user_region") ) {

            // Fallback values such as 0 and manual apply only to keys other than the guard, which
            // is known to be present.
            val userRegion = oldUserSettingsPrefs.getInt("user_region", 0)
            val regionDefinitionMethod = oldUserSettingsPrefs.getString("region_definition_method", "manual")
            val unreadMessagesCount = oldUserSettingsPrefs.getInt("unread_messages_count", 0)
            val userProfile = oldUserSettingsPrefs.getString("profile", null)
            val userCookies = oldUserSettingsPrefs.getString("cookies", null)
            val isAgent = oldUserSettingsPrefs.getBoolean("is_agent", false)
            val isAgentCarDealer = oldUserSettingsPrefs.getBoolean("is_agent_car_dealer", false)
            val isAgentProperty = oldUserSettingsPrefs.getBoolean("is_agent_property", false)
            val lastFollowedAdsSince = oldUserSettingsPrefs.getLong("last_followed_ads_since", 0L)
            val lastFollowSince = oldUserSettingsPrefs.getLong("last_follow_since", 0L)

            // The old integer region moves under the new key user_region_id. A null profile passed
            // to storeString makes putString remove user_profile, as SharedPreferences.Editor
            // documents.
            storeInteger(PREF_USER_REGION_ID, userRegion)
            storeString(PREF_USER_REGION_DEFINITION_METHOD, regionDefinitionMethod)
            storeString(PREF_USER_REGION_DEFINITION_METHOD, regionDefinitionMethod)
            storeInteger(PREF_CHAT_UNREAD_MESSAGES_COUNT, unreadMessagesCount)
            storeString(PREF_USER_PROFILE, userProfile)
            storeBoolean(PREF_IS_AGENT, isAgent)
            storeBoolean(PREF_IS_AGENT_CAR_DEALER, isAgentCarDealer)
            storeBoolean(PREF_IS_AGENT_PROPERTY, isAgentProperty)
            storeLong(PREF_LAST_FOLLOWED_ADS_SINCE, lastFollowedAdsSince)
            storeLong(PREF_LAST_FOLLOW_SINCE, lastFollowSince)

            oldUserSettingsPrefs.edit().remove("user_region").apply()
        }

        // Moving from old categories prefs
        val oldAdvertPrefs = appContext.getSharedPreferences("categories", Context.MODE_PRIVATE)
        // Read before the check but stored only when the key exists, so a null result never
        // reaches storeString.
        val lastCatIds = oldAdvertPrefs.getString("user_last_category_ids", null)
        if (oldAdvertPrefs.contains("user_last_category_ids")) {
            storeString(PREF_LAST_CATEGORY_IDS, lastCatIds)
            oldAdvertPrefs.edit().remove("user_last_category_ids").apply()
        }
    }

    companion object {

        /**
         * File name handed to Preferences; the keys below are entries in that file.
         */
        const val USER_PREFERENCES = "user_preferences"

        const val PREF_AUCTION_ENABLED = "auction_enabled"
        const val PREF_USER_REGION_ID = "user_region_id"
        const val PREF_USER_REGION_DEFINITION_METHOD = "user_region_definition_method"
        const val PREF_AUCTION_SEARCHES = "auction_searches"
        const val PREF_IS_AGENT = "is_agent"
        const val PREF_IS_AGENT_CAR_DEALER = "is_agent_car_dealer"
        const val PREF_IS_AGENT_PROPERTY = "is_agent_property"
        const val PREF_IS_ADULT = "is_adult"
        const val PREF_USER_PROFILE = "user_profile"

        /**
         * This option determines if user can send requests for help.
         */
        const val PREF_CAN_REQUEST_HELP = "can_request_help"

        const val PREF_SAVED_COUNT = "saved_count"
        const val PREF_MULTIPLE_PHONE_PACKAGES = "multiple_phone_packages"
        const val PREF_USER_GUID = "user_guid"
        const val PREF_LAST_SEEN_MESSAGE_ID = "last_seen_message_id"
        const val PREF_COMPANY_SETTINGS = "company_settings"
        const val PREF_UNFINISHED_KYC_JOB_ID = "unfinished_kyc_job_id"
        const val PREF_LAST_ADS_INFO = "last_ads_info"
        const val PREF_LAST_PROFILE_INFO = "last_profile_info"
        const val PREF_LAST_SEARCHES = "last_searches"
        const val PREF_LAST_GENERATED_CHAT_MESSAGE = "last_generated_chat_message"
        const val PREF_SHOW_AUCTION_RIPPLE = "show_auction_ripple"
        const val PREF_PROFILE_ALERTS = "profile_alerts"
        const val PREF_CHAT_UNREAD_MESSAGES_COUNT = "chat_unread_messages_count"
        const val PREF_ENTER_CODE_END_TIME = "enter_code_end_time"
        const val PREF_SHOW_SCREENSHOT_WARNING_TIMES = "show_screenshot_warning_times"
        const val PREF_SHOW_AUCTION_HOW_TO_BUY_DIALOG = "show_auction_how_to_buy_dialog"
        const val PREF_SHOW_AUCTION_HOW_TO_BUY_BUTTON_TIMES = "show_auction_how_to_buy_button_times"
        const val PREF_LAST_CATEGORY_IDS = "last_category_ids"
        const val PREF_BEGUN_ADVERT = "begun_advert"
        const val PREF_SEARCH_SUGGESTIONS = "search_suggestions"
        const val PREF_LAST_FOLLOWED_ADS_SINCE = "last_followed_ads_since"
        const val PREF_LAST_FOLLOW_SINCE = "last_follow_since"

        @Volatile lateinit var instance: UserPreferences
    }
}
