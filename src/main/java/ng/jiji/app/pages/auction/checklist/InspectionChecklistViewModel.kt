/*
 * Loads the inspection checklist from the API and keeps the docs of the first menu entry whose id
 * equals the condition id from the arguments. It then publishes those docs as list items, after a
 * title, through a StateFlow exposed as LiveData. onCreateViewModel sets the id, and onShow starts
 * the load. The response callback fills docs, and showItems then builds the items on a background
 * dispatcher.
 */
package ng.jiji.app.pages.auction.checklist

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.pages.auction.booking.gateway.InspectionCheckListApiResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Item

@HiltViewModel
class InspectionChecklistViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {
    companion object {
        const val ARG_CONDITION_ID = "ARG_CONDITION_ID"
    }

    private var conditionId = ""

    data class UiState(
        val items: List<Item> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private val docs = arrayListOf<InspectionCheckListApiResponse.Doc>()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        /**
         * A missing arguments map or key leaves the previous default in place rather than failing.
         */
        conditionId = arguments?.get(ARG_CONDITION_ID) ?: ""
    }

    override fun onShow() {
        // docs only gains entries from a successful response, so later onShow calls reuse them. If
        // the matching entry had no docs, the list stays empty and each onShow requests again.
        if (docs.isEmpty()) {
            loadVehicleConditions()
        }
    }

    private fun loadVehicleConditions() {
        // Skips the request while the base class reports a load in progress.
        if (loading != Loading.NONE) {
            return
        }
        api.loadInspectionCheckList(InspectionCheckListApiResponse::class.java) { response ->
            if (!checkResponseSuccess(response)) {
                // A response that checkResponseSuccess rejects ends here without touching docs or
                // the state.
                return@loadInspectionCheckList
            }
            when (response.isSuccess) {
                true -> {
                    val checkList = response.result as InspectionCheckListApiResponse
                    // Appends rather than replaces. If no menu id matches, or the match has null
                    // docs, nothing is added but the title is still shown.
                    docs += checkList.menu.firstOrNull {
                        it.id == conditionId
                    }?.docs.orEmpty()
                    showItems()
                }
                false -> {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun showItems() {
        launch(Dispatchers.Default) {
            // The title is always the first item, so an empty docs list still yields one item.
            val items = buildList {
                add(InspectionChecklistItem.Title())
                addAll(
                    docs.map { doc ->
                        InspectionChecklistItem.Doc(doc)
                    }
                )
            }
            _uiState.update {
                it.copy(items = items)
            }
        }
    }
}
