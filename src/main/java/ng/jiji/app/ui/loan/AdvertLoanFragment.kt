/*
 * Shows a loan application form for one advert as a list driven by AdvertLoanViewModel, and turns
 * the view model's selection events into pickers. A choice is offered either as a
 * SingleSelectDialog on childFragmentManager or as a SingleSelectFragment page opened with open().
 * The chosen value comes back through fragment-result listeners and is handed to
 * viewModel.onSelectResult. The observed UI state sets the toolbar title and feeds the list
 * adapter. When the view model reports a successful submit, the fragment publishes a result under
 * LOAN_REQUEST_KEY and navigates back.
 */
package ng.jiji.app.ui.loan

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAdvertLoanBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectFragment
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setTextRes
import ng.jiji.app.views.StateView

@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertLoanFragment :
    Hilt_AdvertLoanFragment<AdvertLoanViewModel>(R.layout.fragment_advert_loan),
    StateView.OnClickListener {

    companion object {
        const val LOAN_REQUEST_KEY = "LOAN_REQUEST_KEY"
        const val LOAN_SUBMIT_SUCCESS = "LOAN_SUBMIT_SUCCESS"

        /**
         * The advert id is stored as a string argument under "ARG_ADVERT_ID", so 42L is passed as
         * "42".
         */
        fun makeAdvertLoan(advertId: Long): PageRequest = PageRequest(R.layout.fragment_advert_loan).apply {
            addArgument("ARG_ADVERT_ID", advertId.toString())
        }
    }

    @Inject
    lateinit var gsonProvider: GsonProvider

    // Scoped to the activity, keyed by the request's view model tag
    override val viewModel: AdvertLoanViewModel by lazy {
        // Because the store belongs to the activity, fragments asking for the same key get one
        // shared instance. Without a request, the class's canonical name is the key, so all such
        // fragments share a single view model.
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(
            request?.viewModelTag ?: AdvertLoanViewModel::class.java.canonicalName!!,
            AdvertLoanViewModel::class.java
        )
    }

    private val binding by FragmentViewBindingProperty(FragmentAdvertLoanBinding::bind)

    override fun getTitle(): String = getString(R.string.apply_for_loan)

    override val pageName: String get() = "ApplyForLoan"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initResults()
    }

    private fun initResults() {
        // Picker page results are listened for on parentFragmentManager. Dialog results are
        // listened for on childFragmentManager, the manager onEvent shows the dialog with. Both
        // listeners are tied to viewLifecycleOwner. A missing key is passed on as an empty string,
        // not null.
        parentFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_FRAGMENT",
            viewLifecycleOwner
        ) { _, b ->
            viewModel.onSelectResult(
                b.getString("RESULT_FIELD_NAME") ?: "",
                b.getString("RESULT_SELECTED_ID") ?: ""
            )
        }
        childFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_DIALOG",
            viewLifecycleOwner
        ) { _, b ->
            viewModel.onSelectResult(
                b.getString("RESULT_FIELD_NAME") ?: "",
                b.getString("RESULT_SELECTED_ID") ?: ""
            )
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        callbacks()?.setupHideKeyboardOnTouchOutside(
            view
        )

        binding.appBar.toolbarIvBack.setOnClick {
            back()
        }

        binding.vList.layoutManager = LinearLayoutManager(requireContext())
        // The fragment itself is passed along as the StateView.OnClickListener, so retry and
        // diagnostics clicks land in onRetryClick and onRunDiagnosticsClick below.
        binding.vList.adapter = AdvertLoanListAdapter(viewModel, this)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Each emission replaces the title and the whole list. The safe cast means nothing is
        // submitted if the adapter is not an AdvertLoanListAdapter.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState: AdvertLoanViewModel.UiState ->
            binding.appBar.toolbarTvTitle.setTextRes(uiState.pageTitle)

            (binding.vList.adapter as? AdvertLoanListAdapter)?.submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {

        // An item is marked selected only when valueId is non-null and equals the item's id. With
        // a null valueId, nothing is preselected.
        if (event is FieldsManager.OpenSingleSelectDialog) {
            SingleSelectDialog.show(
                childFragmentManager,
                event.params.name,
                event.params.label,
                event.params.possibleValues.map { value ->
                    SelectItem.Single(
                        value.id.toString(),
                        value.title.text ?: "",
                        selected = event.params.valueId != null
                                && value.id == event.params.valueId
                    )
                }
            )
        } else if (event is FieldsManager.ShowSingleSelectDialog) {
            SingleSelectDialog.show(
                childFragmentManager, event.fieldName,
                event.title,
                event.items
            )
        } else if (event is FieldsManager.OpenSingleSelectPicker) {
            val items = event.params.possibleValues.map { value ->
                SelectItem.Single(
                    value.id.toString(),
                    value.title.text ?: "",
                    selected = event.params.valueId != null
                            && value.id == event.params.valueId
                )
            }

            // The label is lowercased before formatting, so a label "Bank" is passed into find_str
            // as "bank". The items travel to the page as a JSON string.
            open(
                SingleSelectFragment.makePageRequest(
                    event.params.name,
                    getString(R.string.find_str, event.params.label.lowercase()),
                    gsonProvider.gson.toJson(items, List::class.java) ?: ""
                )
            )
        } else if (event is FieldsManager.OpenSingleSelectionFragment) {
            // Popular items come first, then other items, merged into one list. Selection compares
            // each id directly with selectedValueId, with no separate null check.
            val items =
                (event.params.popularItems + event.params.otherItems).map { value ->
                    SelectItem.Single(
                        value.id,
                        value.title.text ?: "",
                        selected = value.id == event.params.selectedValueId
                    )
                }

            open(
                SingleSelectFragment.makePageRequest(
                    event.params.name,
                    getString(R.string.find_str, event.params.label.lowercase()),
                    gsonProvider.gson.toJson(items, List::class.java) ?: ""
                )
            )
        } else if (event is FieldsManager.ShowSingleSelectFragment) {
            // When items is null, the page receives an empty string instead of JSON.
            open(
                SingleSelectFragment.makePageRequest(
                    event.fieldName,
                    getString(R.string.find_str, event.title.lowercase()),
                    event.items?.let { items ->
                        gsonProvider.gson.toJson(items, List::class.java)
                    } ?: ""
                )
            )
        } else if (event is AdvertLoanViewModel.LoanSubmitSuccess) {
            // The androidx setFragmentResult extension sets the result on parentFragmentManager
            // before going back. A listener registered there for LOAN_REQUEST_KEY therefore
            // receives LOAN_SUBMIT_SUCCESS = true.
            setFragmentResult(
                LOAN_REQUEST_KEY,
                bundleOf(
                    LOAN_SUBMIT_SUCCESS to true
                )
            )
            callbacks()?.router?.goBack()
        }
    }

    /**
     * StateView callbacks: diagnostics opens the connection check page, and retry is delegated to
     * viewModel.onRetry.
     */
    override fun onRunDiagnosticsClick() {
        open(CheckConnectionFragment.makePageRequest())
    }

    override fun onRetryClick() {
        viewModel.onRetry()
    }
}
