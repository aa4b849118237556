/*
 * Holds the signed-in user's profile, restoring it from a JSON string in UserPreferences at
 * construction and writing it back through saveProfile. Every assignment to profile also pushes
 * the value into a replaying flow and sets the Crashlytics user id, so collectors and crash
 * reports follow the current user. The manager also keeps the unread-message and saved-item
 * counters as state flows mirrored in preferences, and owns the app language, whose change drops
 * and reloads category and region data. Sign-out runs a long chain of cache and preference wipes,
 * each guarded on its own. Two extension functions at the end build greeting text from a profile
 * and a display name from a JSON object.
 */
package ng.jiji.app.managers

import android.content.Context
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParseException
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.db.ImpressionsDB
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.model.response.LogoutResponse
import ng.jiji.app.api.model.response.ProfileSettingsResponse
import ng.jiji.app.config.AdPrefs
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.DeliveryPrefs
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.fcm.UtilGCM
import ng.jiji.app.model.Profile
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.auction_docs.model.AuctionDocsConverter
import ng.jiji.app.pages.auction_docs.model.prefs.AuctionDocumentsPrefs
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.repository.MainBannersRepository
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.service.alarms.IJobsScheduler
import ng.jiji.app.storage.dbs.DBHelper
import ng.jiji.app.storage.interfaces.IFavoritesCache
import ng.jiji.app.storage.managers.CategoriesDBUpdateManager
import ng.jiji.app.storage.managers.RegionsDBUpdateManager
import ng.jiji.app.storage.repository.delivery.DeliveryOrdersProvider
import ng.jiji.app.storage.repository.delivery.DeliveryPurchasesProvider
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.networking.base.OnFinish
import ng.jiji.utils.ext.toDate
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.JSON
import org.json.JSONObject
import timber.log.Timber

@Singleton
class ProfileManager @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val appPreferences: AppPreferences,
    private val gsonProvider: GsonProvider,
    private val userPreferences: UserPreferences,
    private val mainBannersRepository: MainBannersRepository,
    private val notificationsRepository: NotificationsRepository,
    private val notificationsManager: NotificationsManager,
    private val jijiApi: ApiProvider,
    private val api: Api,
    private val eventsManager: IEventsManager,
    private val categoriesRepository: CategoriesRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val scheduler: IJobsScheduler,
    private val favoritesCache: IFavoritesCache<JSONObject>,
    private val applicationScope: CoroutineScope,
) {

    /**
     * instance is assigned in init; reading it before the singleton is built throws, because it is
     * lateinit.
     */
    companion object {
        const val PARAM_PHONE = "phone"
        const val USER_PROPERTY_EMAIL = "email"

        @Volatile
        lateinit var instance: ProfileManager

        /** Call form of instance, as screens use it. */
        @JvmName("instanceOf")
        fun getInstance(): ProfileManager = instance
    }

    object Param {
        const val IS_FOLLOWED = "is_followed"
        const val FOLLOWERS = "followers"
        const val SETTINGS = "settings"
    }

    /**
     * replay = 1 means a new collector at once receives the latest profile, including null after
     * sign-out.
     */
    private val _profileFlow = MutableSharedFlow<Profile?>(replay = 1)
    val profileFlow: Flow<Profile?> = _profileFlow.asSharedFlow()

    /**
     * Both counters start from their stored values, so collectors see the last known count before
     * any network update.
     */
    private val _unreadMessagesCount: MutableStateFlow<Int> =
        MutableStateFlow(userPreferences.restoreInteger("chat_unread_messages_count", 0))
    val unreadMessagesCountFlow: Flow<Int> = _unreadMessagesCount.asStateFlow()

    private val _savedCount = MutableStateFlow(userPreferences.restoreInteger("saved_count", 0))
    val savedCountFlow: Flow<Int> = _savedCount.asStateFlow()

    /**
     * Setting the region also persists it; clearProfile does not reset it, so it survives
     * sign-out.
     */
    var regionId: Int = userPreferences.restoreInteger("user_region_id", 0)
        set(value) {
            field = value
            userPreferences.storeInteger("user_region_id", value)
        }

    // state
    var profile: Profile? = null
        set(value) {
            // Emission runs in a launched coroutine while the field is set synchronously below, so
            // a collector may receive the value after callers already read it from the property.
            applicationScope.launch {
                _profileFlow.tryEmit(value)
            }
            // A null profile sets an empty user id, so crash reports are no longer linked to the
            // previous user.
            FirebaseCrashlytics.getInstance().setUserId(value?.userId?.toString().orEmpty())
            field = value
        }

    /** Call form of the profile property, as screens use it. */
    @JvmName("profileOrNull")
    fun getProfile(): Profile? = profile

    /**
     * The JvmName annotations stop these functions from clashing with the property's own accessors
     * on the JVM.
     */
    @JvmName("assignProfile")
    fun setProfile(value: Profile?) {
        profile = value
    }

    /**
     * Initialisers and init blocks run in source order, so this block runs before countryLanguages
     * and language exist and must not touch them. Only JsonParseException is caught; any other
     * failure while restoring aborts construction.
     */
    init {
        instance = this
        val profileJson = userPreferences.restoreString("user_profile", "")
        profile = if (profileJson != null) {
            try {
                gsonProvider.gson.fromJson(profileJson, Profile::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        } else {
            null
        }
        // Pushes the restored user, or the lack of one, to analytics before any screen reads it.
        updateAnalyticsProfile()
        checkUnfinishedKyc()
    }

    /**
     * Comma-separated list from a string resource; its first entry acts as the default language.
     */
    private val countryLanguages =
        appContext.getString(R.string.country_languages).split(",")

    /**
     * A stored value not in countryLanguages is ignored. Example: stored "xx" with a list "aa,bb"
     * gives "aa"; an empty list gives "en".
     */
    var language: String = appPreferences.restoreString("app_language", "")
        .takeIf { it in countryLanguages }
        ?: countryLanguages.firstOrNull()
        ?: "en"
        set(value) {
            // The profile and preferences are written on every assignment, but the data refresh
            // and field update happen only when the value differs; setting the same language again
            // costs no reload.
            profile?.language = value
            appPreferences.storeString("app_language", value)
            if (field != value) {
                // update strings
                appPreferences.remove("categories_last_update_time")
                appPreferences.remove("regions_last_update_time")
                // Clearing the timestamps and the repository before the updates start makes the
                // update managers fetch fresh data for the new language.
                categoriesRepository.clear()
                // renew DB
                CategoriesDBUpdateManager().updateData()
                RegionsDBUpdateManager().updateData()
                field = value
            }
        }

    /**
     * All role checks read the current profile and return false when there is none.
     */
    val isAgent: Boolean
        get() = profile?.isAgent ?: false

    val isAgentTeamlead: Boolean
        get() = profile?.isOfflineTeamLead ?: false

    val isAgentOfCarOrPropertyDepartment: Boolean
        get() = profile.let {
            (it?.isAgentCarDealer == true) || (it?.isAgentProperty == true)
        }

    /**
     * -1 stands for "no profile".
     */
    val userId: Int
        get() = profile?.userId ?: -1

    /** The user's phones can be loaded only for a signed-in profile. */
    val isUserPhoneAllowed: Boolean
        get() = profile != null

    // methods
    fun saveProfile() {
        // The local copy lets the null check hold while the profile is read. "login_once" is set
        // on every save of a real profile and is not removed by clearProfile.
        val p = profile
        if (p != null) {
            appPreferences.storeBoolean("login_once", true)
            val phonePackages = p.multiplePhonePackages.orEmpty()
            // Phone packages are stored only when none are stored yet, joined with ", ", so a
            // later save with a different list leaves the first value.
            if (phonePackages.isNotEmpty() &&
                userPreferences.restoreString("multiple_phone_packages") == null
            ) {
                userPreferences.storeString("multiple_phone_packages", phonePackages.joinToString(", "))
            }
            userPreferences.storeString(
                "user_profile",
                profile?.let { gsonProvider.gson.toJson(it, Profile::class.java) }
            )
            updateAnalyticsProfile()
        } else {
            // Saving a null profile is the same as clearing it.
            clearProfile()
        }
    }

    /**
     * Setting profile to null first emits null and blanks the Crashlytics id; the counters are
     * reset through their setters so the flows and preferences agree. The language preference is
     * not touched here.
     */
    fun clearProfile() {
        profile = null
        userPreferences.remove("user_profile")
        userPreferences.remove("user_region_definition_method")
        userPreferences.remove("is_agent")
        userPreferences.remove("is_agent_car_dealer")
        userPreferences.remove("is_agent_property")
        userPreferences.remove("chat_unread_messages_count")
        setUnreadMessagesCount(0)
        userPreferences.remove("last_ads_info")
        userPreferences.remove("user_guid")
        userPreferences.remove("last_profile_info")
        userPreferences.remove("auction_enabled")
        userPreferences.remove("can_request_help")
        resetSaved()
        updateAnalyticsProfile()
        categoriesRepository.clear()
        mainBannersRepository.clear()
        notificationsRepository.clear()
        notificationsManager.cancelAll()
    }

    /**
     * Any one source is enough: a parsed birthday of 18 or more, a stored flag, or a confirmation
     * on the profile.
     */
    fun isAdult(): Boolean =
        isAdultAge() || userPreferences.restoreBoolean("is_adult") ||
            profile?.adultConfirmed == true

    /**
     * Needs both the global flag and the per-user preference.
     */
    fun isAuctionEnabled(): Boolean =
        Flags.isAuctionEnabled() &&
            userPreferences.restoreBoolean("auction_enabled")

    /**
     * With null callbacks nothing runs and onFinish is never called. The response is converted to
     * a JSONObject for onFinish before the status is inspected, so onFinish gets it on every path.
     */
    @Deprecated("use jijiApi.profileUserSettings and updateProfile")
    fun checkSession(callbacks: NavigateCallbacks?, onFinish: OnFinish?) {
        callbacks ?: return
        var profileSettings: JSONObject? = null
        api.profileUserSettings(INetworkRequestCallback { data ->
            var status = data.status
            try {
                profileSettings = data.result?.let {
                    JSONObject(gsonProvider.gson.toJson(it, ProfileSettingsResponse::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                profileSettings = null
            }
            // On S_OK the profile is assigned even when its userId is not positive, but it is
            // saved and its language applied only for a positive id.
            if (status == Status.S_OK) {
                this.profile = data.result?.settings
                // The elvis operator binds tighter than the comparison, so this reads
                // (profile?.userId ?: 0) > 0.
                if (profile?.userId ?: 0 > 0) {
                    val profileLanguage = profile?.language ?: ""
                    if (isSupportLanguage(profileLanguage)) {
                        language = profileLanguage
                    }
                    saveProfile()
                } else {
                    // Example: settings arriving with userId 0 reach onFinish with S_UNAUTHORIZED,
                    // while profile keeps that object unsaved.
                    status = Status.S_UNAUTHORIZED
                }
                FirebaseCrashlytics.getInstance().setUserId(profile?.userId?.toString() ?: "")
                try {
                    // Scheduling failures are swallowed so onFinish is still called.
                    scheduler.scheduleProfileDependantJobs(profile)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                onFinish?.onFinish(profileSettings, status)
            } else {
                // inform callback
                onFinish?.onFinish(profileSettings, status)
            }
        })
    }

    /**
     * The profile is saved before the language is applied; a null profile goes through saveProfile
     * into clearProfile.
     */
    fun updateProfile(profile: Profile?) {
        this.profile = profile
        saveProfile()
        val profileLanguage = profile?.language ?: ""
        if (isSupportLanguage(profileLanguage)) {
            this.language = profileLanguage
        }
        FirebaseCrashlytics.getInstance().setUserId(profile?.userId?.toString().orEmpty())
        try {
            scheduler.scheduleProfileDependantJobs(profile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isUserUnreachable(): Boolean {
        return this.profile?.isUserUnreachable ?: false
    }

    /**
     * Only digits of the phone are passed. Example: "+1 (555) 010" becomes "1555010". With no
     * profile every value becomes null or empty, which clears the analytics identity.
     */
    private fun updateAnalyticsProfile() {
        val email = profile?.email
        val firstName = profile?.firstName
        val lastName = profile?.lastName
        val phone = profile?.phone?.filter { it.isDigit() }
        eventsManager.setUserParams(email, firstName, lastName, phone, null)
        FirebaseCrashlytics.getInstance().setUserId(profile?.userId?.toString().orEmpty())
        firebaseAnalytics.setUserId(profile?.userId?.toString().orEmpty())
        firebaseAnalytics.setUserProperty(USER_PROPERTY_EMAIL, profile?.email.orEmpty())
    }

    /**
     * Sends an interrupt for a stored KYC job id; the id is removed only after success, so a
     * failed request is retried on the next construction.
     */
    private fun checkUnfinishedKyc() {
        val jobId = userPreferences.restoreString("unfinished_kyc_job_id")
        if (jobId != null) {
            applicationScope.launch {
                val result = jijiApi.provideApi().interruptKyc(jobId)
                if (result is NetworkResult.Success) {
                    userPreferences.remove("unfinished_kyc_job_id")
                }
            }
        }
    }

    /**
     * Unlike updateProfile, this only replaces the in-memory profile; it does not save it or apply
     * its language, and a failed request leaves the old profile.
     */
    fun refresh() {
        applicationScope.launch {
            val result = jijiApi.provideApi().profileUserSettings()
            if (result is NetworkResult.Success) {
                profile = result.result.profile
            }
        }
    }

    /**
     * Casting callbacks to Context throws when it is not one; the try block swallows this, so the
     * server logout below still runs.
     */
    @Deprecated("use jijiApi.logout() and logout")
    fun logout(callbacks: NavigateCallbacks?, onLogoutResult: INetworkRequestCallback<LogoutResponse>) {
        callbacks ?: return
        if (!callbacks.isFinishing) {
            callbacks.progressShow(R.string.requesting_data)
            // request google logout
            try {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken((callbacks as Context).getString(R.string.server_client_id))
                    .requestEmail()
                    .requestProfile()
                    .requestId()
                    .build()
                val googleSignInClient = GoogleSignIn.getClient(callbacks as Context, gso)
                googleSignInClient.signOut()
                googleSignInClient.revokeAccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs on the main thread because it updates progress and messages through callbacks.
        // Local data is wiped only when the server reports success; onLogoutResult is called for
        // both Error and Success results.
        applicationScope.launch(Dispatchers.Main) {
            val result = jijiApi.provideApi().logout()
            if (!callbacks.isFinishing) {
                callbacks.progressHide()
            }
            if (result is NetworkResult.Error) {
                if (!callbacks.isFinishing) {
                    callbacks.instantMessageManager.showInstantMessage(
                        1000,
                        R.string.connection_error)
                }
                onLogoutResult.onResult(NetworkResponse(
                    Status.S_ERROR,
                    result.error?.let { JSONObject(it) }))
            }
            if (result is NetworkResult.Success) {
                if (result.result.isSuccess()) logout()
                onLogoutResult.onResult(NetworkResponse(result.result))
            }
        }
    }

    /**
     * Each step has its own try so one failing store does not stop the rest; only
     * userPreferences.clear() is unguarded and can abort the steps after it.
     */
    fun logout() {
        // log out event
        eventsManager.log(Event.Logout)
        // drop GCM registration ID
        try {
            UtilGCM.dropRegistrationId()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // reset profile state
        try {
            clearProfile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clear ad preferences
        try {
            AdPrefs.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clear favourites
        try {
            favoritesCache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clear stored impressions, events and screen views
        try {
            val impDB = ImpressionsDB(appContext)
            impDB.clearImpressions()
            impDB.deleteAllEvents()
            impDB.deleteScreenViews()
            impDB.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val dbHelper = DBHelper()
            dbHelper.clear()
            dbHelper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // clear client preferences
        userPreferences.clear()
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            DeliveryOrdersProvider().resetCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            DeliveryPurchasesProvider().resetCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            DeliveryPrefs().clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AuctionDocumentsPrefs(AuctionDocsConverter(gsonProvider.gson)).clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setUnreadMessagesCount(0)
        userPreferences.storeBoolean("is_adult", false)
        userPreferences.remove("show_auction_how_to_buy_button_times")
        userPreferences.remove("show_auction_how_to_buy_dialog")
    }

    fun hasProfile(): Boolean = profile != null

    /**
     * True only when the resource lists more than one language.
     */
    fun isSupportLanguages(): Boolean {
        return countryLanguages.size > 1
    }

    fun isSupportLanguage(language: String): Boolean {
        return countryLanguages.contains(language)
    }

    /**
     * A missing birthday or one that does not parse as yyyy-MM-dd counts as not adult.
     */
    private fun isAdultAge(): Boolean {
        val birthday = profile?.birthday ?: return false
        val date = birthday.toDate("yyyy-MM-dd") ?: return false
        val age = getAge(date.time)
        return age >= 18
    }

    /**
     * Subtracts birth year from the current year, then takes one off if this year's day-of-year is
     * still before the birth day-of-year. Example: a year gap of 20 with today at day 100 and the
     * birthday at day 150 gives 19.
     */
    private fun getAge(selectedMilli: Long): Int {
        val dobCalendar = Calendar.getInstance()
        dobCalendar.timeInMillis = selectedMilli

        val today: Calendar = Calendar.getInstance(Locale.US)

        var age: Int = today.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)

        if (today.get(Calendar.DAY_OF_YEAR) < dobCalendar.get(Calendar.DAY_OF_YEAR)) {
            age--
        }

        return age
    }

    /**
     * The new count replaces the old one in the flow and in preferences, with no range check.
     */
    fun setUnreadMessagesCount(count: Int) {
        _unreadMessagesCount.update { count }
        userPreferences.storeInteger("chat_unread_messages_count", count)
    }

    fun increaseSaved() {
        setSavedCount(_savedCount.value + 1)
    }

    /**
     * Clamped at zero: decreasing from 0 keeps 0.
     */
    fun decreaseSaved() {
        setSavedCount(max(0, _savedCount.value - 1))
    }

    fun resetSaved() {
        setSavedCount(0)
    }

    private fun setSavedCount(count: Int) {
        _savedCount.update { count }
        userPreferences.storeInteger("saved_count", count)
    }

    /**
     * True when language equals the first entry of countryLanguages.
     */
    fun isAppDefaultLanguage(): Boolean = language == countryLanguages.firstOrNull()

}

/**
 * With a non-null template: if it has no "{" it is returned for a non-null profile, and the fixed
 * text otherwise. If it has "{", the three name placeholders are replaced with firstName; the
 * result is returned only if no "{" is left, otherwise the fixed text is used. Example: "Hi
 * {name}" with firstName "Ann" gives "Hi Ann", while "Hi {city}" falls back to fixedText.
 */
@Deprecated("")
fun Profile?.templateOrFixedString(fixedText: String?, templateText: String?) : String? {
    if (templateText != null) {
        if (!templateText.contains("{"))
            return if (this != null) templateText else fixedText
        else if (this != null) try {
            // A null firstName throws here and is caught, which also leads to the fixed text.
            val name = this.firstName!!
            val string = templateText.replace("{name}", name)
                    .replace("{first_name}", name)
                    .replace("{user_name}", name)
            if (!string.contains("{")) return string
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // The fixed text gets the same replacement, but it is returned even if braces remain, and
    // unchanged when the receiver is null.
    var string = fixedText
    if (string != null && string.contains("{") && this != null)
        try {
            val name = this.firstName!!
            string = string.replace("{name}", name)
                    .replace("{first_name}", name)
                    .replace("{user_name}", name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    return string
}

/**
 * A null object gives a placeholder label. An empty or missing user_name gives first_name and
 * last_name joined by one space, so with neither present the result is a single space.
 */
fun JSONObject?.parseName() : String {
    if (this == null)
        return "Loading profile..."

    val userName = JSON.optString(this, "user_name", null)
    if (userName.isNullOrEmpty())
        return JSON.optString(this, "first_name", "") + " " + JSON.optString(this, "last_name", "")
    else
        return userName
}
