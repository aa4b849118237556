/*
 * Drives a screen where the user picks delivery options from their saved list and returns the
 * picks. Arguments are read in onCreateViewModel; the first onShow then loads the list from the
 * api and trims the selection to ids that still exist. Selection lives in selectedIds, and every
 * change is pushed into two state flows exposed as LiveData, one for the list and one for the
 * button title. Navigation and results go out as events: opening the option editor, closing,
 * setting a result, finishing with a result, or reporting that too many options are chosen.
 */
package ng.jiji.app.ui.post_ad_delivery

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionFragment
import timber.log.Timber

@HiltViewModel
class SelectDeliveryOptionsViewModel @Inject constructor(
    private val api: Api,
    private val gson: GsonProvider
) : BaseViewModel() {

    companion object {
        const val ARG_NAME = "ARG_NAME"
        const val ARG_NEW_OPTION_DEFAULT_TITLE = "ARG_NEW_OPTION_DEFAULT_TITLE"
        const val ARG_SELECTED_IDS = "ARG_SELECTED_IDS"
        const val ARG_MAX_OPTIONS_ERROR = "ARG_MAX_OPTIONS_ERROR"
        const val ARG_MAX_OPTIONS = "ARG_MAX_OPTIONS"

        const val RESULT_NAME = "RESULT_NAME"
        const val RESULT_SELECTED_DELIVERIES = "RESULT_SELECTED_DELIVERIES"
    }

    /**
     * showAdd is false once the list reaches the server limit. showClear follows whether anything
     * is selected.
     */
    data class UiState(
        val deliveriesItems: List<SelectDeliveryOptionItem> = ArrayList(),
        val showAdd: Boolean = true,
        val showClear: Boolean = false
    )

    data class ButtonState(
        val title: Text
    )

    private var name: String? = null
    private var defaultTitle: String? = null
    /**
     * Checked only when Select is pressed. The server limit in the response is what hides the add
     * button.
     */
    private var maxOptions: Int? = null
    private var maxOptionsExceededError: String? = null

    /**
     * Stays null until a load succeeds, so it also serves as the "loaded" flag for onShow and
     * onDeliveryOptionDeleted.
     */
    private var response: ProfileBusinessDetailsDeliveriesResponse? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private val _buttonState = MutableStateFlow(ButtonState(title = Text(R.string.select)))
    val buttonState: LiveData<ButtonState> = _buttonState.asLiveData()

    /**
     * May hold ids from the arguments that are not in the list, until a load intersects them away.
     */
    private var selectedIds: Set<Int> = emptySet()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        name = arguments?.get(ARG_NAME)
        defaultTitle = arguments?.get(ARG_NEW_OPTION_DEFAULT_TITLE)
        maxOptions = arguments?.get(ARG_MAX_OPTIONS)?.toIntOrNull()
        maxOptionsExceededError = arguments?.get(ARG_MAX_OPTIONS_ERROR)
        // Malformed JSON is logged and treated as no selection, and a JSON null gives an empty set
        // too, so selectedIds is never null.
        selectedIds = arguments?.get(ARG_SELECTED_IDS)?.let {
            try {
                gson.gson.fromJson<List<Int>>(
                    it,
                    object : TypeToken<List<Int>>() {}.type
                )?.toSet() ?: emptySet()
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        } ?: emptySet()

        // With three ids selected, the title becomes select_options formatted with "3"; with none,
        // it is the plain select label.
        _buttonState.update {
            it.copy(
                title = if (selectedIds.isEmpty())
                    Text(R.string.select)
                else
                    Text(
                        R.string.select_options,
                        listOf(selectedIds.size.toString())
                    )
            )
        }
    }

    override fun onShow() {
        // Loads only while nothing has loaded yet, so returning from the editor does not refetch a
        // list that is already shown.
        if (response == null) {
            loadData()
        }
    }

    private fun loadData() {
        // A request already in flight is not repeated. Callers such as onDeliveryAdded rely on the
        // running request to pick up the new id, since selectedIds is read again when the
        // response arrives.
        if (loading != Loading.NONE) {
            return
        }

        // A spinner blocks the screen only when there is no list to show yet; a refresh of a
        // visible list does not block.
        showLoading(
            if (_uiState.value.deliveriesItems.isEmpty())
                Loading.BLOCKING
            else
                Loading.NON_BLOCKING
        )
        api.profileBusinessDetailsDeliveries { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                // On failure, response stays null, so the next onShow tries again.
                if (response.result.isSuccess) {
                    this.response = response.result
                    // drop selections whose delivery option no longer exists
                    this.selectedIds =
                        this.selectedIds.intersect(response.result.deliveries.map { it.id }.toSet())

                    // With no saved options there is nothing to pick, so the editor opens to
                    // create the first one.
                    if (response.result.deliveries.isEmpty()) {
                        event(OpenPage(
                            DeliveryOptionFragment.makePageRequest(defaultTitle = defaultTitle)
                        ))
                    } else {
                        showItems()
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun showItems() {
        val deliveries = response?.deliveries ?: return
        // Without a limit, the add button always shows. With limit 5 and five options, showAdd
        // becomes false.
        val maxOptions = response?.limit ?: Int.MAX_VALUE
        // selectedIds is read when the block runs, not when showItems is called.
        launch(Dispatchers.Default) {
            _uiState.update {
                it.copy(
                    deliveriesItems = deliveries.map { d ->
                        SelectDeliveryOptionItem(d, selectedIds.contains(d.id))
                    },
                    showAdd = deliveries.size < maxOptions,
                    showClear = selectedIds.isNotEmpty()
                )
            }
        }
    }

    fun onDeliveryOptionClick(optionId: Int) {
        event(OpenPage(
            DeliveryOptionFragment.makePageRequest(optionId)
        ))
    }

    fun onClearClick() {
        selectedIds = emptySet()
        _uiState.update {
            it.copy(
                deliveriesItems = it.deliveriesItems.map { item ->
                    item.copy(checked = false)
                },
                showClear = false
            )
        }

        // selectedIds was just emptied, so this always sets the plain select title.
        _buttonState.update {
            it.copy(
                title = if (selectedIds.isEmpty())
                    Text(R.string.select)
                else
                    Text(
                        R.string.select_options,
                        listOf(selectedIds.size.toString())
                    )
            )
        }
    }

    fun onDeliveryOptionSelect(optionId: Int, isChecked: Boolean) {
        // A new set is built and assigned rather than changing the old one in place. The items'
        // checked flags are not rewritten here; only showClear and the title change.
        selectedIds = selectedIds.toMutableSet().apply {
            if (isChecked) {
                add(optionId)
            } else {
                remove(optionId)
            }
        }
        _uiState.update {
            it.copy(
                showClear = selectedIds.isNotEmpty()
            )
        }

        _buttonState.update {
            it.copy(
                title = if (selectedIds.isEmpty())
                    Text(R.string.select)
                else
                    Text(
                        R.string.select_options,
                        listOf(selectedIds.size.toString())
                    )
            )
        }
    }

    fun onAddClick() {
        event(OpenPage(
            DeliveryOptionFragment.makePageRequest(defaultTitle = defaultTitle)
        ))
    }

    fun onSelectClick() {
        val selected = selectedIds
        // Selected ids with no loaded item are left out of the result.
        val data = _uiState.value.deliveriesItems.filter {
            selected.contains(it.delivery.id)
        }
        val maxOptions = maxOptions
        // With maxOptions 2 and three matching items, the error event is sent and no result is
        // returned.
        if (maxOptions != null && data.count() > maxOptions) {
            event(ShowMaximumOptionsExceededError(
                maxOptions = maxOptions,
                maxOptionsExceededError = maxOptionsExceededError
            ))
            return
        }

        // A selection that matches none of the loaded items, for example before the list arrives,
        // does nothing instead of returning an empty result.
        if (data.isEmpty() && selected.isNotEmpty()) {
            return
        }

        val name = name
        event(FinishWithResult(name, data.map { it.delivery }))
    }

    fun onDeliveryOptionDeleted(optionId: Int) {
        // The remaining picks are sent at once. The deleted id is already out of selectedIds, so
        // it is excluded from the result.
        if (selectedIds.contains(optionId)) {
            selectedIds = selectedIds.toMutableSet().apply {
                remove(optionId)
            }

            val data = _uiState.value.deliveriesItems.filter {
                selectedIds.contains(it.delivery.id)
            }

            val name = name
            event(SetResult(name, data.map { it.delivery }))
        }

        // If nothing is loaded yet, it fetches. Otherwise it drops the option from the cached
        // response and the shown items without a request.
        if (response == null) {
            loadData()
        } else {
            response = response?.copy(
                deliveries = response?.deliveries?.filter {
                    it.id != optionId
                } ?: emptyList()
            )

            _uiState.update {
                it.copy(
                    deliveriesItems = _uiState.value.deliveriesItems.filter { item ->
                        item.delivery.id != optionId
                    }
                )
            }
        }
    }

    /**
     * Backing out of the editor leaves this screen open only if there are options to show.
     */
    fun onDeliveryCancelled() {
        val deliveries = response?.deliveries
        if (deliveries.isNullOrEmpty()) {
            event(Close)
        }
    }

    fun onDeliveryAdded(delivery: ProfileBusinessDetailsDeliveriesResponse.DeliveryOption) {
        val deliveries = response?.deliveries
        // When the list was loaded empty and nothing is selected, the newly added option is the
        // only possible pick, so the screen finishes with it. A null response falls through to a
        // reload.
        if (deliveries != null && deliveries.isEmpty() && selectedIds.isEmpty()) {
            val name = name
            event(FinishWithResult(name, listOf(delivery)))
            return
        }

        // The new id is selected before reloading, so the load's intersect keeps it and showItems
        // marks it checked.
        selectedIds = selectedIds + delivery.id
        loadData()
    }

    /**
     * Emitted by onDeliveryOptionDeleted.
     */
    data class SetResult(
        val name: String?,
        val selectedDeliveries: List<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>
    ) : Event

    /**
     * Sent by onSelectClick and by onDeliveryAdded. name is passed through from the arguments
     * unchanged.
     */
    data class FinishWithResult(
        val name: String?,
        val selectedDeliveries: List<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>
    ) : Event

    /**
     * Sent by onSelectClick. The message may be null if the argument was not given.
     */
    data class ShowMaximumOptionsExceededError(
        val maxOptions: Int,
        val maxOptionsExceededError: String?
    ) : Event
}
