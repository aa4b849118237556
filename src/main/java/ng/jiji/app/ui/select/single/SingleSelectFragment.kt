/*
 * Presents the same single-choice list as a full page with a search box, driven by a
 * SingleSelectViewModel rather than by fields of its own. makePageRequest stores the setup as
 * string arguments, reusing the dialog's argument keys. Typing or the IME action sends the trimmed
 * query to the view model. uiState then pushes the title and filtered items back to the list. Item
 * taps go to the view model, and the fragment posts the fragment result and navigates back only
 * when a Success event comes back.
 */
package ng.jiji.app.ui.select.single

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
import ng.jiji.app.databinding.FragmentSingleSelectBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.select.SelectItemsAdapter
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class SingleSelectFragment : Hilt_SingleSelectFragment<SingleSelectViewModel>(R.layout.fragment_single_select) {

    companion object {

        const val SINGLE_SELECT_FRAGMENT = "SINGLE_SELECT_FRAGMENT"

        const val ARG_SHOW_ANY = "ARG_SHOW_ANY"
        const val ARG_POPULAR_ITEMS = "ARG_POPULAR_ITEMS"

        /**
         * All values become strings: showAny is written as "true" or "false", and items and
         * popular items are passed as the caller's raw strings, unparsed here.
         */
        fun makePageRequest(
            fieldName: String,
            title: String,
            itemsStr: String,
            popularItemsStr: String = "",
            showAny: Boolean = true,
            requestKey: String = SINGLE_SELECT_FRAGMENT
        ): PageRequest {
            return PageRequest(R.layout.fragment_single_select, true).apply {
                addArgument(SingleSelectDialog.ARG_REQUEST_KEY, requestKey)
                addArgument(SingleSelectDialog.ARG_TITLE, title)
                addArgument(SingleSelectDialog.ARG_FIELD_NAME, fieldName)
                addArgument(ARG_SHOW_ANY, showAny.toString())
                addArgument(ARG_POPULAR_ITEMS, popularItemsStr)
                addArgument(SingleSelectDialog.ARG_ITEMS, itemsStr)
            }
        }

    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, falling back to the class
     * name, so pages sharing a tag share one instance and its state.
     */
    override val viewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: SingleSelectViewModel::class.java.canonicalName!!,
            SingleSelectViewModel::class.java
        ]
    }

    val binding by FragmentViewBindingProperty(FragmentSingleSelectBinding::bind)

    override fun isStatusBarLightTheme(): Boolean = false
    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary

    override fun onInitView(view: View) {
        super.onInitView(view)

        // Only DONE and SEARCH actions are consumed by returning true; any other action returns
        // false so the default handling still runs.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.clearFocus()
                // The text watcher has usually sent this same trimmed query already, so the view
                // model may see it twice.
                val text = v.text?.toString()?.trim() ?: ""
                viewModel.onSearchChanged(text)

                v.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Fires on every edit, including programmatic ones, so filtering is live and the clear
            // icon appears only while trimmed text is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()?.trim() ?: ""

                binding.ivClear.isVisible = text.isNotEmpty()

                viewModel.onSearchChanged(text)
            }
        })

        binding.ivClear.setOnClick {
            // The clear button only empties the field; the watcher above then resets the search
            // and hides the clear icon.
            binding.etSearch.setText("")
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SelectItemsAdapter(object : SelectItemsAdapter.OnListener {
                // No result is posted here; it comes back later as a Success event from the view
                // model.
                override fun onClick(id: String) {
                    viewModel.onClick(id)
                }
            })
            addItemDecoration(BottomDividerItemDecoration(requireContext()))
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; the title is
        // shown as the search hint rather than as a header.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.etSearch.hint = state.title

            val adapter = binding.rvList.adapter as SelectItemsAdapter
            adapter.submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Only Success is handled here, and every other event type is ignored.
        when (event) {
            is SingleSelectViewModel.Success -> {
                // The result is posted under the request key given to makePageRequest
                // (SINGLE_SELECT_FRAGMENT by default), so listeners must register under that key.
                setFragmentResult(
                    request?.arguments?.get(SingleSelectDialog.ARG_REQUEST_KEY) ?: SINGLE_SELECT_FRAGMENT,
                    bundleOf(
                        SingleSelectDialog.RESULT_SELECTED_ID to event.id,
                        SingleSelectDialog.RESULT_FIELD_NAME to event.fieldName
                    )
                )

                // Leaves the page only after the result has been posted, so the listener gets it
                // before this page is gone.
                back()
            }
        }
    }

}
