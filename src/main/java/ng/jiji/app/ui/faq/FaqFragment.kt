/*
 * Shows a searchable FAQ list whose state lives in an activity-scoped FaqViewModel. Search text is
 * trimmed and sent to the view model, and row taps are forwarded by id. The view model's uiState
 * flows back to set the search field and to submit items to FaqItemsAdapter. On pause the first
 * visible row is handed to the view model, and ScrollToPosition events move the list to a given
 * position and offset. The uiState observer casts the adapter set in onInitView, so the view must
 * be initialized before data is observed.
 */
package ng.jiji.app.ui.faq

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentFaqBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.getFirstVisiblePosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class FaqFragment : Hilt_FaqFragment<FaqViewModel>(R.layout.fragment_faq) {

    companion object {
        const val ARG_SELECTED_ID = "ARG_SELECTED_ID"

        /**
         * A null selectedId adds no argument; otherwise the id is stored as its decimal string,
         * e.g. 12 becomes "12".
         */
        fun makePageRequest(selectedId: Int? = null) = PageRequest(R.layout.fragment_faq).apply {
            selectedId?.let { addArgument(ARG_SELECTED_ID, it.toString()) }
        }
    }

    // Activity-scoped, keyed by the page request's view model tag when present
    override val viewModel: FaqViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get((request?.viewModelTag ?: FaqViewModel::class.java.canonicalName)!!, FaqViewModel::class.java)
    }

    val binding: FragmentFaqBinding by FragmentViewBindingProperty(FragmentFaqBinding::bind)

    override fun getStatusBarColorRes() = R.color.toolbar_primary

    override fun onPause() {
        // Runs before super while the binding is still valid, so the scroll position is kept in
        // the view model, which outlives this view.
        viewModel.setFirstVisiblePosition(binding.rvList.getFirstVisiblePosition())

        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.adapter = FaqItemsAdapter(object : FaqItemsAdapter.OnClickListener {
            override fun onFaqClick(id: Int) {
                viewModel.onFaqClick(id)
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input counts as empty: "  " becomes "", which hides the clear
                // icon and sends an empty query.
                val text = s?.toString()?.trim() ?: ""
                binding.ivClear.isVisible = text.isNotEmpty()
                viewModel.onSearchTextChanged(text)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivClear.setOnClick {
            // Clearing the text fires onTextChanged with an empty string, which hides this icon
            // and resets the search.
            binding.etSearch.setText("")
            binding.etSearch.hideKeyboard()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (binding.etSearch.text.toString() != uiState.query) {
                binding.etSearch.setText(uiState.query)
                binding.etSearch.setSelection(binding.etSearch.length())
            }
            (binding.rvList.adapter as FaqItemsAdapter).submitList(uiState.items) {
                viewModel.onItemsShowed()
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                val lm = binding.rvList.layoutManager as LinearLayoutManager
                lm.scrollToPositionWithOffset(event.position, event.offset)
            }
        }
    }

}
