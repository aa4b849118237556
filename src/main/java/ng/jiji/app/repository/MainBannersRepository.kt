/*
 * Loads notice banners from the API and publishes the subset to show on the page that is currently
 * on screen through a StateFlow. load keeps only supported banners, and showBanners filters them
 * against the current page, the visual types the user has closed and the pages where a full-screen
 * banner was already used. onPageShown drives this filtering as the user moves between pages.
 * onAction logs the user's action, updates the suppression state, drops the banner locally and
 * reports it to the server; a successful report triggers a fresh load. All of this state is shared
 * between the caller's thread and coroutines on the application scope.
 */
package ng.jiji.app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.model.request.NoticeBannerRequest
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.ui.util.notContains
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainBannersRepository @Inject constructor(
    private val api: ApiProvider,
    private val eventLogger: IEventsLogger,
    private val applicationScope: CoroutineScope,
) {

    /**
     * The page name last passed to onPageShown, also sent with every banner report.
     */
    private var currentPage: String = ""
    /**
     * Visual types closed by the user; every banner of such a type stays hidden on all pages for
     * the life of this singleton.
     */
    private var shownTypes: MutableList<String> = mutableListOf()
    /**
     * Pages where a full-screen banner was already acted on, so no further full-screen banner
     * appears on that page.
     */
    private var fullScreenBannersShownPages: MutableList<String> = mutableListOf()
    private var mainBanners: List<NoticeBannersResponse.Banner> = emptyList()

    private val _noticeBannersFlow = MutableStateFlow(mainBanners)
    val noticeBannersFlow: Flow<List<NoticeBannersResponse.Banner>> = _noticeBannersFlow.asStateFlow()

    private var loadJob: Job? = null

    fun load() {
        // This stops concurrent loads, so a reload asked for while one is still running is dropped
        // rather than queued.
        if (loadJob?.isActive == true) return
        loadJob = applicationScope.launch {
            api
                .provideApi()
                .noticeBanners()
                .onSuccess {
                    mainBanners = it.banners?.filter {
                        it.isSupported
                    } ?: emptyList()
                    showBanners()
                }
            // The job is cleared on completion, whatever the outcome, so a later load call can
            // start a new request.
            loadJob = null
        }
    }

    private fun showBanners() {
        applicationScope.launch {
            _noticeBannersFlow.emit(
                mainBanners.filter { banner ->
                    val visibleOnPages = banner.pages ?: listOf(
                        "home",
                        "listing",
                        "post_ad",
                        "profile",
                        "premium_service_page",
                        "auction",
                        "advert_page",
                        "messages",
                        "performance",
                    )
                    // For example, a full_screen banner with no page list shows on "home" until
                    // the user acts on it there, after which "home" is recorded and it stays
                    // hidden only on that page.
                    currentPage in visibleOnPages &&
                        shownTypes.notContains(banner.visualType) &&
                        (
                            banner.visualType != "full_screen" ||
                                fullScreenBannersShownPages.notContains(currentPage)
                            )
                }.also {
                    // Only the first banner of each visual type is logged as shown, so one event
                    // is sent per type even if several banners of that type are emitted.
                    it.distinctBy { it.visualType }.forEach {
                        eventLogger.log(
                            SimpleTagEvent(
                                event = "show_popup",
                                param1 = "${it.visualType}_${it.id}",
                                param2 = currentPage
                            )
                        )
                    }
                }
            )
        }
    }

    fun clear() {
        applicationScope.launch {
            // The suppression lists and current page are kept, so closed types stay hidden after
            // the next load.
            mainBanners = emptyList<NoticeBannersResponse.Banner>()
            _noticeBannersFlow.emit(
                emptyList<NoticeBannersResponse.Banner>()
            )
        }
    }

    fun onAction(bannerId: Int, type: String, link: String = "", values: Map<String, String> = emptyMap()) {
        // An unknown id skips the logging and suppression steps, but the local removal and the
        // server report still run.
        val banner = mainBanners.find { it.id == bannerId }
        if (banner != null) {
            val event = when (type) {
                "submit" -> SimpleTagEvent(
                    event = "click_big_popup",
                    param1 = "main_${banner.id}",
                    param2 = currentPage
                )
                "redirect" -> if (banner.visualType == "full_screen") {
                    SimpleTagEvent(
                        event = "click_big_popup",
                        param1 = "secondary_${banner.id}",
                        param2 = currentPage
                    )
                } else {
                    SimpleTagEvent(
                        event = "click_popup",
                        param1 = "${banner.visualType}_${banner.id}",
                        param2 = currentPage
                    )
                }
                "close" -> {
                    // Only non-full-screen types are suppressed by type; full-screen banners are
                    // limited per page below instead.
                    if (banner.visualType != "full_screen")
                        shownTypes.add(banner.visualType)
                    SimpleTagEvent(
                        event = "close_popup",
                        param1 = "${banner.visualType}_${banner.id}",
                        param2 = currentPage
                    )
                }
                else -> null
            }
            // This runs for any action type, unknown ones included, so each action on a
            // full-screen banner uses up that page.
            if (banner.visualType == "full_screen")
                fullScreenBannersShownPages.add(currentPage)
            if (event != null)
                eventLogger.log(event)
        }

        // The flow is not emitted again here; collectors see the change on the next showBanners
        // call, such as after the reload that follows a successful report.
        mainBanners = mainBanners.filter { it.id != bannerId }

        applicationScope.launch {
            noticeBanner(bannerId = bannerId, type = type, link = link, values = values)
        }
    }

    private suspend fun noticeBanner(
        bannerId: Int,
        type: String,
        link: String,
        values: Map<String, String>
    ) {
        api
            .provideApi()
            .noticeBanner(
                NoticeBannerRequest(
                    bannerId = bannerId,
                    type = type,
                    page = currentPage
                ).apply {
                    // A non-empty link takes precedence and is sent as the "url" entry, so values
                    // are sent only when no link is given.
                    if (link.isNotEmpty()) {
                        this.data = mapOf(
                            "url" to link
                        )
                    } else if (values.isNotEmpty()) {
                        this.data = values
                    }
                }
            )
            .onSuccess {
                load()
            }
    }

    fun onPageShown(page: String) {
        if (currentPage != page) {
            currentPage = page
            showBanners()
        }
    }
}
