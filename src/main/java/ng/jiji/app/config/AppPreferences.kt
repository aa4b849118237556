/*
 * Holds the app-wide key/value store in the app_preferences file, and when it is constructed it
 * moves values left in older storage files into that store. The Hilt singleton first publishes
 * itself through the companion instance and then runs four independent migrations. Each migration
 * checks one old file for a guard key and copies the values it needs through the inherited store
 * methods. It then deletes the guard key so the same copy does not run again. The companion keys
 * name the entries of this file and are shared with callers such as PrefsMigration.
 */
package ng.jiji.app.config

import android.content.Context
import android.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPreferences @Inject constructor(@ApplicationContext appContext: Context) :
    Preferences(appContext, APP_PREFERENCES
) {

    init {
        // Set before the migrations so that code reading AppPreferences.instance finds this object
        // once it exists. Because the property is lateinit, reading instance before any
        // construction throws UninitializedPropertyAccessException.
        instance = this

        // Migrating from old hints.xml prefs

        val oldHintsPrefs = appContext.getSharedPreferences("hints", Context.MODE_PRIVATE)
        // device_type is the guard for the hints migration and is removed at the end of this
        // block, so the migration runs once even though the hint flags stay behind in hints.
        if (oldHintsPrefs.contains("device_type")) {
            // The fallback 2 is never used, because the guard has just proved that device_type
            // exists. user_type has no such check, so it falls back to 3 when it is missing.
            val deviceType = oldHintsPrefs.getInt("device_type", 2)
            val userType = oldHintsPrefs.getInt("user_type", 3)

            // Each old flag reads false when it is absent. The lines below store the inverted
            // value under a show_hint_ key.
            val homeSearch = oldHintsPrefs.getBoolean("HOME_SEARCH", false)
            val homeCarsAuction = oldHintsPrefs.getBoolean("HOME_CARS_AUCTION", false)
            val listSaveSearch = oldHintsPrefs.getBoolean("LIST_SAVE_SEARCH", false)
            val listFilters = oldHintsPrefs.getBoolean("LIST_FILTERS", false)
            val listSortOrder = oldHintsPrefs.getBoolean("LIST_SORT_ORDER", false)
            val listSortTime = oldHintsPrefs.getBoolean("LIST_SORT_TIME", false)
            val listSearch = oldHintsPrefs.getBoolean("LIST_SEARCH", false)
            val listInspection = oldHintsPrefs.getBoolean("LIST_INSPECTION", false)
            val listAuctionNotifyMe = oldHintsPrefs.getBoolean("LIST_AUCTION_NOTIFY_ME", false)
            val advertMakeOffer = oldHintsPrefs.getBoolean("ADVERT_MAKE_OFFER", false)
            val advertShowPhone = oldHintsPrefs.getBoolean("ADVERT_SHOW_PHONE", false)
            val advertApply = oldHintsPrefs.getBoolean("ADVERT_APPLY", false)
            val advertChat = oldHintsPrefs.getBoolean("ADVERT_CHAT", false)
            val advertFav = oldHintsPrefs.getBoolean("ADVERT_FAV", false)
            val tabPostAd = oldHintsPrefs.getBoolean("TAB_POST_AD", false)
            val tabMessages = oldHintsPrefs.getBoolean("TAB_MESSAGES", false)
            val tabFav = oldHintsPrefs.getBoolean("TAB_FAV", false)
            val profileTopAd = oldHintsPrefs.getBoolean("PROFILE_TOP_AD", false)
            val profileRenewAd = oldHintsPrefs.getBoolean("PROFILE_RENEW_AD", false)
            val chatStickers = oldHintsPrefs.getBoolean("CHAT_STICKERS", false)
            val chatCall = oldHintsPrefs.getBoolean("CHAT_CALL", false)
            val chatAttach = oldHintsPrefs.getBoolean("CHAT_ATTACH", false)
            val chatAudio = oldHintsPrefs.getBoolean("CHAT_AUDIO", false)

            // New values are written before the guard keys are removed, so the guard disappears
            // only after every copy has been queued. Each store call applies its own separate
            // edit.
            storeInteger(PREF_DEVICE_TYPE, deviceType)
            storeInteger(PREF_USER_TYPE, userType)

            // Inversion example: HOME_SEARCH stored as true gives show_hint_home_search false,
            // while a missing HOME_SEARCH reads false and gives true.
            storeBoolean("show_hint_home_search", !homeSearch)
            storeBoolean("show_hint_home_cars_auction", !homeCarsAuction)
            storeBoolean("show_hint_list_save_search", !listSaveSearch)
            storeBoolean("show_hint_list_filters", !listFilters)
            storeBoolean("show_hint_list_sort_order", !listSortOrder)
            storeBoolean("show_hint_list_sort_time", !listSortTime)
            storeBoolean("show_hint_list_search", !listSearch)
            storeBoolean("show_hint_list_inspection", !listInspection)
            storeBoolean("show_hint_list_auction_notify_me", !listAuctionNotifyMe)
            storeBoolean("show_hint_advert_make_offer", !advertMakeOffer)
            storeBoolean("show_hint_advert_show_phone", !advertShowPhone)
            storeBoolean("show_hint_advert_apply", !advertApply)
            storeBoolean("show_hint_advert_chat", !advertChat)
            storeBoolean("show_hint_advert_fav", !advertFav)
            storeBoolean("show_hint_tab_post_ad", !tabPostAd)
            storeBoolean("show_hint_tab_messages", !tabMessages)
            storeBoolean("show_hint_tab_fav", !tabFav)
            storeBoolean("show_hint_my_ads_top_ad", !profileTopAd)
            storeBoolean("show_hint_my_ads_renew_ad", !profileRenewAd)
            storeBoolean("show_hint_chat_stickers", !chatStickers)
            storeBoolean("show_hint_chat_call", !chatCall)
            storeBoolean("show_hint_chat_attach", !chatAttach)
            storeBoolean("show_hint_chat_audio", !chatAudio)

            // Only the two type keys are deleted. The hint booleans remain in hints but are no
            // longer read, because the device_type guard is now gone.
            oldHintsPrefs.edit().remove("device_type").remove("user_type").apply()
        }

        // Migrating from old ids.xml prefs

        val oldIdsPrefs = appContext.getSharedPreferences("ids", Context.MODE_PRIVATE)
        // last_sdk_version is the guard for the ids file. A missing jiji_adid is copied as an
        // empty string.
        if (oldIdsPrefs.contains("last_sdk_version")) {
            val lastSdkVersion = oldIdsPrefs.getInt("last_sdk_version", 0)
            val jijiAdid = oldIdsPrefs.getString("jiji_adid", "")

            storeInteger(PREF_LAST_SDK_VERSION, lastSdkVersion)
            // PREF_PREF_ADID keeps the same key name, jiji_adid, in the new file.
            storeString(PREF_PREF_ADID, jijiAdid)

            // Only the guard key is deleted, so jiji_adid stays in the ids file.
            oldIdsPrefs.edit().remove("last_sdk_version").apply()
        }

        // Migrating from old shared default prefs

        val oldDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext)
        // cat_read_only guards this copy from the default shared preferences. UserPreferences
        // reads the same file using a different guard key.
        if (oldDefaultPrefs.contains("cat_read_only")) {
            val readOnlyCategoryIds = oldDefaultPrefs.getString("cat_read_only", null)
            val deviceDataSent = oldDefaultPrefs.getBoolean("analytics.device_data_sent", false)

            storeString(PREF_READ_ONLY_CATEGORY_IDS, readOnlyCategoryIds)
            // analytics.device_data_sent is copied together with the guard key, but it is not
            // itself removed from the old file.
            storeBoolean(PREF_USER_DEVICE_DATA_SENT, deviceDataSent)

            oldDefaultPrefs.edit().remove("cat_read_only").apply()
        }

        // Migrating from old auction_docs.xml prefs

        val oldAuctionDocsPrefs = appContext.getSharedPreferences("auction_docs", Context.MODE_PRIVATE)
        if (oldAuctionDocsPrefs.contains("intro_shown")) {
            val intro_shown = oldAuctionDocsPrefs.getBoolean("intro_shown", true)
            // Unlike the hint flags, intro_shown is copied unchanged, so a stored true stays true.
            // The default true is never used, because the guard has confirmed the key.
            storeBoolean(PREF_SHOW_AUCTION_INTRO, intro_shown)
            oldAuctionDocsPrefs.edit().remove("intro_shown").apply()
        }
    }

    companion object {
        /**
         * Name of the SharedPreferences file behind this class, passed to Preferences in the
         * constructor.
         */
        const val APP_PREFERENCES = "app_preferences"

        const val PREF_LAST_SDK_VERSION = "last_sdk_version"

        const val PREF_ADVERT_LIST_STYLE = "list_style"

        const val PREF_HOME_LIST_STYLE = "home_list_style"

        const val PREF_USER_LOGGED_IN_ONCE = "login_once"

        const val PREF_APP_LANGUAGE = "app_language"
        const val PREF_REMOTE_API_HOST = "remote_api_host"
        const val PREF_REMOTE_MAIN_HOST = "remote_main_host"
        const val PREF_CATEGORIES = "categories"
        const val PREF_CATEGORIES_LAST_LOAD_TIME = "pref_categories_last_load_time"
        const val PREF_CATEGORIES_LAST_UPDATE_TIME = "categories_last_update_time"
        const val PREF_REGIONS_LAST_UPDATE_TIME = "regions_last_update_time"
        const val PREF_ATTR_VALUES_PREFIX = "values_"
        const val PREF_CHECK_DEEPLINK = "check_deeplink"
        const val PREF_DARK_MODE = "dark_mode"
        /**
         * COUNTER_UNTIL_RATE and TRACKED_RATING are also the keys that PrefsMigration copies from
         * the default shared preferences into this file.
         */
        const val COUNTER_UNTIL_RATE = "app_launches_until_rate"
        const val DAY_COUNT_UNTIL_RATE = "day_count_launches_until_rate"
        const val TRACKED_RATING = "tracked_rating"
        const val LAST_RATE_ACTION_TIME = "last_rate_action_time"

        const val PREF_CATEGORIES_SEO = "categories_seo"
        const val PREF_GAMES = "games"
        const val PREF_HOME_RECOMMENDATIONS = "home_recommendations"
        const val PREF_LAST_DEMO_TIME = "last_demo_time"
        const val PREF_LAST_PREFS_VERSION = "last_prefs_version"
        const val PREF_LAST_VERSION_SHOW_APP_UPDATE = "last_version_show_app_update"

        const val PREF_SHOW_ONBOARDING = "show_onboarding"

        /**
         * These reuse the key names of the old hints file, and the init block copies their values
         * across.
         */
        const val PREF_DEVICE_TYPE = "device_type"
        const val PREF_USER_TYPE = "user_type"

        const val PREF_PREF_ADID = "jiji_adid"

        const val PREF_GOT_INSTALL_PARAMS = "got_install_params"
        const val PREF_SENT_INSTALL_PARAMS = "sent_install_params"
        const val PREF_RETRIEVED_INSTALL_PARAMS = "retrieved_install_params"
        const val PREF_USER_TRACKED_INSTALL = "user_tracked_install"

        const val PREF_KEYBOARD_HEIGHT_PORTRAIT = "keyboard_height_portrait"

        const val PREF_INSTALL_SOURCE = "install_source"
        const val PREF_PUSH_DISABLED_ALERT_DISMISS_TIME = "push_disabled_alert_dismiss_time"
        const val PREF_HOME_BANNERS = "home_banners"
        const val PREF_READ_ONLY_CATEGORY_IDS = "read_only_category_ids"
        const val PREF_USER_DEVICE_DATA_SENT = "user_device_data_sent"
        const val PREF_MIGRATED_TO_APP_PREFERENCES = "migrated_to_app_preferences"

        const val PREF_SHOW_AUCTION_INTRO = "show_auction_intro"
        const val PREF_SHOW_DARK_MODE_INFO = "show_dark_mode_info"

        @Volatile lateinit var instance: AppPreferences
    }
}
