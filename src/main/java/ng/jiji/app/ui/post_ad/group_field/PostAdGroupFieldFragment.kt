/*
 * Shows an editor for one group field of the post-ad form as a list of sub-fields in
 * GroupFieldItemsAdapter, and sends every user action to GroupFieldEditorViewModel. The view model
 * drives the screen through two observed streams and through one-off events. The streams are the
 * page title with its items, and a validity flag for the save button. The events become pickers,
 * dialogs, navigation, scrolling or a fragment result. Picker and dialog results come back as
 * FieldAction values, so every form change passes through the view model. On save or delete the
 * fragment publishes a result under POST_AD_GROUP_FIELD_FRAGMENT and goes back, while onSaveState
 * and onRestoreState carry form values across recreation.
 */
package ng.jiji.app.ui.post_ad.group_field

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPostAdGroupFieldBinding
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.pickers.region.RegionPickerContract
import ng.jiji.app.pages.pickers.select.MultiSelectPickerContract
import ng.jiji.app.pages.pickers.select.SingleSelectPickerContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment
import ng.jiji.app.ui.post_ad.showDateRangePicker
import ng.jiji.app.ui.post_ad.showMultiSelectDialog
import ng.jiji.app.ui.post_ad.showSingleSelectDialog
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.util.ext.setTextRes
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition
import timber.log.Timber

@AndroidEntryPoint(BaseViewModelFragment::class)
class PostAdGroupFieldFragment : Hilt_PostAdGroupFieldFragment<GroupFieldEditorViewModel>(
    R.layout.fragment_post_ad_group_field
) {

    companion object {
        const val ARG_FIELD_NAME = "ARG_FIELD_NAME"
        const val ARG_FIELD_TITLE = "ARG_FIELD_TITLE"
        const val ARG_FIELD_INDEX = "ARG_FIELD_INDEX"
        const val ARG_FIELD_VALUES = "ARG_FIELD_VALUES"
        const val ARG_FIELD_ERRORS = "ARG_FIELD_ERRORS"
        const val ARG_FIELDS = "ARG_FIELDS"

        const val POST_AD_GROUP_FIELD_FRAGMENT = "POST_AD_GROUP_FIELD_FRAGMENT"
        const val RESULT_FIELD_NAME = "RESULT_FIELD_NAME"
        const val RESULT_FIELD_INDEX = "RESULT_FIELD_INDEX"
        const val RESULT_FIELD_VALUES = "RESULT_FIELD_VALUES"
        const val RESULT_DELETED = "RESULT_DELETED"

        /**
         * Builds the navigation request that opens this screen. Name, title and fields JSON are
         * always added, while the index, values and errors are added only when non-null, so the
         * reading side must handle missing keys. The index is stored as text, for example 2
         * becomes "2".
         */
        fun makePageRequest(
            fieldName: String,
            title: String,
            groupIndex: Int? = null,
            fieldsJson: String,
            valuesJson: String?,
            errorsJson: String?,
        ): PageRequest {
            return PageRequest(R.layout.fragment_post_ad_group_field).apply {
                addArgument(ARG_FIELD_NAME, fieldName)
                addArgument(ARG_FIELD_TITLE, title)
                addArgument(ARG_FIELDS, fieldsJson)
                groupIndex?.let { addArgument(ARG_FIELD_INDEX, it.toString()) }
                valuesJson?.let { addArgument(ARG_FIELD_VALUES, it) }
                errorsJson?.let { addArgument(ARG_FIELD_ERRORS, it) }
            }
        }
    }

    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * Scoped to the activity, not the fragment, and keyed by the request's viewModelTag, or by the
     * class name when there is none. Screens that use the same key therefore share one view model
     * instance. Being lazy, it is created on first access, once the activity is available.
     */
    override val viewModel: GroupFieldEditorViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory,
        )[request?.viewModelTag ?: GroupFieldEditorViewModel::class.java.canonicalName!!, GroupFieldEditorViewModel::class.java]
    }

    private val binding: FragmentPostAdGroupFieldBinding by FragmentViewBindingProperty(
        FragmentPostAdGroupFieldBinding::bind
    )

    /**
     * All three launchers are registered as field initializers because registerForActivityResult
     * must run before the fragment is started. A null region, such as when the picker is
     * cancelled, is ignored.
     */
    private val regionPickerLauncher: ActivityResultLauncher<RegionViewModel.Input> =
        registerForActivityResult(RegionPickerContract()) { region ->
            if (region != null) {
                viewModel.onAction(FieldAction.RegionChanged(region))
            }
        }

    private val selectPickerLauncher: ActivityResultLauncher<SingleSelectPickerContract.Input?> =
        registerForActivityResult(SingleSelectPickerContract()) { result ->
            if (result == null) return@registerForActivityResult
            // A null result means nothing came back and is dropped above. A result whose value is
            // null is still forwarded, as a null selection for that field.
            val (fieldName, value) = result
            val selectValue = value
                ?.let { SelectValue(id = it.id, title = Text(it.name)) }
            viewModel.onAction(FieldAction.SingleValueSelected(fieldName, selectValue))
        }

    private val multiSelectPickerLauncher: ActivityResultLauncher<MultiSelectPickerContract.Input?> =
        registerForActivityResult(MultiSelectPickerContract()) { result ->
            if (result == null) return@registerForActivityResult
            // A null values list is forwarded unchanged. Otherwise each picked entry is mapped to
            // a SelectValue with its id and name.
            val (fieldName, values) = result
            val selected = values
                ?.map { SelectValue(id = it.id, title = Text(it.name)) }
            viewModel.onAction(FieldAction.MultiSelectValuesSelected(fieldName, selected))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads FormValues from the saved state under ARG_FIELD_VALUES. API 33 and later use the
        // typed getParcelable, and older versions use the untyped call with a safe cast. On first
        // creation savedInstanceState is null, so nothing is restored.
        val formValues = savedInstanceState?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_FIELD_VALUES, FormValues::class.java)
            } else {
                getParcelable(ARG_FIELD_VALUES) as? FormValues
            }
        }
        Timber.e("formValues: $formValues")
        formValues?.let { viewModel.onRestoreState(it) }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Every item action from the list goes straight to the view model.
        binding.rvList.adapter = GroupFieldItemsAdapter(OnActionListener { action ->
            viewModel.onAction(action)
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each new state replaces the toolbar title and submits the whole item list. The list is
        // submitted only if the adapter is an ItemsListAdapter.
        viewModel.uiState.observe(this) { uiState ->
            binding.appBar.toolbarTvTitle.setTextRes(uiState.pageTitle)
            (binding.rvList.adapter as? ItemsListAdapter)?.submitList(uiState.items)
        }
        // Validity rebinds only the buttons view holder instead of resubmitting the list, so the
        // save button toggles alone. If that holder is not available, the update is skipped.
        viewModel.validationState.observe(this) { isValid ->
            (binding.rvList.adapter as? GroupFieldItemsAdapter)
                ?.buttonsViewHolder
                ?.bind(GroupFieldEditorItem.ActionButtons(saveButtonEnabled = isValid))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the view model can add its own state to the same outState bundle.
        viewModel.onSaveState(outState)
    }

    /**
     * Turns view model events into UI work. Events not matched here fall through to the empty else
     * branch and are ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PostAdViewModel.ShowCategoriesFragment -> {
                open(
                    PostAdCategoriesFragment.makePageRequest(
                        slug = event.categorySlug,
                        advertId = event.advertId,
                        suggestTerm = event.suggestTerm,
                        enableChangeTop = true,
                    )
                )
            }
            is FieldsManager.OpenRegionPicker -> {
                regionPickerLauncher.launch(event.params)
            }
            is FieldsManager.OpenSingleSelectPicker -> {
                selectPickerLauncher.launch(event.params)
            }
            is FieldsManager.OpenMultiSelectionPicker -> {
                multiSelectPickerLauncher.launch(event.params)
            }
            is FieldsManager.OpenSingleSelectDialog -> {
                // The dialog answers directly with a name and a value, so unlike the launchers
                // above no mapping to SelectValue is needed.
                showSingleSelectDialog(event.params) { name, value ->
                    viewModel.onAction(FieldAction.SingleValueSelected(name, value))
                }
            }
            is FieldsManager.ShowMultiSelectDialog -> {
                showMultiSelectDialog(event.params) { name, values ->
                    viewModel.onAction(FieldAction.MultiSelectValuesSelected(name, values))
                }
            }
            is FieldsManager.OpenDateRangePicker -> {
                // The callback returns the date field name, the from-date and the chosen date,
                // which go back as a single DateRangeChanged action.
                showDateRangePicker(
                    event.item, event.fromDate
                ) { dateFieldName, fromDate, date ->
                    viewModel.onAction(
                        FieldAction.DateRangeChanged(dateFieldName, fromDate, date)
                    )
                }
            }
            is GroupFieldEditorViewModel.SaveValuesAndFinish -> {
                // The result is set before back() so the listener registered for
                // POST_AD_GROUP_FIELD_FRAGMENT gets the name, index and edited values once this
                // screen closes.
                setFragmentResult(
                    POST_AD_GROUP_FIELD_FRAGMENT, bundleOf(
                        RESULT_FIELD_NAME to event.name,
                        RESULT_FIELD_INDEX to event.index,
                        RESULT_FIELD_VALUES to event.values,
                    )
                )
                back()
            }
            is GroupFieldEditorViewModel.DeleteValuesAndFinish -> {
                // A deletion result carries RESULT_DELETED set to true and no values, so the
                // receiver can tell it apart from a save by that key.
                setFragmentResult(
                    POST_AD_GROUP_FIELD_FRAGMENT, bundleOf(
                        RESULT_FIELD_NAME to event.name,
                        RESULT_FIELD_INDEX to event.index,
                        RESULT_DELETED to true,
                    )
                )
                back()
            }
            is BaseViewModel.ScrollToPosition -> {
                // A smooth scroll uses only the position, while an exact jump also applies the
                // event's offset.
                if (event.smooth) {
                    binding.rvList.setSmoothPosition(event.position)
                } else {
                    binding.rvList.setExactPosition(event.position to event.offset)
                }
            }
            else -> {}
        }
    }

}
