/*
 * Decides whether a one-off hint keyed by a string may be shown, and remembers which hints have
 * already appeared. A hint is allowed only after newScreen() has armed a flag, never for agents,
 * at most three per session, filtered by the stored user type, and with the home and list search
 * hints excluding each other within a session. onHintShown records the key in memory and stores a
 * false "show_" flag in AppPreferences, so after a restart loadShownHints rebuilds the shown list
 * from those flags. A session observer clears both lists and reloads from preferences, which
 * resets the per-session count but keeps hints shown earlier.
 */
package ng.jiji.app.managers

import javax.inject.Inject
import javax.inject.Singleton

import ng.jiji.app.config.AppPreferences
import ng.jiji.app.sessions.SessionManager
import ng.jiji.app.ui.util.notContains

import timber.log.Timber

@Singleton
class HintManager @Inject constructor (
    private val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val sessionManager: SessionManager
) {
    /**
     * Armed by newScreen() and cleared by onHintShown, so once a hint is shown no other is allowed
     * until the next newScreen() call.
     */
    private var newScreen = false

    /**
     * Read from preferences at construction, with DEVICE_UNKNOWN as the default; the setter writes
     * each new value through so it survives a restart.
     */
    var deviceType = appPreferences.restoreInteger("device_type", DEVICE_UNKNOWN)
        set(value) {
            field = value
            appPreferences.storeInteger("device_type", value)
        }

    /**
     * Persisted like deviceType; USER_BUYER_AND_SELLER and USER_UNKNOWN pass both role filters in
     * shouldShowHint, so they can see every hint.
     */
    var userType = appPreferences.restoreInteger("user_type", USER_UNKNOWN)
        set(value) {
            field = value
            appPreferences.storeInteger("user_type", value)
        }

    /**
     * Every hint marked as shown, whether in this run or earlier, as rebuilt from preferences.
     */
    private val shownHints = ArrayList<String>()
    /**
     * Hints shown since the last session change; its size is checked against the per-session cap,
     * and a key reported twice counts twice.
     */
    private val sessionShownHints = ArrayList<String>()

    /**
     * Shown hints must be loaded before the observer is registered, since newSession also clears
     * and reloads these lists.
     */
    init {
        Timber.e("> > > > deviceType = $deviceType, userType = $userType ")
        loadShownHints()
        sessionManager.addObserver { _, _ -> newSession() }
    }

    /**
     * The default of true means a key with no stored flag counts as not yet shown; only keys
     * stored as false are added. Keys missing from getAllHints, such as
     * HINT_HOME_SELECT_SUB_CATEGORY, are never reloaded here.
     */
    private fun loadShownHints() {
        val allHints = getAllHints()
        for (h in allHints)
            if (!appPreferences.restoreBoolean(PREFIX_SHOW_ + h, true))
                shownHints.add(h)
    }

    /**
     * The checks run cheapest-first and any one can refuse. Example: a buyer on a freshly armed
     * screen asking for HINT_TAB_POST_AD gets false from the seller-only rule even if it was never
     * shown; after three hints this session every call returns false.
     */
    fun shouldShowHint(type: String) : Boolean {
        if (!newScreen) return false

        if (profileManager.isAgent) return false

        if (sessionShownHints.size >= DEFAULT_SHOW_HINTS_TIMES) return false

        if (userType == USER_BUYER && onlyForSeller(type)) return false
        if (userType == USER_SELLER && onlyForBuyer(type)) return false

        // The two search hints count as one: if either was shown this session, the other is
        // refused until the next session.
        if (type == HINT_HOME_SEARCH && sessionShownHints.contains(HINT_LIST_SEARCH)) return false
        if (type == HINT_LIST_SEARCH && sessionShownHints.contains(HINT_HOME_SEARCH)) return false

        return shownHints notContains type
    }

    /**
     * Does not re-check shouldShowHint; callers report a hint after displaying it, and the stored
     * false flag keeps it hidden across restarts.
     */
    fun onHintShown(hint: String) {
        shownHints.add(hint)
        sessionShownHints.add(hint)
        appPreferences.storeBoolean(PREFIX_SHOW_ + hint, false)
        newScreen = false
    }

    /**
     * Hints refused when userType is USER_BUYER.
     */
    private fun onlyForSeller(type: String) : Boolean {
        return type in listOf(
            HINT_TAB_POST_AD,
            HINT_CHAT_ATTACH,
            HINT_MY_ADS_TOP_AD,
            HINT_MY_ADS_RENEW_AD
        )
    }

    /**
     * Hints refused when userType is USER_SELLER.
     */
    private fun onlyForBuyer(type: String) : Boolean {
        return type in listOf(
            HINT_HOME_SEARCH,
            HINT_LIST_FILTERS,
            HINT_LIST_SORT_ORDER,
            HINT_LIST_SORT_TIME,
            HINT_LIST_SEARCH,
            HINT_ADVERT_MAKE_OFFER,
            HINT_ADVERT_SHOW_PHONE,
            HINT_ADVERT_APPLY,
            HINT_ADVERT_CHAT,
            HINT_ADVERT_FAV
        )
    }

    /**
     * Reloading right after clearing puts back every hint stored as shown, so the only lasting
     * effect is a fresh per-session count.
     */
    private fun newSession() {
        shownHints.clear()
        sessionShownHints.clear()
        loadShownHints()
    }

    fun newScreen() {
        newScreen = true
    }

    /**
     * The keys whose stored flags are read back on load; a key shown but absent here is tracked
     * only in memory until the next reload.
     */
    private fun getAllHints() = listOf(
        HINT_HOME_SEARCH,
        HINT_HOME_CARS_AUCTION,
        HINT_LIST_SAVE_SEARCH,
        HINT_LIST_FILTERS,
        HINT_LIST_SORT_ORDER,
        HINT_LIST_SORT_TIME,
        HINT_LIST_SEARCH,
        HINT_LIST_INSPECTION,
        HINT_LIST_AUCTION_NOTIFY_ME,
        HINT_ADVERT_MAKE_OFFER,
        HINT_ADVERT_SHOW_PHONE,
        HINT_ADVERT_APPLY,
        HINT_ADVERT_CHAT,
        HINT_ADVERT_FAV,
        HINT_TAB_POST_AD,
        HINT_TAB_MESSAGES,
        HINT_TAB_FAV,
        HINT_MY_ADS_TOP_AD,
        HINT_MY_ADS_RENEW_AD,
        HINT_CHAT_STICKERS,
        HINT_CHAT_CALL,
        HINT_CHAT_ATTACH,
        HINT_CHAT_AUDIO,
        HINT_HOME_SELECT_CATEGORY
    )

    /**
     * The DEVICE_ and USER_ integers are the values stored under "device_type" and "user_type", so
     * changing them changes how saved values are read.
     */
    companion object {
        const val DEVICE_OLD = 0
        const val DEVICE_NEW = 1
        const val DEVICE_UNKNOWN = 2

        const val USER_BUYER = 0
        const val USER_SELLER = 1
        const val USER_BUYER_AND_SELLER = 2
        const val USER_UNKNOWN = 3

        const val PREFIX_SHOW_ = "show_"
        // Maximum number of hints shown per session.
        private const val DEFAULT_SHOW_HINTS_TIMES = 3

        const val HINT_HOME_SEARCH = "hint_home_search"
        const val HINT_HOME_CARS_AUCTION = "hint_home_cars_auction"

        const val HINT_LIST_SAVE_SEARCH = "hint_list_save_search"
        const val HINT_LIST_FILTERS = "hint_list_filters"
        const val HINT_LIST_SORT_ORDER = "hint_list_sort_order"
        const val HINT_LIST_SORT_TIME = "hint_list_sort_time"
        const val HINT_LIST_SEARCH = "hint_list_search"
        const val HINT_LIST_INSPECTION = "hint_list_inspection"
        const val HINT_LIST_AUCTION_NOTIFY_ME = "hint_list_auction_notify_me"

        const val HINT_ADVERT_MAKE_OFFER = "hint_advert_make_offer"
        const val HINT_ADVERT_SHOW_PHONE = "hint_advert_show_phone"
        const val HINT_ADVERT_APPLY = "hint_advert_apply"
        const val HINT_ADVERT_CHAT = "hint_advert_chat"
        const val HINT_ADVERT_FAV = "hint_advert_fav"

        const val HINT_TAB_POST_AD = "hint_tab_post_ad"
        const val HINT_TAB_MESSAGES = "hint_tab_messages"
        const val HINT_TAB_FAV = "hint_tab_fav"

        const val HINT_MY_ADS_TOP_AD = "hint_my_ads_top_ad"
        const val HINT_MY_ADS_RENEW_AD = "hint_my_ads_renew_ad"

        const val HINT_HOME_SELECT_CATEGORY = "hint_home_select_category"
        const val HINT_HOME_SELECT_SUB_CATEGORY = "hint_home_select_sub_category"

        const val HINT_CHAT_STICKERS = "hint_chat_stickers"
        const val HINT_CHAT_CALL = "hint_chat_call"
        const val HINT_CHAT_ATTACH = "hint_chat_attach"
        const val HINT_CHAT_AUDIO = "hint_chat_audio"
    }
}
