/*
 * Shows a searchable list where several items can be picked, and returns the picked ids to whoever
 * opened it. Search text and row taps go to the view model. The view model's uiState then redraws
 * the list, the search hint and the show button's label. A Success event posts the ids and field
 * name as a fragment result and closes the screen. onInitView must set the list's adapter before
 * onInitData's observer casts and uses it.
 */
package ng.jiji.app.ui.select.multi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentMultiSelectBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.select.SelectItemsAdapter
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import java.util.Locale

@AndroidEntryPoint(BaseViewModelFragment::class)
class MultiSelectFragment : Hilt_MultiSelectFragment<MultiSelectVieModel>(R.layout.fragment_multi_select) {

    companion object {
        const val MULTI_SELECT_FRAGMENT = "MULTI_SELECT_FRAGMENT"

        /**
         * Packs every input as a string argument; ARG_REQUEST_KEY is read back in onEvent to pick
         * the result key.
         */
        fun makePageRequest(
            fieldName: String,
            title: String,
            itemsStr: String,
            popularItemsStr: String = "",
            requestKey: String = MULTI_SELECT_FRAGMENT,
        ): PageRequest = PageRequest(R.layout.fragment_multi_select, true).apply {
            addArgument("ARG_REQUEST_KEY", requestKey)
            addArgument("ARG_TITLE", title)
            addArgument("ARG_FIELD_NAME", fieldName)
            addArgument("ARG_POPULAR_ITEMS", popularItemsStr)
            addArgument("ARG_ITEMS", itemsStr)
        }
    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, so screens with the same tag
     * share one instance; without a tag, all of them share the one keyed by the class name.
     */
    override val viewModel: MultiSelectVieModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: MultiSelectVieModel::class.java.canonicalName, MultiSelectVieModel::class.java)
    }

    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary
    override fun isStatusBarLightTheme(): Boolean = false

    val binding: FragmentMultiSelectBinding by FragmentViewBindingProperty(FragmentMultiSelectBinding::bind)

    override fun onInitView(view: View) {
        super.onInitView(view)
        with(binding) {
            // Handles both the search and done keys; returning true consumes them, while other
            // actions return false and keep their default handling.
            etSearch.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                    // Trimmed, so "  shoes " is searched as "shoes".
                    val text = v.text?.toString()?.trim().orEmpty()
                    viewModel.onSearchChanged(text)
                    v.hideKeyboard()
                    true
                } else false
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Runs on every keystroke, so the search key only re-sends the text already sent
                // here. A blank entry such as "   " trims to empty, which hides the clear icon.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s?.toString()?.trim().orEmpty()
                    ivClear.isVisible = text.isNotEmpty()
                    viewModel.onSearchChanged(text)
                }
            })
            ivClear.setOnClick {
                // Setting empty text fires onTextChanged, which hides the icon and sends "" to the
                // view model.
                binding.etSearch.setText("")
            }
            rvList.layoutManager = LinearLayoutManager(rvList.context)
            rvList.adapter = SelectItemsAdapter(object : SelectItemsAdapter.OnListener {
                override fun onClick(id: String) {
                    viewModel.onClick(id)
                }
            })
            rvList.addItemDecoration(BottomDividerItemDecoration(requireContext()))

            bClear.setOnClick { viewModel.onClearAllClick() }
            bShow.setOnClick { viewModel.onShowClick() }
        }

    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        // Bound to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.etSearch.hint = uiState.title
            (binding.rvList.adapter as SelectItemsAdapter).submitList(uiState.items)
            // With total 1 the label is "Show 1 " plus the lowercased ad string; with total 5 it
            // uses the ads string; with 0 or less it falls back to show_ads.
            if (uiState.total > 0) {
                val plural = if (uiState.total == 1) R.string.ad else R.string.ads
                val plural_str = getString(plural).lowercase(Locale.ROOT)
                binding.bShow.text = String.format("%s %d %s", getString(R.string.show), uiState.total, plural_str)
            } else {
                binding.bShow.text = getString(R.string.show_ads)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Any other event is ignored here.
        if (event is MultiSelectVieModel.Success) {
            // The result is posted under the request key given to makePageRequest
            // (MULTI_SELECT_FRAGMENT by default), so listeners must register under that key.
            setFragmentResult(request?.arguments?.get("ARG_REQUEST_KEY") ?: MULTI_SELECT_FRAGMENT, bundleOf(
                "RESULT_SELECTED_IDS" to event.ids,
                "RESULT_FIELD_NAME" to event.fieldName,
            ))
            // The result is set before leaving, so the listener under the request key gets it as
            // this screen closes.
            back()
        }
    }

}
