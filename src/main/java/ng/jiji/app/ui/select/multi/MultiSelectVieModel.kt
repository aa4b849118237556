/*
 * Backs a multi-select picker screen. onCreateViewModel reads the title, keys and two JSON-encoded
 * item lists from its arguments and must run before onShow, which closes the screen if the main
 * list is empty. Otherwise every search edit, tap or clear calls showItems to rebuild the rows and
 * the selected total, which are published through a StateFlow exposed as LiveData. Selection lives
 * in the mutable selected flags of the parsed items, which are matched by id across both lists.
 * onShowClick emits a Success event holding the selected ids from the main list.
 */
package ng.jiji.app.ui.select.multi

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.select.SelectItem
import timber.log.Timber

@HiltViewModel
class MultiSelectVieModel @Inject constructor(
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    /**
     * Only this view model writes the flow; observers see it as LiveData.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var requestKey: String = ""
    private var fieldName: String = ""

    /**
     * Parsed items whose selected flags are toggled in place, so they hold the current selection
     * between rebuilds.
     */
    private var items: List<SelectItem.Multi> = emptyList()
    private var popularItems: List<SelectItem.Multi> = emptyList()

    /**
     * Current search text; empty means the unfiltered, sectioned view.
     */
    private var query: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        requestKey = arguments?.get("ARG_REQUEST_KEY") ?: ""
        fieldName = arguments?.get("ARG_FIELD_NAME") ?: ""

        val title = arguments?.get("ARG_TITLE") ?: ""
        // Gson returns null for a missing argument, and the catch handles malformed JSON, so both
        // cases end as an empty list below.
        val items: List<SelectItem.Multi>? = try {
            val type: Type = object : TypeToken<List<SelectItem.Multi>>() {}.type
            gsonProvider.gson.fromJson(arguments?.get("ARG_ITEMS"), type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }

        this.items = items ?: emptyList()

        val popularItems: List<SelectItem.Multi>? = try {
            val type: Type = object : TypeToken<List<SelectItem.Multi>>() {}.type
            gsonProvider.gson.fromJson(arguments?.get("ARG_POPULAR_ITEMS"), type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }

        this.popularItems = popularItems ?: emptyList()

        // Only the title is set here; the rows are filled in later by onShow.
        _uiState.update { state ->
            state.copy(
                title = title
            )
        }
    }

    override fun onShow() {
        // With nothing to choose from, the screen closes instead of showing an empty list.
        if (items.isEmpty()) {
            close()
        } else {
            showItems()
        }
    }

    private fun showItems() {
        launch {
            val items = mutableListOf<SelectItem>()
            // The Popular and Other headers appear only when there is no query and at least one
            // popular item.
            if (query.isEmpty()) {
                if (popularItems.isNotEmpty()) {
                    items += SelectItem.Splitter(R.string.popular)
                    items += popularItems.map { item ->
                        SelectItem.Multi(
                            id = item.id,
                            title = item.title,
                            subtitle = item.subtitle,
                            count = item.count,
                            selected = item.selected
                        )
                    }
                }
                if (popularItems.isNotEmpty()) {
                    items += SelectItem.Splitter(R.string.other)
                }
                items += this@MultiSelectVieModel.items.map { item ->
                    SelectItem.Multi(
                        id = item.id,
                        title = item.title,
                        subtitle = item.subtitle,
                        count = item.count,
                        selected = item.selected
                    )
                }
            } else {
                // Search ignores case and covers only the main list, so "lag" matches "Lagos" and
                // popular rows are hidden.
                items += this@MultiSelectVieModel.items
                    .filter { item -> item.title.contains(query, true) }
                    .map { item ->
                        SelectItem.Multi(
                            id = item.id,
                            title = item.title,
                            subtitle = item.subtitle,
                            count = item.count,
                            selected = item.selected
                        )
                    }
            }

            // Non-positive counts of selected items do not add to the total
            val total = this@MultiSelectVieModel.items
                .filter { item -> item.selected }
                .sumOf { item -> if (item.count > 0) item.count else 0 }

            // For example, selected items with counts 5, -1 and 3 give a total of 8.
            _uiState.update { state ->
                state.copy(
                    items = items,
                    total = total
                )
            }
        }
    }

    fun onSearchChanged(text: String) {
        // Repeating the same text does not trigger a rebuild.
        if (query != text) {
            query = text
            showItems()
        }
    }

    /**
     * An item can appear in both lists as separate objects, so each list is toggled by id.
     */
    fun onClick(id: String) {
        items.find { item -> item.id == id }?.let { item ->
            item.selected = !item.selected
        }
        popularItems.find { item -> item.id == id }?.let { item ->
            item.selected = !item.selected
        }
        showItems()
    }

    fun onClearAllClick() {
        // Clears both lists so that popular rows and main rows stay in step.
        items.forEach { item -> item.selected = false }
        popularItems.forEach { item -> item.selected = false }
        showItems()
    }

    /**
     * Only the main list supplies the ids, so a popular item whose id is absent from it is not
     * returned.
     */
    fun onShowClick() {
        event(
            Success(
                ids = items.filter { item -> item.selected }.map { item -> item.id },
                fieldName = fieldName
            )
        )
    }

    /**
     * Snapshot rendered by the screen; total is the sum of the positive counts of the selected
     * items.
     */
    data class UiState(
        val title: String = "",
        val items: List<SelectItem> = emptyList(),
        val total: Int = 0
    )

    /**
     * Event carrying the chosen ids and the field they belong to.
     */
    data class Success(
        val ids: List<String>,
        val fieldName: String
    ) : BaseViewModel.Event

}
