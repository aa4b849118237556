/*
 * Holds up to three quantity/price tiers for one field and publishes them to the screen as adapter
 * items inside a UI state. The field and any existing tiers arrive as JSON navigation arguments.
 * Each edit handler changes bulkPrices and then calls showItems, which rebuilds the item list and
 * swaps it into the state flow. Choosing a quantity goes out as a ShowSelectQuantityDialog event,
 * and the choice comes back through onQuantityResult. Saving emits Success with the tiers sorted
 * by quantity, but only when every tier has a nonzero quantity and price.
 */
package ng.jiji.app.ui.post_ad.bulk_price

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.select.SelectItem
import timber.log.Timber

@HiltViewModel
class BulkPricesViewModel @Inject constructor(
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    /**
     * Parent field whose subfields named "quantity" and "price" supply the row definitions. It
     * stays null when the argument is missing or its JSON fails to parse, and then onQuantityClick
     * returns without opening anything.
     */
    private var field: Field? = null
    private var bulkPrices: List<BulkPrice> = listOf()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val fieldJson = arguments?.get("ARG_FIELD")
        field = if (fieldJson == null) {
            null
        } else try {
            gsonProvider.gson.fromJson(fieldJson, Field::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }

        val bulkPriceJson = arguments?.get("ARG_BULK_PRICE")
        bulkPrices = try {
            // The argument may be absent. A null result or a parse failure both end up as an empty
            // list through the elvis below.
            gsonProvider.gson.fromJson<List<BulkPrice>>(bulkPriceJson, object : TypeToken<List<BulkPrice>>() {}.type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: listOf()
        // A missing or empty list starts with one blank tier (quantity 0, price 0) and asks for
        // that tier's quantity right away.
        if (bulkPrices.isEmpty()) {
            bulkPrices = listOf(BulkPrice())
            onQuantityClick(0)
        }
    }

    override fun onShow() {
        showItems()
    }

    /**
     * When showErrors is true, each row flags a zero quantity or a zero price.
     */
    private fun showItems(showErrors: Boolean = false) = launch {

        val enableSave = bulkPrices.all { it.isValid() }

        val items = mutableListOf<BulkPricesItem>()

        val quantityField =
            field?.fields?.firstOrNull { it.name == "quantity" }
        val priceField = field?.fields?.firstOrNull { it.name == "price" }

        bulkPrices.forEachIndexed { index, bulkPrice ->
            items.add(
                BulkPricesItem.BulkPrice(
                    index,
                    quantityField, bulkPrice.quantityId,
                    priceField, bulkPrice.price,
                    showErrors && bulkPrice.quantityId == 0,
                    showErrors && bulkPrice.price == 0L
                )
            )
        }

        // The add row appears only while there are fewer than three tiers, the same limit
        // onAddClick checks. It is enabled only when all existing tiers are valid.
        if (bulkPrices.size < 3) {
            items.add(BulkPricesItem.Add(enableSave))
        }

        val showClear = bulkPrices.isNotEmpty()

        // The compareAndSet retry keeps the current title while it replaces items, showClear and
        // enableSave, so a concurrent change to the state is not overwritten.
        while (true) {
            val oldUiState = _uiState.value
            val newUiState = oldUiState.copy(
                items = items, showClear = showClear, enableSave = enableSave
            )
            if (_uiState.compareAndSet(oldUiState, newUiState)) break
        }

    }

    // region UI

    fun onAction(action: Action) {
        when (action) {
            is BulkPricesItemsAdapter.OnAddClick -> onAddClick()
            is BulkPricesItemsAdapter.OnQuantityClick -> onQuantityClick(action.quantityId)
            is BulkPricesItemsAdapter.OnPriceChanged -> onPriceChanged(action.quantityId, action.price)
            is BulkPricesItemsAdapter.OnRemoveClick -> onRemoveClick(action.quantityId)
        }
    }

    fun onAddClick() {
        if (bulkPrices.size < 3) {
            bulkPrices = bulkPrices + listOf(BulkPrice())
        }
        showItems()
        // New tiers start with quantityId 0, so passing 0 targets the blank tier.
        onQuantityClick(0)
    }

    private fun onQuantityClick(quantityId: Int) {
        val quantityField =
            field?.fields?.firstOrNull { it.name == "quantity" } ?: return
        val values = (quantityField.possibleValues ?: listOf()).map {
            SelectItem.Single(it.srtId, it.value, selected = it.id == quantityId)
        }
        event(
            ShowSelectQuantityDialog(
                quantityId.toString(),
                quantityField.label.orEmpty(),
                values
            )
        )
    }

    fun onQuantityResult(quantityId: Int, newQuantityId: Int) {
        // Tiers are found by quantityId, so only the first match changes. For example, 0 finds the
        // first blank tier.
        bulkPrices.firstOrNull { it.quantityId == quantityId }?.let {
            it.quantityId = newQuantityId
            showItems()
        }
    }

    private fun onRemoveClick(quantityId: Int) {
        // Drops every tier with that quantityId, so removing id 0 clears all blank tiers at once.
        bulkPrices = bulkPrices.filterNot { it.quantityId == quantityId }
        showItems()
    }

    fun onClearClick() {
        bulkPrices = listOf()
        showItems()
    }

    fun onPriceChanged(quantityId: Int, price: Long) {
        val bulkPrice = bulkPrices.firstOrNull { it.quantityId == quantityId }
        // Returns early when the price is unchanged, which skips a rebuild for repeated identical
        // input.
        if (bulkPrice == null || bulkPrice.price == price) return
        bulkPrice.price = price
        showItems()
    }

    fun onSaveClick() {
        if (bulkPrices.any { !it.isValid() }) {
            showItems(true)
            return
        }
        // Sorts ascending by quantity, so ids 5 and 2 are emitted as 2, 5.
        bulkPrices = bulkPrices.sortedBy { it.quantityId }
        event(Success(bulkPrices))
    }

    // endregion UI

    data class BulkPrice(var quantityId: Int = 0, var price: Long = 0) {

        /**
         * A zero in either value means that value is not set yet.
         */
        fun isValid() = quantityId != 0 && price != 0L

    }

    data class UiState(
        val title: String = "",
        val items: List<BulkPricesItem> = emptyList(),
        var showClear: Boolean = false,
        var enableSave: Boolean = true
    )

    class Success(val bulkPrices: List<BulkPrice>) : Event

    class ShowSelectQuantityDialog(
        val quantityId: String,
        val title: String,
        val items: List<SelectItem.Single>
    ) : Event

}
