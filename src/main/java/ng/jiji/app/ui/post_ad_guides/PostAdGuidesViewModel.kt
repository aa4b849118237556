/*
 * Loads the guides for one category and publishes them as GuideItems through a StateFlow exposed
 * as LiveData. The category id comes from the creation args. The first load runs on show while no
 * guides are held, and onRefresh can run it again. A single expandedGuide field is the only
 * expansion state. Each load or click rebuilds every item from guides and that field.
 */
package ng.jiji.app.ui.post_ad_guides

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.Guide
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesItem.GuideItem

@HiltViewModel
class PostAdGuidesViewModel @Inject constructor(
    val api: JijiApi
) : BaseViewModel() {

    override fun onCreateViewModel(args: HashMap<String, String>?) {
        // A missing or non-numeric ARG_CATEGORY_ID throws here, so callers must always pass a
        // numeric id.
        categoryId = args?.get("ARG_CATEGORY_ID")?.toInt()!!
    }

    override fun onShow() {
        super.onShow()

        // A response with no guides leaves the list empty, so each later show requests the guides
        // again.
        if (guides.isEmpty()) {
            load()
        }
    }

    //region State
    var categoryId: Int = 0
    var expandedGuide: Guide? = null
    var guides: List<Guide> = listOf()

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    data class UiState(
        val items: List<Item> = listOf()
    )
    //endregion

    //region Load
    private fun load() {
        // Skips the request while any loading state is active, so repeated shows or refreshes
        // don't start parallel requests.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val result = api.postAdCategoryManualsAndGuides(categoryId)

            showLoading(Loading.NONE)

            // Only a Success result replaces guides; any other outcome keeps the previous list and
            // skips rebuilding the items.
            val success = handleErrors(result) as? NetworkResult.Success
            if (success != null) {
                guides = success.result.result ?: listOf()
                showItems()
            }
        }
    }

    private fun showItems() {
        launch(context = Dispatchers.Default) {
            // Every item's flag is recomputed by equality with expandedGuide, so expanding one
            // guide shows the previously expanded one collapsed.
            val items = guides.map { GuideItem(guide = it, expanded = expandedGuide == it) }
            _uiState.update { it.copy(items = items) }
        }
    }
    //endregion

    //region Actions
    fun onRefresh() {
        load()
    }

    fun onAction(action: Action) {
        when (action) {
            is PostAdGuidesItemAdapter.ExpandGuideClick -> {
                // Toggle: clicking the expanded guide sets null and collapses it, while clicking
                // any other guide makes that one the sole expanded guide.
                expandedGuide = if (action.item.guide == expandedGuide) null else action.item.guide
                showItems()
            }
        }
    }
    //endregion
}
