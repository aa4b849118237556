/*
 * Drives an auction photo gallery. It parses an auction passed as JSON in the screen arguments,
 * plus a start position and a flag for a trailing place-bid page, then builds a UiState of
 * full-size pages, preview thumbnails, a "current/total" title and a re-auction label. The view
 * observes uiState as LiveData and reports page changes and bid clicks back through
 * onPositionChanged and onAction. Those handlers log analytics, emit a SetResult event and rebuild
 * the state. onCreateViewModel must run first: the handlers do nothing without a parsed auction,
 * and onShow closes the screen in that case.
 */
package ng.jiji.app.ui.gallery.auction

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.api.model.response.AuctionDetails
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.gallery.GalleryItem
import ng.jiji.app.ui.gallery.GalleryItemsAdapter
import timber.log.Timber

@HiltViewModel
class AuctionGalleryViewModel @Inject constructor(
    private val gsonProvider: GsonProvider,
    private val eventsManager: IEventsManager,
) : BaseViewModel() {

    data class UiState(
        val items: List<GalleryItem> = emptyList(),
        val previewItems: List<GalleryItem.Preview> = emptyList(),
        var position: Int = 0,
        var title: String = "",
        var reAuctioningLabel: String = "",
    )

    private val _uiState = MutableStateFlow(UiState())

    /** State for the View. */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var auction: AuctionDetails? = null
    private var imagePosition: Int = 0
    private var showCTA: Boolean = false

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Malformed JSON is logged and leaves auction null, so the screen closes on show instead
        // of failing here.
        auction = arguments?.get(ARG_AUCTION)?.let {
            try {
                gsonProvider.gson.fromJson(it, AuctionDetails::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }
        // A missing or non-numeric position falls back to the first photo.
        imagePosition = arguments?.get(ARG_POSITION)?.toIntOrNull() ?: 0
        // Only "true", ignoring case, enables the extra place-bid page.
        showCTA = arguments?.get(ARG_SHOW_CTA)?.toBoolean() ?: false
        showData()
    }

    override fun onShow() {
        if (auction == null) {
            close()
        }
    }

    private fun showData() {
        val auction = auction ?: return

        val items: ArrayList<GalleryItem> =
            auction.photos.mapTo(arrayListOf()) { GalleryItem.Photo(it.url) }

        if (showCTA) {
            // The place-bid page reuses the last photo's url and sits after all photos, so its
            // index equals photos.size.
            items.add(GalleryItem.CTAAuction(auction.photos.last().url))
        }

        val previewItems = arrayListOf<GalleryItem.Preview>()
            .apply {
                auction.photos.forEach {
                    // size before each add is this photo's index, so only the preview at
                    // imagePosition is marked selected; imagePosition 2 marks the third one.
                    add(GalleryItem.Preview(it.url, size == imagePosition))
                }
            }
        // For example, imagePosition 1 with 4 photos gives "2/4".
        val title = "%d/%d".format(imagePosition + 1, auction.photos.size)

        val reAuctioningLabel = auction.labels.firstOrNull {
            it.type == "re-auctioned"
        }?.value ?: ""

        _uiState.update {
            it.copy(
                items = items,
                previewItems = previewItems,
                position = imagePosition,
                title = title,
                reAuctioningLabel = reAuctioningLabel
            )
        }
    }

    fun onPositionChanged(position: Int) {
        auction?.let { auction ->
            imagePosition = when {
                // Positions past the last photo, such as the place-bid page, clamp to the last
                // photo: with 3 photos, position 3 gives 2.
                position + 1 > auction.photos.size -> auction.photos.size - 1
                else -> position
            }

            // Uses the raw position, not the clamped one, so reaching the place-bid page logs an
            // open event.
            if (showCTA && _uiState.value.items.size - 1 == position) {
                eventsManager.log(
                    SimpleTagEvent(
                        "photo_preview_cta_open",
                        "${auction.id}",
                        "place_bid_action"
                    )
                )
            }

            event(SetResult(imagePosition, "ACTION_CHANGE_POSITION"))
            showData()
        }
    }

    fun onAction(action: Action) {
        (action as? GalleryItemsAdapter.OnPlaceBidClick)?.let {

            auction?.let { auction ->
                eventsManager.log(
                    SimpleTagEvent(
                        "photo_preview_cta_btn_clicked",
                        "${auction.id}",
                        "place_bid_action"
                    )
                )
                // The result carries the last photo position seen before the screen closes.
                event(
                    SetResult(imagePosition, "ACTION_AUCTION_PLACE_BID")
                )
                close()
            }
        }
    }

    companion object {
        const val ARG_AUCTION = "ARG_AUCTION"
        const val ARG_POSITION = "ARG_POSITION"
        const val ARG_SHOW_CTA = "ARG_SHOW_CTA"
    }

    /**
     * action tells the receiver which handler produced the position.
     */
    data class SetResult(val position: Int, val action: String = "") : BaseViewModel.Event
}
