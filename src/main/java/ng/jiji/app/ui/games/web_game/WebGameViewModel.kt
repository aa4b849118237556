/*
 * Runs a web game screen: the game id, title and launcher file come from the screen arguments.
 * Each onShow stamps a start time and, until setLoaded(true) is called, emits LoadWebGame so the
 * view loads the game. onHide adds the visible span to the running total, so it assumes onShow ran
 * first. onExit logs that total in whole seconds as an analytics event.
 */
package ng.jiji.app.ui.games.web_game

import dagger.hilt.android.lifecycle.HiltViewModel
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.repository.GamesRepository
import javax.inject.Inject

@HiltViewModel
class WebGameViewModel @Inject constructor(
    val gamesRepository: GamesRepository,
    val eventLogger: IEventsLogger
) : BaseViewModel() {

    private var loaded = false
    private var playStartTime: Long = 0
    private var totalPlayTime: Long = 0

    private var id: String = ""
    private var title: String = ""
    private var launcher: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // ARG_ID and ARG_TITLE are required, so null arguments or a missing key throws; the
        // launcher defaults to index.html.
        id = arguments?.get("ARG_ID")!!
        title = arguments["ARG_TITLE"]!!
        launcher = arguments["ARG_LAUNCHER"] ?: "index.html"
    }

    override fun onShow() {
        super.onShow()
        playStartTime = System.currentTimeMillis()
        if (!loaded) {
            event(LoadWebGame(id, launcher))
        }
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun onGameFileNotFound(path: String) {
        eventLogger.log(
            ng.jiji.analytics.events.Event.NonFatal(
                RuntimeException("Game $id file not found: $path")
            )
        )
    }

    fun onHide() {
        totalPlayTime += System.currentTimeMillis() - playStartTime
    }

    /**
     * Integer division drops the remainder, so 2,999 ms of play is logged as "playtime: 2".
     */
    fun onExit() {
        eventLogger.log(
            SimpleTagEvent(
                "games",
                "$title - $id",
                "playtime: ${totalPlayTime / 1000}"
            )
        )
    }

    data class LoadWebGame(
        val id: String,
        val launcherFile: String
    ) : BaseViewModel.Event

}
