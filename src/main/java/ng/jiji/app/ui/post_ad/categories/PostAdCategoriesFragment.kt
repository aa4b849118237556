/*
 * Shows a searchable list of post-ad categories, sending typed search text and list item actions
 * to a view model and drawing its ui state back into the search field and the list. Events from
 * the view model scroll the list, hide the keyboard, or publish the chosen slug as a fragment
 * result. The scroll position is saved to the view model on pause, and leave-page requests are
 * passed to it. makePageRequest builds the string arguments that open this screen.
 */
package ng.jiji.app.ui.post_ad.categories

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPostAdCategoriesBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.exactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class PostAdCategoriesFragment : Hilt_PostAdCategoriesFragment<PostAdCategoriesViewModel>(R.layout.fragment_post_ad_categories), ILeavePageHandler {

    // Scoped to the activity and keyed by the request's view model tag when present
    override val viewModel: PostAdCategoriesViewModel by lazy {
        // Because the provider is built on the activity, every fragment in that activity asking
        // with the same key gets the same instance.
        requireActivity()
            .let { ViewModelProvider(it, defaultViewModelProviderFactory) }
            .get(request?.viewModelTag ?: PostAdCategoriesViewModel::class.java.canonicalName!!, PostAdCategoriesViewModel::class.java)
    }

    override val pageName: String
        get() = "Categories"

    override fun getStatusBarColorRes(): Int {
        return R.color.toolbar_primary
    }

    private val binding by FragmentViewBindingProperty(FragmentPostAdCategoriesBinding::bind)

    override fun onInitView(view: View) {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text becomes an empty string, so the clear icon hides and an empty query
                // is sent.
                val text = s?.toString()?.trim() ?: ""
                binding.ivClear.isVisible = text.isNotEmpty()
                viewModel.onSearchTextChanged(text)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.ivClear.setOnClick {
            // Clearing the field fires onTextChanged, which hides the icon and sends the empty
            // query, so no extra call is needed here.
            binding.etSearch.setText("")
        }
        binding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = CategoriesItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { value ->
            if (binding.etSearch.text.toString().trim() != value.searchQuery) {
                // Runs only when the trimmed field differs from the state's query. Setting the
                // text fires the watcher, which reports the same query back. Skipping the equal
                // case stops that round trip and keeps the cursor where the user is typing.
                binding.etSearch.setText(value.searchQuery)
                // Puts the cursor at the end of the restored text.
                binding.etSearch.setSelection(binding.etSearch.length())
            }
            (binding.rvList.adapter as CategoriesItemsAdapter).submitList(value.items)
        }
    }

    override fun onPause() {
        // Stores the scroll position in the activity-scoped view model, which outlives this
        // fragment's view.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        super.onPause()
    }

    override fun requestLeavePage(): Boolean {
        // The view model's answer is returned unchanged as this page's reply.
        return viewModel.onBackClick()
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.exactPosition = event.position to event.offset
            }
            is PostAdCategoriesViewModel.HideKeyboard -> {
                binding.etSearch.hideKeyboard()
            }
            is PostAdCategoriesViewModel.SetResult -> {
                // A listener registered under POST_AD_CATEGORIES_FRAGMENT reads the slug from
                // RESULT_SLUG.
                setFragmentResult(POST_AD_CATEGORIES_FRAGMENT, bundleOf(RESULT_SLUG to event.slug))
            }
        }
    }

    companion object {
        const val POST_AD_CATEGORIES_FRAGMENT = "POST_AD_CATEGORIES_FRAGMENT"
        const val RESULT_SLUG = "RESULT_SLUG"

        const val ARG_CATEGORY_SLUG = "ARG_CATEGORY_SLUG"
        const val ARG_ADVERT_ID = "ARG_ADVERT_ID"
        const val ARG_ENABLE_CHANGE_TOP = "ARG_ENABLE_CHANGE_TOP"
        const val ARG_SUGGEST_TERM = "ARG_SUGGEST_TERM"

        /**
         * When advertId or suggestTerm is null, its argument is left out. All values are stored as
         * strings, so advertId 42 becomes "42" and enableChangeTop true becomes "true".
         */
        fun makePageRequest(slug: String, advertId: Long?, suggestTerm: String? = null, enableChangeTop: Boolean): PageRequest {
            return PageRequest(R.layout.fragment_post_ad_categories)
                .apply {
                    addArgument(ARG_CATEGORY_SLUG, slug)
                    suggestTerm?.let { addArgument(ARG_SUGGEST_TERM, it) }
                    advertId?.let { addArgument(ARG_ADVERT_ID, it.toString()) }
                    addArgument(ARG_ENABLE_CHANGE_TOP, enableChangeTop.toString())
                }
        }
    }
}
