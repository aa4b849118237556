/*
 * Runs the splash screen's startup sync. When the screen is shown, one coroutine refreshes config,
 * category and region data, fetches flags if none are stored, reports device info, prepares
 * premium badges and may load the language list. It then waits until at least a second has passed
 * since the sync began. It ends by emitting either a language-choice dialog event or
 * ShowMainActivity, and onLanguageSelected then chooses between recreating the activity and going
 * on. Most steps catch or ignore their own failures, so a failed call skips only that step.
 */
package ng.jiji.app.ui.splash

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Intent
import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.JijiApp
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.UserDeviceRequest
import ng.jiji.app.api.model.response.LanguagesResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.storage.PremiumBadgesProvider
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.storage.managers.CategoriesDBUpdateManager
import ng.jiji.app.storage.managers.RegionsDBUpdateManager
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.settings.SettingsViewModel
import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val regionsProvider: RegionsProvider,
    private val eventsManager: IEventsLogger,
    private val configProvider: ConfigProvider,
    private val hintManager: HintManager,
) : BaseViewModel() {

    /**
     * These three come from the application object rather than injection, so they are read once,
     * when the view model is constructed.
     */
    private val premiumBadgesProvider: PremiumBadgesProvider = JijiApp.app().premiumBadgeManager
    private val cookieStore: ICookieStore = JijiApp.app().cookieStore
    private val api: Api = JijiApp.app().api

    override fun onShow() {
        // Every time the screen is shown, the whole startup sequence starts again.
        sync()
    }

    private fun sync() {
        launch(Dispatchers.Default) {
            // This is the start of the minimum splash time that is checked before navigating.
            val startTimestamp = System.currentTimeMillis()

            withContext(Dispatchers.IO) {
                // The config, category and region updates run one after another on the IO
                // dispatcher. Each failure is only printed, so the later updates still run.
                val configHash = configProvider.prefs.configHash
                try {
                    configProvider.createUpdateTask(configHash).run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    CategoriesDBUpdateManager().createUpdateDataTask().run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    RegionsDBUpdateManager().createUpdateDataTask().run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            withContext(Dispatchers.Default) {
                try {
                    // This runs after the regions update above, so the precache is built from
                    // whatever that update stored.
                    regionsProvider.precacheAllRelations()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // No stored x-flags yet: put a placeholder and request them
            if (cookieStore.getXFlagsHash().isNullOrEmpty()) {
                cookieStore.updateXFlags("empty[]")
                withContext(Dispatchers.IO) {
                    try {
                        api.flagsNew(api.dontHandleResult())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            withContext(Dispatchers.Default) {
                val sdkInt = Build.VERSION.SDK_INT
                // The default is the current SDK level, so on a first run the comparison below is
                // false. For example, a stored 30 against a current 33 triggers a new device-info
                // request.
                val lastSdkVersion = appPreferences.restoreInteger("last_sdk_version", sdkInt)
                val deviceIDProvider = JijiApp.app().deviceIDProvider

                if (hintManager.userType == 3
                    || lastSdkVersion < sdkInt
                ) {
                    // An empty stored id becomes null before it is sent.
                    val adid = appPreferences.restoreString("jiji_adid", "").takeIf { it.isNotEmpty() }
                    val androidId = deviceIDProvider.getDeviceAndroidId()
                    when (val deviceInfoResult = jijiApi.deviceInfo(adid, androidId)) {
                        is NetworkResult.Success -> {
                            val isSuccess = deviceInfoResult.result.isSuccess
                            if (isSuccess) {
                                val isOld =
                                    deviceInfoResult.result.isOld
                                // isOld false gives device type 1, and true gives 0.
                                val deviceType = if (!isOld) 1 else 0
                                hintManager.deviceType = deviceType

                                val isSeller =
                                    deviceInfoResult.result.isSeller

                                val isBuyer = deviceInfoResult.result.isBuyer
                                // Both roles give 2, seller only gives 1, buyer only gives 0 and
                                // neither gives 3. Because 3 satisfies the check above, such a
                                // device is queried again on every launch.
                                val userType = when {
                                    isSeller && isBuyer -> {
                                        2
                                    }

                                    isSeller -> {
                                        1
                                    }

                                    isBuyer -> {
                                        0
                                    }

                                    else -> {
                                        3
                                    }
                                }
                                hintManager.userType = userType
                                // The SDK level is saved only after a successful response, so an
                                // error or no connection means the request is retried next launch.
                                appPreferences.storeInteger("last_sdk_version", sdkInt)
                            }
                        }

                        is NetworkResult.Error -> {}
                        is NetworkResult.NoConnection -> {}
                    }
                }

                // The flag becomes true only when the server reports success. Error and
                // NoConnection leave it false, so the request is sent again next launch.
                if (!appPreferences.restoreBoolean("user_device_data_sent", false)) {
                    when (val userDeviceResult = jijiApi.userDevice(UserDeviceRequest(deviceIDProvider))) {
                        is NetworkResult.Success -> {
                            if (userDeviceResult.result.isSuccess) {
                                appPreferences.storeBoolean("user_device_data_sent", true)
                            }
                        }

                        is NetworkResult.Error -> {}
                        is NetworkResult.NoConnection -> {}
                    }
                }
            }

            withContext(Dispatchers.IO) {
                premiumBadgesProvider.ensureBadgeValuesReady()
            }

            var supportLanguages: List<LanguagesResponse.Language> = emptyList()
            val currentLanguage = appPreferences.restoreString("app_language")
            // Languages are requested only when they are supported and no app_language is stored.
            // A null list from the server becomes empty, and ids the profile does not support are
            // dropped.
            if (profileManager.isSupportLanguages() && currentLanguage == null) {
                withContext(Dispatchers.IO) {
                    when (val result = jijiApi.languages()) {
                        is NetworkResult.Success -> {
                            supportLanguages = result.result.languages
                                ?.filter { profileManager.isSupportLanguage(it.id) }
                                ?: emptyList()
                        }

                        is NetworkResult.Error -> {}
                        is NetworkResult.NoConnection -> {}
                    }
                }
            }

            val elapsedTime = System.currentTimeMillis() - startTimestamp
            Timber.e("elapsedTime $elapsedTime")
            // A non-positive delay returns at once. For example, 350 ms elapsed means waiting 650
            // ms, while 1400 ms elapsed gives −400 and no wait.
            delay(SHOW_SPLASH_MIN_TIME - elapsedTime)

            when {
                // The dialog appears only when more than one supported language remains. Zero or
                // one goes straight to the main activity.
                supportLanguages.size > 1 -> {
                    JijiApp.app().globalScreenViewsTracker.trackPopupView("SelectLanguage")
                    event(
                        SettingsViewModel.ShowChangeLanguageDialog(
                            supportLanguages.map {
                                SelectItem.Single(
                                    it.id,
                                    it.name,
                                    it.translatedName
                                )
                            }
                        )
                    )
                }

                else -> {
                    event(ShowMainActivity)
                }
            }
        }
    }

    fun onLanguageSelected(languageId: String) {
        eventsManager.log(ng.jiji.analytics.events.Event.SelectLanguage(languageId))
        // A non-empty id that differs from the current one is saved and the activity is recreated
        // to apply it. Otherwise the id, even an empty one, is assigned without saveProfile and
        // the main screen opens.
        if (profileManager.language != languageId && languageId.isNotEmpty()) {
            profileManager.language = languageId
            profileManager.saveProfile()
            event(RecreateActivity)
        } else {
            profileManager.language = languageId
            event(ShowMainActivity)
        }
    }

    /**
     * This event is emitted when the splash should hand over to the main screen, either after sync
     * or after an unchanged language choice.
     */
    data object ShowMainActivity : Event

    companion object {
        /**
         * The value is in milliseconds and is subtracted from the elapsed sync time to size the
         * delay.
         */
        const val SHOW_SPLASH_MIN_TIME: Long = 1000
    }

    fun onArguments(intent: Intent) {}

}
