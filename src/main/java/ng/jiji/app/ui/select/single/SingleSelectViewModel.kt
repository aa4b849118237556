/*
 * Backs a single-choice picker screen. onCreateViewModel reads string arguments, parses two JSON
 * item lists with Gson and puts the title into the UI state. onShow either closes the screen or
 * builds the list, and onSearchChanged rebuilds it when the query changes. Each build is pushed
 * through a StateFlow that the view observes as LiveData, and a click emits a Success event with
 * the chosen id and field name. Input and InputSelectItem are Gson-mapped Parcelable models that
 * are written and read field by field in the same order.
 */
package ng.jiji.app.ui.select.single

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.select.SelectItem
import timber.log.Timber

@HiltViewModel
class SingleSelectViewModel @Inject constructor(
    private val gsonProvider: GsonProvider,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow<UiState>(UiState())
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var requestKey: String = ""
    private var fieldName: String = ""
    private var items: List<SelectItem.Single> = emptyList()
    private var popularItems: List<SelectItem.Single> = emptyList()
    private var showAny: Boolean = false
    /**
     * Last search text; onSearchChanged compares new text against it to skip rebuilds when nothing
     * changed.
     */
    private var query: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // A null arguments map or a missing key falls back to an empty string rather than null.
        requestKey = arguments?.get("ARG_REQUEST_KEY") ?: ""
        fieldName = arguments?.get("ARG_FIELD_NAME") ?: ""
        val title: String = arguments?.get("ARG_TITLE") ?: ""
        // Gson returns null for a null JSON string, and a parse error is logged and also turned
        // into null, so both cases end as an empty list.
        items = try {
            gsonProvider.getGson()
                .fromJson<List<SelectItem.Single>>(arguments?.get("ARG_ITEMS"), ItemsTypeToken().type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: emptyList()
        // Parsed separately, so a bad popular list leaves the main items intact.
        popularItems = try {
            gsonProvider.getGson()
                .fromJson<List<SelectItem.Single>>(arguments?.get("ARG_POPULAR_ITEMS"), PopularItemsTypeToken().type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: emptyList()
        // Only the exact string "true" enables the Any row; "True" or "1" leave it off.
        showAny = arguments?.get("ARG_SHOW_ANY") == "true"

        // Only the title is set here; the list itself is built later in showItems.
        _uiState.update { it.copy(title = title) }
    }

    override fun onShow() {
        // With no items the screen closes instead of showing an empty list, so a failed ARG_ITEMS
        // parse closes it.
        if (items.isEmpty()) {
            close()
        } else {
            showItems()
        }
    }

    fun onSearchChanged(text: String) {
        if (query != text) {
            query = text
            showItems()
        }
    }

    private fun showItems() {
        // Each run builds a fresh list and replaces the previous one in one state update.
        launch {
            val result = mutableListOf<SelectItem>()

            // Without a query the order is: optional Any row, Popular splitter, popular items,
            // Other splitter, all items. For example, showAny with 2 popular and 5 items gives 10
            // rows. With no popular items both splitters are left out.
            if (query.isEmpty()) {
                // Example: item counts 3, -1 and 5 give an Any count of 8, since non-positive
                // counts add zero. Only items, not popularItems, feed the count and the selection
                // check.
                if (showAny) {
                    // "Any" sums the positive counts and is selected when no item is
                    val adsCount: Int = items.sumOf { it.count.takeIf { i -> i > 0 } ?: 0 }
                    val isSelected: Boolean = items.none { it.selected }
                    result.add(
                        SelectItem.Any(
                            id = "",
                            titleResId = R.string.any,
                            count = adsCount,
                            selected = isSelected,
                        )
                    )
                }

                if (popularItems.isNotEmpty()) {
                    result.add(SelectItem.Splitter(R.string.popular))
                }

                result.addAll(popularItems)

                if (popularItems.isNotEmpty()) {
                    result.add(SelectItem.Splitter(R.string.other))
                }

                result.addAll(items)

            } else {
                // A search drops the Any row, the splitters and the popular items, and matches
                // titles ignoring case, so "lag" matches "Lagos".
                result.addAll(items.filter { it.title.contains(query, true) })
            }

            // Only the list is replaced; the title set at creation stays.
            _uiState.update { it.copy(items = result) }
        }
    }

    fun onClick(id: String) {
        // The field name goes with the id so the receiver knows which field the choice belongs to.
        event(Success(id, fieldName))
    }

    data class UiState(
        val title: String = "",
        val items: List<SelectItem> = listOf(),
    )

    data class Success(
        val id: String,
        val fieldName: String,
    ) : BaseViewModel.Event

    /**
     * JSON key "valueId" maps to selectedValueId and "popularItems"/"otherItems" to the two lists.
     */
    data class Input(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String,
        @SerializedName("label") val label: String,
        @SerializedName("placeholder") val placeholder: String?,
        @SerializedName("popularItems") val popularItems: List<InputSelectItem>,
        @SerializedName("otherItems") val otherItems: List<InputSelectItem>,
        @SerializedName("nullValue") var nullValue: String? = null,
        @SerializedName("valueId") val selectedValueId: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes must stay in the same order as the reads in createFromParcel. Each list size
            // is written before its elements so the reader knows how many to read.
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(label)
            dest.writeString(placeholder)
            dest.writeInt(popularItems.size)
            popularItems.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(otherItems.size)
            otherItems.forEach { it.writeToParcel(dest, flags) }
            dest.writeString(nullValue)
            dest.writeString(selectedValueId)
        }

        companion object CREATOR : Parcelable.Creator<Input> {
            override fun createFromParcel(parcel: Parcel): Input {
                // name and label are asserted non-null, which matches their non-null types when
                // written. List(size) reads that many items in sequence.
                return Input(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    List(parcel.readInt()) { InputSelectItem.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { InputSelectItem.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Input?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JSON key "checked" maps to selected, and "is_popular" maps to isPopular.
         */
        data class InputSelectItem(
            @SerializedName("id") val id: String,
            @SerializedName("title") val title: Text,
            @SerializedName("is_popular") val isPopular: Boolean = false,
            @SerializedName("checked") val selected: Boolean = false,
            @SerializedName("adsCount") val adsCount: Int = 0,
            @SerializedName("unit") val unit: String? = null,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                // The Text title is written as a nested Parcelable and read back with Text's class
                // loader.
                dest.writeParcelable(title, flags)
                // Booleans are stored as 1 or 0 and read back as != 0.
                dest.writeInt(if (isPopular) 1 else 0)
                dest.writeInt(if (selected) 1 else 0)
                dest.writeInt(adsCount)
                dest.writeString(unit)
            }

            companion object CREATOR : Parcelable.Creator<InputSelectItem> {
                override fun createFromParcel(parcel: Parcel): InputSelectItem {
                    return InputSelectItem(
                        parcel.readString()!!,
                        parcel.readParcelable<Text>(Text::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<InputSelectItem?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }
}
