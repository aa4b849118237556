/*
 * Shows a step-by-step picker for auction notifications: first a searchable list of makes, then
 * grades, then selling condition, in whichever step the view model's uiState flags. Typing in the
 * search box, tapping a list item and pressing the bottom button each go to the view model
 * (onSearchMark, onFilterClick, onNextClick), and the fragment only redraws from the state it gets
 * back. When the view model emits ShowSuccess, the fragment publishes the search id as a fragment
 * result and closes. Callers open it through makePageRequest, which packs the current filter and
 * any preselected choices as string arguments.
 */
package ng.jiji.app.ui.auctions.notify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAuctionsNotifyBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.configureStatusBar
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class AuctionsNotifyFragment : Hilt_AuctionsNotifyFragment<AuctionsNotifyViewModel>(
    R.layout.fragment_auctions_notify
) {

    companion object {
        /**
         * Request key of the fragment result set in onEvent; a listener registered under this key
         * receives the bundle.
         */
        const val AUCTIONS_NOTIFY_FRAGMENT = "AUCTIONS_NOTIFY_FRAGMENT"
        /**
         * Bundle key that carries the search id from ShowSuccess inside that result.
         */
        const val RESULT_ID = "RESULT_ID"
        private const val ARG_CURRENT = "ARG_CURRENT"
        private const val ARG_MAKES = "ARG_MAKES"
        private const val ARG_GRADES = "ARG_GRADES"
        private const val ARG_CONDITION = "ARG_CONDITION"

        /**
         * Lists are flattened to one comma-joined string, e.g. makes ["A", "B"] becomes "A,B" and
         * an empty list becomes "".
         */
        fun makePageRequest(
            filter: String,
            makes: List<String>,
            grades: List<String>,
            condition: String
        ): PageRequest {
            val pageRequest = PageRequest(R.layout.fragment_auctions_notify)
            pageRequest.addArgument(ARG_CURRENT, filter)
            pageRequest.addArgument(ARG_MAKES, makes.joinToString(","))
            pageRequest.addArgument(ARG_GRADES, grades.joinToString(","))
            pageRequest.addArgument(ARG_CONDITION, condition)
            return pageRequest
        }
    }

    // Activity-scoped, keyed by the request's view model tag when one is present
    override val viewModel: AuctionsNotifyViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: AuctionsNotifyViewModel::class.java.canonicalName!!,
                AuctionsNotifyViewModel::class.java
            )
    }

    override val pageName: String get() {
        return "AuctionsNotify"
    }

    /**
     * Bound to the fragment's view, so it is only usable between view creation and destruction.
     */
    val binding by FragmentViewBindingProperty(FragmentAuctionsNotifyBinding::bind)

    override fun onInitView(view: View) {
        binding.ivSearchBack.setOnClick {
            back()
        }

        binding.ivTitleBack.setOnClick {
            back()
        }

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit, including the empty text set by the clear icon; the text
                // is trimmed first, so "  abc " is sent as "abc", and text made only of spaces
                // hides the clear icon and sends "".
                override fun afterTextChanged(s: Editable) {
                    val newText = s.getTextValue().trim()
                    binding.ivClear.visibility = if (0 < newText.length) View.VISIBLE else View.GONE
                    viewModel.onSearchMark(newText)
                }
            }
        )

        binding.rvList.let { recycler ->
            recycler.isNestedScrollingEnabled = false
            recycler.layoutManager = LinearLayoutManager(
                recycler.context,
            )
            // A tapped item is reported as a name/value pair, and the view model decides how the
            // selection changes.
            recycler.adapter = NotifyItemsAdapter(
                object : NotifyItemsAdapter.OnClickListener {
                    override fun onClick(name: String, value: String) {
                        viewModel.onFilterClick(name, value)
                    }
                }
            )
        }

        binding.bApply.setOnClick {
            viewModel.onNextClick()
        }

        binding.ivClear.setOnClick {
            // Setting empty text fires afterTextChanged above, which hides this icon and resets
            // the search in the view model.
            binding.etSearch.setText("")
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The flags are checked in a fixed order, makes, then grades, then conditions, so if
        // several are true the earlier step wins; if none is true only the list is updated. The
        // makes step shows the search bar on the primary toolbar colour, the other two show a
        // title on the secondary colour, and only the conditions step labels the button as finish.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.showMarks) {
                activity?.let {
                    it.configureStatusBar(
                        statusBarColor = R.color.toolbar_primary,
                        useLightTexts = !requireContext().isDarkModeActive()
                    )
                }
                binding.llSearch.visibility = View.VISIBLE
                binding.llTitle.visibility = View.GONE
                binding.etSearch.hint = getString(
                    R.string.find_str,
                    getString(R.string.auction_notify_me_make).lowercase()
                )
                binding.bApply.text = getString(R.string.apply)
            } else if (state.showGrades) {
                activity?.let {
                    it.configureStatusBar(
                        statusBarColor = R.color.toolbar_secondary,
                        useLightTexts = !requireContext().isDarkModeActive()
                    )
                }
                binding.llSearch.visibility = View.GONE
                binding.llTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    getString(R.string.select_str, getString(R.string.auction_notify_me_grades).lowercase())
                binding.bApply.text = getString(R.string.apply)
            } else if (state.showConditions) {
                activity?.let {
                    it.configureStatusBar(
                        statusBarColor = R.color.toolbar_secondary,
                        useLightTexts = !requireContext().isDarkModeActive()
                    )
                }
                binding.llSearch.visibility = View.GONE
                binding.llTitle.visibility = View.VISIBLE
                binding.tvTitle.text = getString(
                    R.string.select_str,
                    getString(R.string.auction_notify_me_selling_condition).lowercase()
                )
                binding.bApply.text = getString(R.string.finish)
            }
            (binding.rvList.adapter as NotifyItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is AuctionsNotifyViewModel.ShowSuccess -> {
                // The result is set before back(), so it is already stored when the fragment
                // leaves the screen.
                setFragmentResult(
                    AUCTIONS_NOTIFY_FRAGMENT,
                    bundleOf(RESULT_ID to event.searchId)
                )
                back()
            }
            else -> {}
        }
    }
}
