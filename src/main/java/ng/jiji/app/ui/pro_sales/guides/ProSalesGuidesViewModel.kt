/*
 * Loads the sales guides once, turns them into a display list and sends the user on to a video or
 * to the tips page. onShow starts loadGuides only while no guides are cached. A successful
 * response fills info and guides, and showItems then builds the list and pushes it into uiState.
 * The click handlers read the same cached fields, so they only act after a load has succeeded.
 */
package ng.jiji.app.ui.pro_sales.guides

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProSalesGuidesResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.pro_sales.guides.tips.ProSalesTipsFragment

@HiltViewModel
class ProSalesGuidesViewModel @Inject constructor(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val gsonProvider: GsonProvider,
): BaseViewModel() {

    /**
     * Data class representing the current UI state.
     */
    data class UiState(
        var items: List<GuidesItem> = listOf()
    )

    /**
     * Each call to showItems replaces the whole items list; the fragment observes it through the
     * LiveData view.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()


    /**
     * Both fields cache the last successful response, so showing the screen again does not reload
     * it.
     */
    private var info: GuidesItem.Info? = null
    private var guides: List<ProSalesGuidesResponse.Guide> = listOf()


    // Lifecycle

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // Clearing the cache here means the first onShow after creation always loads.
        info = null
        guides = listOf()
    }

    override fun onShow() {
        // If a successful response has an empty guides list, the list stays empty and every onShow
        // requests it again.
        if (guides.isEmpty()) {
            loadGuides()
        }
    }


    // Data loading

    private fun loadGuides() {
        // Any loading state other than NONE means a request is already running, so a second one is
        // not started.
        if (_viewState.value.loading != Loading.NONE) {
            return
        }

        launch {
            showLoading(Loading.BLOCKING, Error.NONE)

            val result = jijiApi.proSalesGuides()

            // Loading is hidden before the result is checked, so every outcome ends without the
            // blocking indicator.
            showLoading(Loading.NONE)

            // Checks for errors and returns success result.
            (handleErrors(result) as? NetworkResult.Success)?.let { success ->
                success.result.takeIf { it.isSuccess }?.let { response ->
                    info = GuidesItem.Info(
                        videoId = response.videoId,
                        videoPreview = response.videoPreviewImage,
                        title = response.title,
                        description = response.description
                    )
                    guides = response.guides

                    showItems()
                } ?: run {
                    // Reached when the response reports isSuccess false. A result that is not
                    // NetworkResult.Success skips both branches.
                    showMessage(R.string.bad_request)
                }
            }
        }
    }


    // UI

    private fun showItems() {
        // The list is built on the Default dispatcher. Info comes first, then one Tip per guide,
        // so info plus 3 guides gives 4 items.
        launch(Dispatchers.Default) {
            val result = mutableListOf<GuidesItem>()

            info?.let {
                result.add(it)
            }

            for (guide in guides) {
                // Each guide is shown with the image of its first tip, and a guide with an empty
                // tips list is shown without an image.
                result.add(GuidesItem.Tip(
                    title = guide.title,
                    image = guide.tips.firstOrNull()?.image
                ))
            }

            // toList hands the state its own copy rather than the mutable builder.
            _uiState.update { it.copy(items = result.toList()) }
        }
    }

    fun onVideoClick() {
        // No event is sent until info is loaded and has a non-null videoId.
        info?.videoId?.let { videoId ->
            event(ShowYouTubeActivity(videoId))
        }
    }

    fun onGuideClick(title: String) {
        // The whole guides list is serialized, not just the clicked guide; the title passed beside
        // it names the selected one.
        val guidesJson = gsonProvider.gson.toJson(guides, MutableList::class.java) ?: ""
        event(OpenPage(
            ProSalesTipsFragment.makePageRequest(guidesJson, title)
        ))
    }

}
