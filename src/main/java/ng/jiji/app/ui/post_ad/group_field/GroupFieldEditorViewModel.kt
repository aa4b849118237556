/*
 * Holds the editing state for one group of form fields. onCreateViewModel decodes the group name,
 * title, index, field definitions, values and errors from string arguments into the shared
 * FieldsManager, and it must run before onShow. The set of failing field names drives
 * validationState. FieldsManager reports value changes through callbacks registered in init, and
 * those changes re-check the affected field and may rebuild the list. Items are built on
 * Dispatchers.Default and published through uiState. Save and delete are reported as events that
 * carry the group name and index.
 */
package ng.jiji.app.ui.post_ad.group_field

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.FormValuesWrapper
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.FieldsManager
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class GroupFieldEditorViewModel @Inject constructor(
    private val fieldsManager: FieldsManager,
    private val gsonProvider: GsonProvider,
) : BaseViewModel(), OnActionListener {

    /**
     * The screen title and the rendered rows, which are the field items followed by one
     * ActionButtons item.
     */
    data class UiState(
        val pageTitle: Text,
        val items: List<Item> = emptyList(),
    )

    /**
     * Sent only when every field passes validateField; index is whatever ARG_FIELD_INDEX held, or
     * null.
     */
    data class SaveValuesAndFinish(
        val name: String,
        val index: Int?,
        val values: FormValues,
    ) : Event

    data class DeleteValuesAndFinish(
        val name: String,
        val index: Int?,
    ) : Event

    /**
     * Null when ARG_FIELD_INDEX is absent or not an integer, for example "abc".
     */
    private var index: Int? = null

    private val _uiState = MutableStateFlow(UiState(Text("")))
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private val _validationState = MutableStateFlow(true)
    val validationState: LiveData<Boolean> = _validationState.asLiveData()

    private var groupName: String = ""
    private var title: String = ""
    /**
     * Names of fields whose validateField result is non-null. It is replaced with a new set rather
     * than mutated, and validationState is true only while it is empty.
     */
    private var invalidFields = setOf<String>()

    /**
     * From here on, FieldsManager calls back into this ViewModel for value changes and events.
     */
    init {
        fieldsManager.onFieldValueChanged = ::onFieldValueChanged
        fieldsManager.onEvent = ::event
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // init fields
        index = arguments?.get("ARG_FIELD_INDEX")?.toIntOrNull()
        groupName = arguments?.get("ARG_FIELD_NAME").orEmpty()
        title = arguments?.get("ARG_FIELD_TITLE").orEmpty()
        // A missing argument makes fromJson return null, and malformed JSON is logged; in both
        // cases the field list falls back to empty.
        val fields: List<Field>? = try {
            val token = object : TypeToken<List<Field>>() {}

            gsonProvider.gson.fromJson(arguments?.get("ARG_FIELDS"), token.type)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        fieldsManager.fields = fields ?: emptyList()

        // init values
        val wrapper: FormValuesWrapper? = try {
            arguments?.get("ARG_FIELD_VALUES")?.let { json ->
                gsonProvider.gson.fromJson(json, FormValuesWrapper::class.java)
            }
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        // With no stored values, editing starts from an empty FormValues.
        fieldsManager.formValues = wrapper?.toFormValues() ?: FormValues()

        //init errors
        val map: Map<*, *>? = try {
            arguments?.get("ARG_FIELD_ERRORS")?.let {  json ->
                gsonProvider.gson.fromJson(json, Map::class.java )
            }
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        // The JSON is decoded as a generic map, so each value is wrapped as a FieldError.Message;
        // for example {"city":"Required"} becomes city to Message("Required").
        fieldsManager.errors = (map as Map<String, String>?)
            ?.mapValues { FieldError.Message(it.value) } ?: mapOf()

        // This is computed from the loaded values alone, so errors passed in ARG_FIELD_ERRORS do
        // not affect validationState.
        invalidFields = fieldsManager.fields.filter {
            fieldsManager.validateField(it, fieldsManager.formValues) != null
        }.map { it.name }.toSet()

        _validationState.update {
            invalidFields.isEmpty()
        }
    }

    override fun onShow() {
        // Without a group name there is nothing to edit, so the screen closes before any items are
        // built.
        if (groupName.isEmpty()) {
            close()
            return
        }
        showItems()
    }

    /**
     * validationState is updated only when a field's membership in invalidFields changes. An
     * unknown name skips validation but still redraws when uiChanged is true.
     */
    fun onFieldValueChanged(name: String, uiChanged: Boolean) {
        fieldsManager.findField(name)?.let { field ->
            if (fieldsManager.validateField(field, fieldsManager.formValues) == null) {
                if (name in invalidFields) {
                    invalidFields = invalidFields.toMutableSet().apply { remove(name) }
                    _validationState.update {
                        invalidFields.isEmpty()
                    }
                }
            } else {
                if (name !in invalidFields) {
                    invalidFields = invalidFields.toMutableSet().apply { add(name) }
                    _validationState.update {
                        invalidFields.isEmpty()
                    }
                }
            }
        }
        if (uiChanged) {
            showItems()
        }
    }

    override fun onAction(action: Action) {
        when (action) {
            is FieldAction -> {
                fieldsManager.onAction(action)
            }
            is GroupAction.DeleteGroupClicked -> {
                event(DeleteValuesAndFinish(groupName, index))
            }
            is GroupAction.SaveGroupClicked -> {
                onSaveClicked()
            }
        }
    }

    fun onSaveState(args: Bundle) {
        // These keys match the ones read in onCreateViewModel, except the values: the fragment
        // reads them back as a parcelable and hands them to onRestoreState.
        args.putString("ARG_FIELD_NAME", groupName)
        args.putString("ARG_FIELD_TITLE", title)
        // The list is written with the raw List type, and onCreateViewModel reads it back as
        // List<Field>.
        args.putString("ARG_FIELDS", fieldsManager.fields?.let {
            gsonProvider.gson.toJson(it, List::class.java)
        })
        args.putParcelable("ARG_FIELD_VALUES", fieldsManager.formValues)
        // The index is written only when present, so a missing index stays missing after restore.
        index?.let { args.putInt("ARG_FIELD_INDEX", it) }
    }

    fun onRestoreState(values: FormValues) {
        // On recreation onCreateViewModel reads the opening values from the arguments again; the
        // values saved by onSaveState replace them, and the validity follows them.
        fieldsManager.formValues = values
        invalidFields = fieldsManager.fields.filter {
            fieldsManager.validateField(it, values) != null
        }.map { it.name }.toSet()
        _validationState.update { invalidFields.isEmpty() }
    }

    /**
     * Values and fields are captured before launching; the blocking loader is cleared as soon as
     * the coroutine starts.
     */
    private fun onSaveClicked() {
        showLoading(Loading.BLOCKING)
        val formValues = fieldsManager.formValues
        val fields = fieldsManager.fields
        launch(Dispatchers.Default) {
            showLoading(Loading.NONE)
            val errors = fields.mapNotNull {
                fieldsManager.validateField(it, formValues)?.let { error ->
                    it to error
                }
            }

            // On failure the error map is replaced by only the new errors. On success the event
            // reads formValues again at send time.
            if (errors.isEmpty()) {
                event(SaveValuesAndFinish(groupName, index, fieldsManager.formValues))
            } else {
                fieldsManager.errors = errors.associate { it.first.name to it.second }
                showItems()
            }
        }
    }

    /**
     * Snapshots are taken on the calling thread so that the background build works on one
     * consistent set of values, errors and validity.
     */
    private fun showItems() {
        val formValues = fieldsManager.formValues
        val errors = fieldsManager.errors
        val fields = fieldsManager.fields
        val invalidFields = invalidFields

        launch(Dispatchers.Default) {
            val items = fields.mapNotNull {
                fieldsManager.createFieldItem(it, formValues, errors)
            }
            // This single group name gets a string resource title; every other group uses the
            // title argument.
            val placeTitle = if (groupName == "attr_166_previous_work_experience") {
                Text(R.string.add_work_place)
            } else {
                Text(title)
            }
            // The button row always comes last and receives whether every field currently passes
            // validation.
            val buttons = items + GroupFieldEditorItem.ActionButtons(invalidFields.isEmpty())
            _uiState.update {
                it.copy(
                    pageTitle = placeTitle,
                    items = buttons,
                )
            }
        }
    }
}
