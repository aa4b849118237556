/*
 * Shows a RecyclerView of the view model's items and sends every adapter action back to the view
 * model. The view model answers with events, which this screen turns into navigation to the
 * leave-feedback page or the advert page. The view model lives at activity scope, so its state
 * outlasts this fragment's view.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAdvertsLeaveFeedbacksBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.saved.SavedViewModel

@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertsLeaveFeedbacksFragment : Hilt_AdvertsLeaveFeedbacksFragment<AdvertsLeaveFeedbacksViewModel>(R.layout.fragment_adverts_leave_feedbacks) {

    override val viewModel: AdvertsLeaveFeedbacksViewModel by lazy {
        // The key is the request's viewModelTag, or the class's canonical name when that is
        // absent, so screens opened with the same key share one instance.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[request?.viewModelTag ?: AdvertsLeaveFeedbacksViewModel::class.java.canonicalName!!, AdvertsLeaveFeedbacksViewModel::class.java]
    }

    val binding by FragmentViewBindingProperty(FragmentAdvertsLeaveFeedbacksBinding::bind)

    protected override val pageName: String
        get() = "AdvertsLeaveFeedbacks"

    override fun onInitView(view: View) {
        setTitle(getString(R.string.feedback_adverts_leave_feedbacks))

        binding.rvList.run {
            adapter = AdvertsLeaveFeedbacksItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            // Each uiState emission replaces the whole list with its items.
            binding.rvList.submitList(it.items)
        }
    }

    /**
     * Event types not matched here are ignored by this screen.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is AdvertViewModel.ShowLeaveFeedbackFragment -> open(
                LeaveFeedbackFragment.makePageRequest(event.sellerId, event.advertId, sellerName = event.sellerName)
            )
            is SavedViewModel.ShowAdvertFragment -> open(
                AdvertFragment.makePageRequest(event.advertId)
            )
        }
    }

    companion object {
        /**
         * The request sets only the layout id, so the view model key falls back to whatever
         * viewModelTag PageRequest provides by default.
         */
        fun makePageRequest(): PageRequest {
            return PageRequest(
                R.layout.fragment_adverts_leave_feedbacks
            )
        }
    }
}
