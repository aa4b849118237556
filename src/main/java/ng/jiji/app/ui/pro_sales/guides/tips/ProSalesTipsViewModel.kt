/*
 * Drives a pager that walks through the tips of a list of guides, one guide at a time.
 * onCreateViewModel parses the guides from a JSON argument and picks the starting guide by title,
 * and onShow publishes that guide's title and tips. Swipes and next clicks move the position, step
 * into the following guide after a guide's last tip, and close the screen after the final guide's
 * last tip.
 */
package ng.jiji.app.ui.pro_sales.guides.tips

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.model.response.ProSalesGuidesResponse
import ng.jiji.app.api.model.response.ProSalesGuidesResponse.Guide
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.provider.GsonProvider
import timber.log.Timber

@HiltViewModel
class ProSalesTipsViewModel @Inject constructor(
    private val gsonProvider: GsonProvider
): BaseViewModel() {

    companion object {
        const val ARG_GUIDES = "ARG_GUIDE"
        const val ARG_SELECTED_GUIDE = "ARG_SELECTED_GUIDE"
    }

    private var selectedGuide: ProSalesGuidesResponse.Guide? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private val guides = mutableListOf<Guide>()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val guideJson = arguments?.get(ARG_GUIDES)

        try {
            val type = object : TypeToken<List<Guide>>() {}.type
            // A parse failure is only logged and leaves guides as it was, so the first lookup
            // below then runs on an empty list.
            val list: List<Guide>? = gsonProvider.gson.fromJson(guideJson, type)
            if (list != null) {
                guides.clear()
                guides.addAll(list)
            }
        } catch(e: JsonParseException) {
            Timber.e(e)
        }

        val selectedCode = arguments?.get(ARG_SELECTED_GUIDE)
            ?: ""
        // Needs a guide whose title equals the selected argument; with no match, first throws.
        selectedGuide = guides.first { it.title == selectedCode }
        // Sets position in place on the current state without emitting; the later copy in
        // showItems carries it along.
        _uiState.value.position = 0
    }

    override fun onShow() {
        showItems()
    }

    fun onPageSelected(position: Int) {
        // The last tip is the final index of the last guide, and only while that guide is
        // selected.
        val isLast = guides.last().title == selectedGuide?.title
                && position == guides.last().tips.size - 1

        _uiState.update { it.copy(
            position = position,
            lastTip = isLast
        ) }
    }

    fun onNextClick() {
        if(_uiState.value.lastTip) {
            close()
        } else {
            val guide = selectedGuide ?: return

            // At a guide's final tip, the next guide starts from position 0; for example, with A
            // of 3 tips and B of 2, position 2 on A moves to B at 0.
            if (_uiState.value.position == guide.tips.size - 1) {
                _uiState.value.position = 0
                val index = guides.indexOfFirst { it.title == selectedGuide?.title }
                // The next guide always exists here, because the last tip of the final guide sets
                // lastTip, and that closes the screen first.
                selectedGuide = guides[index + 1]

                showItems()
            } else {
                val position = _uiState.value.position + 1
                val isLast = guides.last().title == selectedGuide?.title
                        && position == guides.last().tips.size - 1

                _uiState.update { it.copy(
                    position = position,
                    lastTip = isLast
                ) }
            }
        }
    }

    // Keeps the current position; callers reset it beforehand when needed.
    private fun showItems() {
        val title = selectedGuide?.title ?: ""
        val items = selectedGuide?.tips?.map{ TipItem(it) } ?: emptyList()
        val isLast = guides.last().title == selectedGuide?.title
                && _uiState.value.position == guides.last().tips.size - 1

        _uiState.update { it.copy(
            title = title,
            items = items,
            lastTip = isLast
        ) }
    }

    data class UiState(
        var title: String = "",
        val items: List<TipItem> = emptyList(),
        var position: Int = 0,
        var lastTip: Boolean = false
    )
}
