/*
 * Shows the post-ad guides as a swipe-to-refresh list backed by a view model from the activity's
 * store. onInitView sets up the adapter, and onInitData then observes uiState and submits its
 * items to that list. A pull-to-refresh and each item action both go to the view model.
 * makePageRequest builds the request that opens this screen, carrying the category id as a string
 * argument.
 */
package ng.jiji.app.ui.post_ad_guides

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPostAdGuidesBinding
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.util.ext.getColorCompat

@AndroidEntryPoint(BaseViewModelFragment::class)
class PostAdGuidesFragment : Hilt_PostAdGuidesFragment<PostAdGuidesViewModel>(
    R.layout.fragment_post_ad_guides,
) {

    // Shared with the activity; keyed by the request's tag or the class name
    override val viewModel: PostAdGuidesViewModel by lazy {
        // Because the store belongs to the activity, this instance outlives the fragment's view
        // and keeps its state when the view is rebuilt.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: PostAdGuidesViewModel::class.java.canonicalName!!,
            PostAdGuidesViewModel::class.java
        )
    }

    val binding by FragmentViewBindingProperty(FragmentPostAdGuidesBinding::bind)

    override fun getTitle(): String {
        return getString(R.string.guides)
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        binding.swipe.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        binding.swipe.setOnRefreshListener {
            // The spinner stops at once, so it never stays shown while the refresh runs.
            binding.swipe.isRefreshing = false
            viewModel.onRefresh()
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = PostAdGuidesItemAdapter { action ->
            viewModel.onAction(action)
        }

    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding
            // is never touched afterwards.
            binding.list.submitList(it.items)
        }
    }

    companion object {

        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

        fun makePageRequest(categoryId: Int): PageRequest {
            val request = PageRequest(R.layout.fragment_post_ad_guides)
            // Stored as text, so whoever reads ARG_CATEGORY_ID must parse it back to an Int.
            request.addArgument(ARG_CATEGORY_ID, categoryId.toString())
            return request
        }
    }
}
