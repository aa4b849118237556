/*
 * Shows a searchable list of categories and returns the one the user picks. The fragment sends
 * search text and list actions to an activity-scoped view model, draws each uiState it emits, and
 * turns its events into scrolling, hiding the keyboard or setting a fragment result. On pause, the
 * list position is stored in the view model, which sends it back as a scroll event when the page
 * is shown again. makePageRequest packs the slug and the categories JSON that the view model reads
 * back.
 */
package ng.jiji.app.ui.adverts.categories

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
import ng.jiji.app.databinding.FragmentAdvertsCategoriesBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.categories.CategoriesItemsAdapter
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesViewModel
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertsCategoriesFragment : Hilt_AdvertsCategoriesFragment<AdvertsCategoriesViewModel>(
    R.layout.fragment_adverts_categories
), ILeavePageHandler {

    // Shared with the activity, keyed by the page request's view model tag when present
    override val viewModel: AdvertsCategoriesViewModel by lazy {
        // Any request without a tag uses the class name as the key, so all such requests share one
        // instance.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: AdvertsCategoriesViewModel::class.java.canonicalName!!,
            AdvertsCategoriesViewModel::class.java
        )
    }

    override val pageName: String
        get() = "Categories"
    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary

    private val binding by FragmentViewBindingProperty(FragmentAdvertsCategoriesBinding::bind)

    override fun onInitView(view: View): Unit = with(binding) {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is trimmed, so typing only spaces hides the clear icon and sends an
                // empty query.
                val text = s?.toString()?.trim() ?: ""
                ivClear.visibility =
                    if (text.isNotEmpty()) View.VISIBLE else View.GONE
                viewModel.onSearchTextChanged(text)
            }
        })
        ivClear.setOnClick {
            // Setting the text to empty fires onTextChanged, which hides the icon and sends the
            // empty query, so nothing else needs to run here.
            etSearch.setText("")
        }

        rvList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // All adapter actions go to the view model, which handles only category clicks.
            adapter = CategoriesItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding.etSearch) {
                // setText fires the watcher again, so text that already matches is left alone.
                // This stops a feedback loop and keeps the cursor where the user is typing.
                if (text.toString() != state.searchQuery) {
                    setText(state.searchQuery)
                    // Text that is set in code would otherwise leave the cursor at the start.
                    setSelection(length())
                }
            }
            // The cast relies on onInitView having installed a CategoriesItemsAdapter before any
            // state is observed.
            val adapter = binding.rvList.adapter as CategoriesItemsAdapter
            adapter.submitList(state.items)
        }
    }

    override fun onPause() {
        // Stores the position and offset pair so that onShow can scroll back to it later.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    override fun requestLeavePage(): Boolean {
        // Gives true only when the search is empty; otherwise the view model clears the query and
        // this gives false.
        return viewModel.onBackClick()
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.setExactPosition(event.position to event.offset)
            }

            is PostAdCategoriesViewModel.HideKeyboard -> {
                binding.etSearch.hideKeyboard()
            }

            is PostAdCategoriesViewModel.SetResult -> {
                // The result goes under the CATEGORIES_FRAGMENT key, with the slug under
                // RESULT_SLUG.
                setFragmentResult(
                    CATEGORIES_FRAGMENT,
                    bundleOf(RESULT_SLUG to event.slug)
                )
            }
        }
    }

    companion object {
        const val CATEGORIES_FRAGMENT = "CATEGORIES_FRAGMENT"
        const val RESULT_SLUG = "RESULT_SLUG"

        const val ARG_CATEGORY_SLUG = "ARG_CATEGORY_SLUG"
        const val ARG_CATEGORIES = "ARG_CATEGORIES"

        /**
         * categoriesJson must be a JSON list of SearchAdsResponse.Category; if it is malformed,
         * the view model shows an empty list.
         */
        fun makePageRequest(slug: String, categoriesJson: String): PageRequest {
            val request = PageRequest(R.layout.fragment_adverts_categories)
            request.addArgument(ARG_CATEGORY_SLUG, slug)
            request.addArgument(ARG_CATEGORIES, categoriesJson)
            return request
        }
    }
}
