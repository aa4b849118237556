/*
 * Backs the games screen: it builds the list of downloaded, built-in and downloadable games,
 * downloads and unpacks web games, and opens or deletes them. Game info is read from the
 * repository cache first and then replaced by the network list. Every change to games,
 * downloadedIds, downloadingIds or offloadingId is followed by showItems, which rebuilds the whole
 * item list into uiState. Downloads run as a queue in downloadingIds, drained by one job at a
 * time. Navigation and dialogs are sent out as Event objects.
 */
package ng.jiji.app.ui.games

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.GamesResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.repository.GamesRepository
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import okhttp3.ResponseBody

@HiltViewModel
class GamesViewModel @Inject constructor(
    private val api: JijiApi,
    private val gamesRepository: GamesRepository,
    private val eventLogger: IEventsLogger,
) : BaseViewModel() {

    companion object {
        const val GAME_CATCH_THE_COIN_ID = "catch_coin"
    }

    /**
     * The single job that drains the download queue; it is set back to null once the queue is
     * empty.
     */
    private var downloadJob: Job? = null
    /**
     * Id of a game shown with the "offloaded" status while its delete is pending confirmation or
     * running.
     */
    private var offloadingId: String? = null

    data class UiState(
        val items: List<Item> = emptyList(),
    )

    data object OpenCatchCoinActivity : Event
    data class OpenWebGameActivity(val initialPage: String, val game: GamesResponse.GameInfo) : Event
    data class ShowConfirmDeleteDialog(val game: GamesResponse.GameInfo) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    private var games: List<GamesResponse.GameInfo> = emptyList()
    private var downloadedIds: Set<String> = emptySet()
    /**
     * Ordered queue of ids waiting to download; the head is always the next one fetched.
     */
    private var downloadingIds: List<String> = emptyList()

    /**
     * On first show, cached game info is displayed right away and then refreshed from the network;
     * later shows only re-render with fresh saved ids.
     */
    override fun onShow() {
        launch(context = Dispatchers.IO) {
            downloadedIds = gamesRepository.getSavedGamesIds().toSet()

            if (games.isEmpty()) {
                games = gamesRepository.getGamesInfo()
                showItems()
                loadGamesList()
            } else {
                showItems()
            }
        }
    }

    private fun loadGamesList() {
        launch {
            // Only a successful result replaces the games list and cache; on failure the cached
            // list stays on screen.
            val result = handleErrors(api.games())

            (result as? NetworkResult.Success<GamesResponse>)?.let { success ->
                val response = success.result
                games = response.games
                gamesRepository.saveGamesInfo(response)
                showItems()
            }
        }
    }

    private fun showItems() {
        // The state is copied into locals before switching to Dispatchers.Default, so the list is
        // built from one consistent snapshot.
        val games = games
        val downloaded = downloadedIds
        val downloading = downloadingIds.toSet()
        val offloading = offloadingId

        launch(Dispatchers.Default) {
            val items = ArrayList<Item>()

            items.add(GamesHeaderItem)

            items.addAll(games
                .filter { downloaded.contains(it.id) }
                .map { GameItem(it, if (it.id == offloading) "offloaded" else "downloaded") }
            )
            // The built-in coin game is always listed, between downloaded and not-yet-downloaded
            // games, with the status "offline".
            items.add(GameItem(GamesResponse.GameInfo(GAME_CATCH_THE_COIN_ID), "offline"))
            items.addAll(games
                .filter { !downloaded.contains(it.id) }
                .map { GameItem(it, if (downloading.contains(it.id)) "downloading" else "new") }
            )

            _uiState.update {
                it.copy(items = items)
            }
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is GameClick -> {
                // The coin game opens its own activity and never goes through the download path.
                if (action.item.game.id == GAME_CATCH_THE_COIN_ID) {
                    event(OpenCatchCoinActivity)
                } else {
                    openGame(action.item.game)
                }
            }
            else -> {}
        }
    }

    private fun openGame(game: GamesResponse.GameInfo) {
        launch(context = Dispatchers.IO) {
            // A downloaded game runs only if its initial page is known and its files pass the
            // check; otherwise it is downloaded again.
            if (downloadedIds.contains(game.id)) {
                val initialPage = gamesRepository.initialPage(game.id)
                if (initialPage == null) {
                    downloadGame(game)
                } else {
                    if (gamesRepository.checkGameFiles(game.id)) {
                        eventLogger.log(SimpleTagEvent("games", game.title + " - " + game.id, "run"))
                        event(OpenWebGameActivity(initialPage, game))
                    } else {
                        downloadGame(game)
                    }
                }
            } else {
                downloadGame(game)
            }
        }
    }

    private fun downloadGame(game: GamesResponse.GameInfo) {
        // Duplicate requests for a queued id are ignored.
        if (downloadingIds.contains(game.id)) {
            return
        }

        downloadingIds = downloadingIds + game.id
        showItems()

        // a running job picks up the queued id itself
        val _job = downloadJob
        if (_job != null && _job.isActive) return

        downloadJob = launch(context = Dispatchers.IO) {
            setLoading(Loading.NON_BLOCKING)

            var lastUnpacked: String? = null
            var lastGame: GamesResponse.GameInfo? = null

            // Each pass takes the head of the queue, so ids added during a download are handled in
            // the same job.
            while (downloadingIds.isNotEmpty()) {
                val lastGameId = downloadingIds.firstOrNull() ?: break

                // An id with no matching entry in games is removed from the queue and skipped.
                val g = games.firstOrNull { it.id == lastGameId }
                if (g == null) {
                    downloadingIds = downloadingIds.filter { it != lastGameId }
                    continue
                }

                eventLogger.log(SimpleTagEvent("games", g.title + " - " + g.id, "download_start"))

                val result = api.downloadByUrl(g.downloadUrl)

                // The id leaves the queue before the result is handled, so a failed download does
                // not loop on the same game.
                downloadingIds = downloadingIds.filter { it != g.id }

                val handled = handleErrors(result) {
                    eventLogger.log(SimpleTagEvent("games", g.title + " - " + g.id, "download_failure"))
                    showMessage(R.string.connection_error)
                    // Any failure clears the whole queue, which also ends the while loop.
                    downloadingIds = emptyList()
                    showItems()
                }
                (handled as? NetworkResult.Success<ResponseBody>)?.let { success ->
                    val response = success.result
                    val unzipPath = gamesRepository.unzipGame(response.byteStream(), g.id)
                    // Of all unpacked paths ending in index.html (any case), the shortest is taken
                    // as the entry page, e.g. "g/index.html" wins over "g/sub/index.html".
                    val unpacked = unzipPath?.filter { it.endsWith("index.html", ignoreCase = true) }?.minByOrNull { it.length }

                    // A game counts as downloaded only when an entry page exists and the file list
                    // was saved; otherwise its files are deleted.
                    if (unpacked != null && unzipPath != null && gamesRepository.saveGameFileList(g.id, unzipPath)) {
                        lastUnpacked = unpacked
                        lastGame = g
                        eventLogger.log(SimpleTagEvent("games", g.title + " - " + g.id, "download_success"))
                        downloadedIds = downloadedIds + g.id
                        showItems()
                    } else {
                        eventLogger.log(SimpleTagEvent("games", g.title + " - " + g.id, "download_failure"))
                        gamesRepository.deleteGame(g.id)
                        showMessage(R.string.failed_to_save_game_to_internal_storage)
                        downloadingIds = emptyList()
                        showItems()
                    }
                }
            }

            setLoading(Loading.NONE)
            downloadJob = null

            // After the queue drains, only the last game that unpacked successfully is opened.
            val initialPage = lastUnpacked
            val game = lastGame
            if (initialPage != null && game != null) {
                event(OpenWebGameActivity(initialPage, game))
            }
        }
    }

    fun onRefresh() {
        launch {
            // Saved ids are reloaded before the network list, so the rebuilt list reflects what is
            // on disk.
            downloadedIds = gamesRepository.getSavedGamesIds().toSet()
            loadGamesList()
        }
    }

    fun onDeleteGameConfirmed(game: GamesResponse.GameInfo) {
        eventLogger.log(SimpleTagEvent("games", game.title + " - " + game.id, "delete"))

        // Set before the delete starts, so the list shows "offloaded" until deleteGame returns.
        offloadingId = game.id

        launch(Dispatchers.IO) {
            gamesRepository.deleteGame(game.id)
            downloadedIds = downloadedIds.filter { it != game.id }.toSet()
            offloadingId = null
            showItems()
        }
    }

    /**
     * Swiping marks the game as offloading at once; the dialog result then either deletes it or
     * clears the mark.
     */
    fun onSwipedOutGame(game: GamesResponse.GameInfo?) {
        if (game == null) return
        offloadingId = game.id
        showItems()
        event(ShowConfirmDeleteDialog(game))
    }

    fun onDeleteGameCancelled() {
        offloadingId = null
        showItems()
    }
}
