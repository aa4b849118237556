/*
 * Runs a free price-evaluation form for one category. The category id comes from the screen
 * arguments and picks the title and description text. Select fields are then fetched from the API
 * and rebuilt into FieldItem rows inside a StateFlow, which is exposed as LiveData. Choosing a
 * value clears the fields after it, and while any field is still empty the fields are fetched
 * again with the filled values. Once every field is filled, the evaluation request puts the
 * evaluations, the chosen values and the buy URL into the state. onCreateViewModel must run before
 * onShow, because onShow relies on categoryId.
 */
package ng.jiji.app.ui.free_evaluation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.FreeEvaluationFieldsResponse
import ng.jiji.app.api.model.response.FreeEvaluationResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.select.SelectItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import ng.jiji.utils.Const

@HiltViewModel
class FreeEvaluationViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Stays -1 when the argument is missing or not numeric, and onShow then closes the screen.
     */
    private var categoryId: Int = -1
    /**
     * The field objects are changed in place by onFieldSelected and loadPriceEvaluationFields.
     * This list is the source of truth, and the UI rows are always rebuilt from it.
     */
    private var fields = listOf<FreeEvaluationFieldsResponse.Field>()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        categoryId = arguments?.get(ARG_CATEGORY_ID)?.toIntOrNull() ?: -1
        // Clearing the list makes the next onShow fetch the fields from scratch.
        fields = emptyList()

        // A categoryId of 29 gives the cars title and 14 gives the phones title. Any other id,
        // including -1, gives the generic title.
        val contentTitleResId = when(categoryId) {
            CATEGORY_CARS -> R.string.free_evaluation_cars
            CATEGORY_PHONES -> R.string.free_evaluation_phones
            else -> R.string.free_evaluation_other
        }
        val contentDescriptionResId = if (categoryId == CATEGORY_CARS || categoryId == CATEGORY_PHONES)
            R.string.free_evaluation_fill_the_fields else R.string.free_evaluation_fill_the_fields_other

        _uiState.value = UiState(
            contentTitleResId = contentTitleResId,
            contentDescriptionResId = contentDescriptionResId,
        )
    }

    /**
     * onShow can run again when the screen returns. Fields are fetched only while the list is
     * empty, so selections already made are kept.
     */
    override fun onShow() {
        if (categoryId == -1) {
            close()
        } else if (fields.isEmpty()) {
            loadPriceEvaluationFields()
        }
    }

    private fun loadPriceEvaluationFields() {
        showLoading(Loading.BLOCKING)
        launch {
            // Only fields with a non-empty value are sent. On the first load the list is empty, so
            // the params map is empty.
            val filledFields = fields.filter { !it.value.isNullOrEmpty() }.associate { it.filterName to (it.value ?: "") }
            val response = jijiApi.priceEvaluationFields(categoryId = categoryId, params = filledFields)
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                val fieldsResponse = result.result
                if (fieldsResponse.isSuccess) {
                    // The first response replaces the whole list. Later responses only supply
                    // options, taken from the first returned field whose values are not null. All
                    // other returned fields are ignored, and local selections are kept.
                    if (fields.isEmpty()) {
                        fields = fieldsResponse.fields
                    } else {
                        // Copy the options the server returned into the matching local field
                        val child = fieldsResponse.fields.firstOrNull { it.values != null }
                        fields.firstOrNull { it.filterName == child?.filterName }?.values = child?.values
                    }
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun showItems(showError: Boolean = false) {
        val fieldItems = mutableListOf<FieldItem>()
        // The price-range button is enabled only when every field has a non-empty value.
        val enableGetRange = fields.all { !it.value.isNullOrEmpty() }
        fields.forEach { field ->
            val values = (field.values?.map { SelectValue(id = it.id, title = Text(it.value)) }) ?: emptyList()
            fieldItems.add(
                FieldItem.SelectItem(
                    name = field.filterName,
                    label = Text(field.title),
                    required = true,
                    value = values.firstOrNull { it.title.text == field.value },
                    values = values,
                    error = if (showError && field.value.isNullOrEmpty() && field.values != null) FieldError.Required else null,
                    enabled = values.isNotEmpty(),
                )
            )
        }
        _uiState.update { state ->
            state.copy(
                fieldItems = fieldItems,
                enableGetPriceRange = enableGetRange,
            )
        }
    }

    fun onFieldClick(action: Action) {
        when (action) {
            is FieldAction.SelectClicked -> {
                val field = fields.firstOrNull { it.filterName == action.name }
                if (field != null) {
                    val values = field.values?.map {
                        // Ids are turned into strings here, and onFieldSelected parses them back
                        // with toIntOrNull.
                        SelectItem.Single(title = it.value, id = it.id.toString(), selected = it.value == field.value)
                    } ?: emptyList()
                    // Lists longer than Const.MAX_ITEMS_SHOW_DIALOG_COUNT open a full fragment,
                    // and shorter ones open a dialog.
                    if (values.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
                        event(FieldsManager.ShowSingleSelectFragment(fieldName = field.filterName, title = field.title, items = values))
                    } else {
                        event(FieldsManager.ShowSingleSelectDialog(fieldName = field.filterName, title = field.title, items = values))
                    }
                }
            }
        }
    }

    fun onFieldSelected(fieldName: String, id: String) {
        // Fields after the selected one depend on it, so they are reset
        var clearNext = false
        fields.forEach { field ->
            when {
                field.filterName == fieldName -> {
                    // If the id is not numeric or not found, the value becomes an empty string,
                    // which counts as unfilled.
                    field.value = field.values?.firstOrNull { it.id == id.toIntOrNull() }?.value ?: ""
                    clearNext = true
                }
                // For fields A, B and C, selecting B sets B and sets both the value and the
                // options of C to null, while A is untouched. C is then empty, so the fields are
                // fetched with A and B, and the response fills C's options.
                clearNext -> {
                    field.value = null
                    field.values = null
                }
            }
        }
        if (fields.any { it.value.isNullOrEmpty() }) {
            loadPriceEvaluationFields()
        }
        // This runs at once, so the cleared fields are shown before the reload finishes. The
        // reload then calls showItems again.
        showItems()
    }

    fun onGetPriceRangeClick() {
        if (fields.any{ it.value.isNullOrEmpty() }) {
            // Instead of sending the request, the form is redrawn with Required errors on empty
            // fields that have options.
            showItems(true)
            return
        }
        getPriceEvaluation()
    }

    private fun getPriceEvaluation() {
        showLoading(Loading.BLOCKING)
        launch {
            val filledFields = fields.filter { !it.value.isNullOrEmpty() }.associate { it.filterName to (it.value ?: "") }
            val response = jijiApi.priceEvaluation(categoryId = categoryId, params = filledFields)
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                val evaluationResponse = result.result
                if (evaluationResponse.isSuccess) {
                    // For example, the values Toyota and Camry become "Toyota, Camry".
                    val values = fields.mapNotNull { it.value }.joinToString(", ")
                    _uiState.update { state ->
                        state.copy(
                            evaluations = evaluationResponse.evaluations ?: emptyList(),
                            values = values,
                            buyUrl = evaluationResponse.buyUrl ?: "",
                        )
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onSellClick() {
        // hasProfile is read at click time, not cached.
        event(OpenSell(categoryId = categoryId, hasProfile = profileManager.hasProfile()))
    }

    fun onBuyClick() {
        event(OpenBuyLink(_uiState.value.buyUrl))
    }

    /**
     * Only the result is cleared. The field selections in fields and the values string stay as
     * they were.
     */
    fun onBackToFiltersClick() {
        _uiState.update { state ->
            state.copy(
                evaluations = null,
                buyUrl = "",
            )
        }
    }

    /**
     * evaluations stays null until an evaluation succeeds and is set back to null by
     * onBackToFiltersClick.
     */
    data class UiState(
        val contentTitleResId: Int = 0,
        val contentDescriptionResId: Int = 0,
        val fieldItems: List<Item> = emptyList(),
        val enableGetPriceRange: Boolean = false,
        val evaluations: List<FreeEvaluationResponse.Evaluation>? = null,
        val values: String = "",
        val buyUrl: String = "",
    )

    data class OpenSell(val categoryId: Int, val hasProfile: Boolean) : Event

    data class OpenBuyLink(val url: String) : Event

    companion object {
        /**
         * The value under this key is read in onCreateViewModel and must parse as an Int.
         */
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

        private const val CATEGORY_CARS = 29
        private const val CATEGORY_PHONES = 14
    }
}
