/*
 * Loads one page of the chat feed and merges it into the ChatViewModel state. It asks for the page
 * by room id, or by advert and other user while no room is known. On success it appends the
 * messages, updates the other feed fields, advances the page counter and redraws. A background job
 * on the IO dispatcher in the given scope extracts audio waveforms and durations, then redraws
 * again.
 */
package ng.jiji.app.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import timber.log.Timber

internal suspend fun ChatViewModel.loadNextPage(scope: CoroutineScope, firstPage: Boolean) {

    // The first page has an empty path suffix and is_new = 1; with page = 3 a later request uses
    // "/page3" and is_new = null.
    val queryPage = if (firstPage) "" else "/page$page"
    val is_new = if (firstPage) 1 else null

    // A roomId of zero or less means no room exists yet, so the request is addressed by advert and
    // other user instead.
    val resultFeed = if (roomId <= 0L) {
        api.chat(advertId, otherUserId, queryPage, isAdult, is_new)
    } else {
        api.chat(roomId, queryPage, isAdult, is_new)
    }

    // The loading indicator is cleared before the result is checked, so it is cleared on errors
    // too.
    showLoading(BaseViewModel.Loading.NONE)

    val result = handleErrors(resultFeed)
    if (result is NetworkResult.Success) {
        val feed = result.result
        feed.roomId?.let {
            roomId = it
            // The socket client only gets a positive room id; zero or negative ids set it to null.
            webSocketClient.activeChatRoomId = if (it > 0) it else null
        }
        feed.messages?.let { newMessages ->
            this.messages = this.messages + newMessages.map {
                if (!it.text.isNullOrBlank()) {
                    val parsed = setupLinks(it.text)
                    if (it.text != parsed)
                        it.copy(text = parsed)
                    else it
                } else it
            }
            // Волновые формы и длительности аудио загружаются в фоне только для ещё не обработанных адресов
            scope.async(Dispatchers.IO) {
                // For each message, audioFile is used when present, and audioUrl otherwise.
                val audioUrls = newMessages.mapNotNull { it.audioFile ?: it.audioUrl }
                audioUrls
                    .filter { !this@loadNextPage.audioWaveForms.containsKey(it) }
                    .forEach {
                        waveFormsClient.extractWaveFormFromAudioUrl(it)
                            ?.let { (waves, duration) ->
                                Timber.e("extractWaveFormFromAudioUrl: ${waves.size}, $duration, $it")
                                // Both maps are replaced with updated copies rather than changed
                                // in place.
                                this@loadNextPage.audioWaveForms = audioWaveForms
                                    .toMutableMap()
                                    .apply {
                                        this.put(it, waves)
                                    }
                                this@loadNextPage.durations = durations
                                    .toMutableMap()
                                    .apply {
                                        this.put(it, duration)
                                    }
                            }
                    }
                showItems()
            }
        }
        feed.showContacts?.let { this.showContacts = this.showContacts + it }
        feed.alerts?.let { this.alerts = this.alerts + it }
        feed.suggestedMessages?.let { this.suggestedMessages = it }
        feed.advertInfo?.let { this.advertInfo = it }
        // Without an explicit flag, a page that has any messages is taken to mean there may be
        // more.
        this.hasMore = feed.hasMore ?: !feed.messages.isNullOrEmpty()
        feed.lastSeen?.let { this.lastSeen = it }
        feed.otherUserAvatarUrl?.let { this.otherUserAvatarUrl = it }
        feed.otherUserName?.let { this.otherUserName = it }
        // The phone list is always overwritten: the full list, else the single phone, else an
        // empty list.
        this.userPhones = feed.otherUserPhones
            ?: feed.otherUserPhone?.let { listOf(it) }
            ?: emptyList()
        feed.otherUserStatus?.let { this.otherUserStatus = it }
        feed.userResponseTime?.let { this.userResponseTime = it }
        feed.categoryId?.let { this.categoryId = it }

        feed.sellerReported?.let { this.sellerReported = it }
        feed.roomStatus?.let { this.roomStatus = it }

        // A zero or negative count leaves the previous advertCount unchanged.
        if (feed.advertCount > 0)
            this.advertCount = feed.advertCount

        // The page counter only advances after a successful response.
        page++
        showItems()
        checkShowHints()
    }

}
