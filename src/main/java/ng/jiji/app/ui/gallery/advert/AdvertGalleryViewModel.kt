/*
 * Backs a full-screen gallery for a single advert. The advert arrives as JSON in the screen
 * arguments, and the class turns it into gallery pages (video first, then photos, then an optional
 * contact card) plus matching preview thumbnails, exposed as LiveData from a StateFlow. Favourite
 * taps flip the state locally at once, then take the count from the server. Page changes and
 * contact-card taps send SetResult events back to the caller. onCreateViewModel must run first; if
 * the advert fails to decode, onShow closes the screen.
 */
package ng.jiji.app.ui.gallery.advert

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ToggleFavoriteResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.gallery.GalleryItem
import ng.jiji.app.ui.gallery.GalleryItemsAdapter
import timber.log.Timber

@HiltViewModel
class AdvertGalleryViewModel @Inject constructor(
    private val gsonProvider: GsonProvider,
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager,
    private val api: JijiApi
) : BaseViewModel() {

    /**
     * title holds "current/total" and position indexes into items; the preview thumbnails follow
     * the same order as the media pages.
     */
    data class UiState(
        var title: String = "",
        val items: List<GalleryItem> = listOf(),
        val previewItems: List<GalleryItem.Preview> = listOf(),
        var position: Int = 0,
        val isFavorite: Boolean? = false,
        val isUserAd: Boolean = false
    )

    /**
     * Shared by every handler. onFavoriteClick changes isFav and favCount on this object in place,
     * and showData reads them back.
     */
    private var advert: AdvertResponse.Advert? = null
    /**
     * Index over the video and photos together. It is clamped only by onPositionChanged, not when
     * first read from the arguments.
     */
    private var imagePosition = 0

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Malformed JSON is logged and leaves advert null, which makes onShow close the screen.
        advert = try {
            arguments?.get(ARG_ADVERT)?.let { gsonProvider.gson.fromJson(it, AdvertResponse.Advert::class.java) }
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        // A missing or non-numeric position falls back to the first page.
        imagePosition = arguments?.get(ARG_POSITION)?.toIntOrNull() ?: 0
        showData()
    }

    override fun onShow() {
        if (advert == null) {
            close()
        }
    }

    private fun showData() {
        advert?.let { advert ->
            val items = buildList {
                advert.video?.let { video ->
                    add(GalleryItem.Video(video.id, video.preview ?: "", video.link, video.linkType))
                }
                advert.images?.forEach { image -> add(GalleryItem.Photo(image.url)) }
                // Contact card after the photos, only on other users' adverts
                if (Flags.isActive("app_17834") && advert.isUserAd != true) {
                    val hasCall = advert.userPhones.isNotEmpty()
                    val hasWhatsApp = advert.whatsappUrl != null
                    // Chat is offered only when there is no WhatsApp link and startChat is not
                    // explicitly false, so a null blocks counts as allowed.
                    val hasChat =  advert.whatsappUrl == null && (advert.blocks?.startChat != false)
                    if (hasCall || hasWhatsApp || hasChat) {
                        add(GalleryItem.CTAAdvert(
                            backgroundUrl = advert.images?.lastOrNull()?.url ?: "",
                            showPhone = hasCall,
                            showChat = hasChat,
                            showWhatsApp = hasWhatsApp
                        ))
                    }
                }
            }
            val previewItems = buildList {
                advert.video?.let { video ->
                    add(GalleryItem.Preview(video.preview ?: "", selected = size == imagePosition, isVideo = true))
                }
                advert.images?.forEach { image ->
                    add(GalleryItem.Preview(image.url, selected = size == imagePosition))
                }
            }
            // The contact card is not counted; with a video and 3 photos at position 2 the title
            // reads "3/4".
            val size = (if (advert.video != null) 1 else 0) + (advert.images?.size ?: 0)
            _uiState.update {
                it.copy(
                    title = "%d/%d".format(imagePosition + 1, size),
                    items = items,
                    previewItems = previewItems,
                    position = imagePosition,
                    isFavorite = advert.isFav,
                    isUserAd = advert.isUserAd == true
                )
            }
        }
    }

    fun onFavoriteClick() {
        // Without a profile the tap clears any profile data and asks the user to sign in, tagged
        // with the favourites tab action.
        if (!profileManager.hasProfile()) {
            profileManager.clearProfile()
            event(ResolveAuthErrorForRequest(goHome = false, userAction = UserAction.TAB_FAV))
            return
        }
        // Ignores taps while a request is in flight, so toggles cannot overlap.
        if (loading != Loading.NONE) return
        advert?.let { advert ->
            showLoading(Loading.NON_BLOCKING)
            // Optimistic update: when already a favourite, a count of 0 stays 0; when not, a count
            // of 5 becomes 6.
            val favCount = if (advert.isFav) {
                max(0, advert.favCount - 1)
            } else {
                advert.favCount + 1
            }
            advert.isFav = !advert.isFav
            advert.favCount = favCount
            _uiState.update { it.copy(isFavorite = advert.isFav) }
            launch {
                val response = api.favorites(advert.xListingID, params = mapOf("advert_id" to advert.id))
                // Loading is reset before the result is checked, so a failed response also
                // re-enables taps.
                showLoading(Loading.NONE)
                (handleErrors(response) as? NetworkResult.Success<ToggleFavoriteResponse>)?.result?.let { result ->
                    if (result.isSuccess) {
                        // The server count replaces the local guess, and the caller hears about it
                        // only on success.
                        advert.favCount = result.adFavCount
                        event(SetResult(_uiState.value.position, advert.isFav, advert.favCount))
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }

    fun onShareClick() {
        advert?.shareLink?.let { link ->
            event(ShareLink(link))
        }
    }

    fun onPositionChanged(position: Int) {
        advert?.also { advert ->
            val count = (if (advert.video != null) 1 else 0) + (advert.images?.size ?: 0)
            // Only the upper end is clamped: with 3 media items, position 5 (or 3, the contact
            // card) becomes 2.
            val pos = if (position + 1 > count) (count - 1) else position
            imagePosition = pos
            // An empty action string marks a plain page or favourite update for the caller.
            event(SetResult(pos, advert.isFav, advert.favCount, ""))
            showData()
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is GalleryItemsAdapter.OnVideoClick -> advert?.let { advert ->
                if (action.video.linkType == "youtube") {
                    // The analytics id joins the video id and the advert id with an underscore;
                    // the player opens only when the video id is non-null.
                    eventsManager.log(
                        ng.jiji.analytics.events.Event.YoutubeVideoLaunched("${action.video.id}_${advert.id}")
                    )
                    action.video.id?.let {
                        event(ShowYouTubeActivity(videoId = it))
                    }
                } else if (action.video.linkType == "facebook") {
                    action.video.url?.let {
                        event(ShowFacebookVideoActivity(videoUrl = it))
                    }
                } else {
                    Timber.e("Video link type ${action.video.linkType} has not supporter ")
                }
            }

            is GalleryItemsAdapter.OnCallClick -> advert?.let { advert ->
                eventsManager.log(
                    SimpleTagEvent("photo_preview_cta_btn_clicked", advert.id.toString(), "show_phone_action")
                )
                // Contact taps do not act here; they pass an action tag plus the current state to
                // the caller and close the gallery.
                event(SetResult(imagePosition, advert.isFav, advert.favCount, "ACTION_ADVERT_CALL"))
                close()
            }

            is GalleryItemsAdapter.OnChatClick -> advert?.let { advert ->
                eventsManager.log(
                    SimpleTagEvent("photo_preview_cta_btn_clicked", advert.id.toString(), "open_chat_action")
                )
                event(SetResult(imagePosition, advert.isFav, advert.favCount, "ACTION_ADVERT_CHAT"))
                close()
            }

            is GalleryItemsAdapter.OnWhatsAppClick -> advert?.let { advert ->
                eventsManager.log(
                    SimpleTagEvent("photo_preview_cta_btn_clicked", advert.id.toString(), "open_whats_up_action")
                )
                event(SetResult(imagePosition, advert.isFav, advert.favCount, "ACTION_ADVERT_WHATS_APP"))
                close()
            }
        }
    }

    companion object {
        const val ARG_ADVERT = "ARG_ADVERT"
        const val ARG_POSITION = "ARG_POSITION"
    }

    /**
     * Result sent to the screen that opened the gallery; action is empty except for contact-card
     * taps.
     */
    data class SetResult(
        val position: Int,
        val isFav: Boolean,
        val favCount: Int,
        val action: String = ""
    ) : BaseViewModel.Event
}
