/*
 * Application entry point that brings up third-party SDKs, networking defaults, session observers
 * and lifecycle tracking before any screen starts. onCreate runs initDependencies, then
 * onApplicationCreated, then applies the configured time zone and preference migration. After that
 * it reports a slow startup and restores a forced night mode. The injected fields must be
 * populated before onCreate reads them. The companion holder exposes the single instance to code
 * that has no Context.
 */
package ng.jiji.app

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvadex.LanreNix
import com.melvadex.models.Config

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.TimeZone

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.impressions.IImpressionsStorage
import ng.jiji.app.api.Api
import ng.jiji.app.api.ApiCrm
import ng.jiji.app.api.DummyCookieStore
import ng.jiji.app.client.ChatWebSocketClient
import ng.jiji.app.client.FirebaseConfigClient
import ng.jiji.app.client.IntercomClient
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.NotificationPrefs
import ng.jiji.app.config.PrefsMigration
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.config.identity.IDeviceDataProvider
import ng.jiji.app.helper.LocaleHelper
import ng.jiji.app.managers.DeferredDeepLinkManager
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.NotificationsManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.managers.PushManager
import ng.jiji.app.monetize.ISponsoredAdsManager
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.time.ITimeProvider
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.repository.MainBannersRepository
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.service.alarms.IJobsScheduler
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.storage.PremiumBadgesProvider
import ng.jiji.app.storage.interfaces.IFavoritesCache
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.trackers.adjust.AdjustEventsLogger
import ng.jiji.categories.providers.ICategoriesProvider
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.regions.providers.IRegionsProvider
import ng.jiji.utils.common.Holder
import ng.jiji.utils.lifecycle.AppState
import ng.jiji.utils.lifecycle.ILifecycleCallbacks
import ng.jiji.utils.lifecycle.LifecycleManager

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Abstract Application that also supplies WorkManager's configuration through
 * Configuration.Provider.
 */
abstract class JijiApp : Application(), Configuration.Provider {

    /**
     * Like every lateinit field below, this must be injected before onCreate runs, because reading
     * an unset lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences : AppPreferences

    @Inject
    lateinit var configProvider : ConfigProvider

    @Inject
    lateinit var domains : DomainsProvider

    @Inject
    lateinit var firebaseConfigClient : FirebaseConfigClient

    @Inject
    lateinit var deferredDeepLinkManager: DeferredDeepLinkManager

    @Inject
    lateinit var notificationsManager : NotificationsManager

    @Inject
    lateinit var lifecycleTracker : ILifecycleCallbacks

    @Inject
    lateinit var lifecycleManager : LifecycleManager

    @Inject
    lateinit var sessionManager : ISessionManager

    @Inject
    lateinit var globalViewsTracker : IAdvertViewsTracker

    @Inject
    lateinit var globalScreenViewsTracker : IScreenViewsTracker

    @Inject
    lateinit var truecallerClient : TruecallerClient

    @Inject
    lateinit var intercomClient : IntercomClient

    @Inject
    lateinit var deviceIDProvider : IDeviceDataProvider

    @Inject
    lateinit var api : Api

    @Inject
    lateinit var apiCrm : ApiCrm

    @Inject
    lateinit var chatWebsocketClient : ChatWebSocketClient

    @Inject
    lateinit var gsonProvider : GsonProvider

    @Inject
    lateinit var adjustEventsLogger : AdjustEventsLogger

    @Inject
    lateinit var eventsManager: IEventsManager

    @Inject
    lateinit var notificationsRepository : NotificationsRepository

    @Inject
    lateinit var mainBannersRepository: MainBannersRepository

    @Inject
    lateinit var categoriesRepository : CategoriesRepository

    @Inject
    lateinit var categoriesProvider : ICategoriesProvider

    @Inject
    lateinit var favoritesCache : IFavoritesCache<JSONObject>

    @Inject
    lateinit var impressionsStorage : IImpressionsStorage

    @Inject
    lateinit var cookieStore : ICookieStore

    @Inject
    lateinit var userPreferences : UserPreferences

    @Inject
    lateinit var regionsProvider : IRegionsProvider

    @Inject
    lateinit var hintManager : HintManager

    @Inject
    lateinit var profileManager : ProfileManager

    @Inject
    lateinit var premiumBadgeManager: PremiumBadgesProvider

    @Inject
    lateinit var apiService : IApiHttpService

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var sponsoredAdsManager : ISponsoredAdsManager

    @Inject
    lateinit var timeProvider : ITimeProvider

    @Inject
    lateinit var scheduler: IJobsScheduler

    init {
        // Publishing the instance at construction makes app() usable even before onCreate, for
        // example from attachBaseContext or content providers.
        appHolder.set(this)
    }

    fun isActive() : Boolean {
        // Identity comparison is sufficient because enum constants are singletons, so this is true
        // only while the lifecycle manager reports FOREGROUND.
        return lifecycleManager.state === AppState.FOREGROUND
    }

    override fun onCreate() {
        super.onCreate()
        appHolder.set(this)

        val start = System.currentTimeMillis()

        // SDKs, the default EventBus and observers are set up first, so the steps below and later
        // activities can rely on them.
        initDependencies()

        System.currentTimeMillis()
        // This System.currentTimeMillis() result is discarded.
        onApplicationCreated()

        try {
            // TimeZone.getTimeZone returns GMT for an unrecognized ID rather than throwing. An
            // unknown configured zone therefore silently becomes GMT, and the catch only covers
            // failures reading the preference.
            TimeZone.setDefault(
                TimeZone.getTimeZone(configProvider.prefs.countryTimeZone)
            )
        }
        catch (ex : Exception) {
            ex.printStackTrace()
        }

        // This runs after dependencies are initialized, so the migration sees configured
        // preferences.
        PrefsMigration.migrateIfNeed(this)

        // The measured span covers dependency setup, the application-created hooks, the time zone
        // and the migration. For example, a 12000 ms startup exceeds 10000 and is logged as a
        // non-fatal "App init - 12000ms".
        val initTime = System.currentTimeMillis() - start
        if (initTime > 10 * 1000) {
            eventsManager.log(
                Event.NonFatal(RuntimeException("App init - ${initTime}ms"))
            )
        }

        val darkMode = appPreferences.restoreInteger("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Only an explicit NO or YES is applied. The default FOLLOW_SYSTEM, or any other stored
        // value, leaves AppCompat's default night mode untouched.
        when (darkMode) {
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(darkMode)
        }
    }

    private fun initDependencies() {
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        // Firebase is initialized before Crashlytics is queried, since
        // FirebaseCrashlytics.getInstance needs an initialized FirebaseApp.
        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // setDefault replaces the process-wide java.net cookie handler. A failure is only printed
        // and startup continues.
        try {
            // default cookie handler that keeps and accepts no cookies
            CookieHandler.setDefault(
                CookieManager(
                    DummyCookieStore(),
                    CookiePolicy.ACCEPT_NONE
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Registering the manager as activity callbacks lets it derive foreground and background
        // state, which isActive and the tracker observer depend on.
        registerActivityLifecycleCallbacks(lifecycleManager)
        lifecycleManager.addObserver(lifecycleTracker)

        // Each new session reported by the session manager logs a NewSession event.
        sessionManager.addObserver { manager, session ->
            eventsManager.log(Event.NewSession)
        }

        // Each new session also refetches remote host names. When the fetch calls back, the main
        // and API hosts are applied to the domains provider.
        sessionManager.addObserver { manager, session ->
            firebaseConfigClient.fetchRemoteDomains { mainHost, apiHost ->
                domains.applyRemoteDomains(
                    mainHost, apiHost
                )
            }
        }

        deferredDeepLinkManager.init(this)

        // installDefaultEventBus throws if a default bus already exists, so it must run once and
        // before any EventBus.getDefault() call.
        EventBus
            .builder()
            .installDefaultEventBus()

        intercomClient.registerForLaterInitialisation()

        val smileConfig = Config.fromAssets(this)
        // The final false argument is passed as given to LanreNix.initialize.
        LanreNix.initialize(this, smileConfig, false)

        val app = this
        // MobileAds initialization runs on a plain background thread so it does not block onCreate
        // on the main thread.
        Thread {
            MobileAds.initialize(app)
        }.start()

    }

    private fun onApplicationCreated() {
        lifecycleManager.onApplicationCreated()

        dismissAllNotificationsOnAppUpdate()
    }

    private fun dismissAllNotificationsOnAppUpdate() {
        try {
            // This preference file keeps its own app_version value, separate from the main
            // preferences.
            val prefs = NotificationPrefs.prefs(this)
            val app_version = prefs.getInt("app_version", 0)
            // A stored value below the threshold, or the missing-key default of 0, triggers a
            // one-time cancel of all notifications. Writing the threshold back means later
            // launches skip it.
            if (app_version < 1400265) {
                prefs.edit().putInt("app_version", 1400265).apply()

                notificationsManager.cancelAll()
            }
        }
        catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the chosen locale before super, so the Application's
        // resources resolve in that locale. MultiDex is installed afterwards, once the context is
        // attached.
        super.attachBaseContext(LocaleHelper.setLocale(base))
        MultiDex.install(this)
    }

    override fun onTerminate() {
        // Android does not call onTerminate on production devices, so the lifecycle manager's
        // terminate hook only runs in emulated environments.
        super.onTerminate()

        lifecycleManager.onApplicationTerminate()
    }

    override fun onLowMemory() {
        // The low-memory event is recorded as a non-fatal Crashlytics exception before a GC is
        // requested and the framework callback runs.
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("Low memory"))
        System.gc()
        super.onLowMemory()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setInitializationExceptionHandler {
                eventsManager.log(
                    Event.NonFatal(
                        it
                    )
                )
            }
            .build()

    companion object {
        private val appHolder = Holder<JijiApp>()

        @JvmStatic
        fun app() = appHolder.get()!!
    }
}
