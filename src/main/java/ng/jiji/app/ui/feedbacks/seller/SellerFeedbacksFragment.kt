/*
 * Shows a seller's feedback list in a RecyclerView and turns its view model's events into
 * navigation, dialogs and fragment results. The view model is activity-scoped. Its uiState sets
 * the title and the list, and adapter actions and scroll paging go back into it. Child dialogs
 * (leave feedback, reply, and the three report-abuse steps) send their answers through result
 * listeners registered in initResults, which call the matching view model methods. The scroll
 * listener is attached only between onResume and onPause, and onPause also saves the scroll
 * position so a later ScrollToPosition event can restore it.
 */
package ng.jiji.app.ui.feedbacks.seller

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.databinding.DialogBottomFeedbackInfoBinding
import ng.jiji.app.databinding.DialogBottomFeedbackReportBinding
import ng.jiji.app.databinding.FragmentSellerFeedbacksBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.opinions.reply.ReplyDialogFragment
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.chat.setChildFragmentResultListener
import ng.jiji.app.ui.dialog.ReportAbuseDescriptionDialog
import ng.jiji.app.ui.dialog.ReportAbuseSentDialog
import ng.jiji.app.ui.dialog.ReportAbuseTypesDialog
import ng.jiji.app.ui.feedbacks.FeedbacksViewModel
import ng.jiji.app.ui.feedbacks.SellerOpinionsAdapter
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class SellerFeedbacksFragment : Hilt_SellerFeedbacksFragment<SellerFeedbacksViewModel>(
    R.layout.fragment_seller_feedbacks
) {

    /**
     * Used only in onEvent, to turn a gallery event's image list into JSON for the gallery page
     * request.
     */
    @Inject
    lateinit var gsonProvider: GsonProvider

    // Activity-scoped view model, keyed by the page request's tag when present
    override val viewModel: SellerFeedbacksViewModel by lazy {
        // Falls back to the class's canonical name when the request carries no tag, so every
        // untagged screen shares one instance. The !! is there because canonicalName is nullable.
        val viewModelTag = request?.viewModelTag ?: SellerFeedbacksViewModel::class.java.canonicalName
        // Scoped to the activity rather than the fragment, so the state outlives this fragment's
        // view and is reused by any later screen asking with the same tag.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(viewModelTag!!, SellerFeedbacksViewModel::class.java)
    }

    /**
     * Valid only while the fragment has a view; every use below runs inside view lifecycle
     * callbacks or listeners bound to views.
     */
    private val binding by FragmentViewBindingProperty(FragmentSellerFeedbacksBinding::bind)

    override val pageName: String
        get() = "Opinions"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are registered with this fragment as lifecycle owner, so a result sent while
        // the fragment is stopped is delivered once it starts again.
        initResults()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so repeated resume/pause cycles never leave the same
        // listener attached twice.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        // Saved before super.onPause while the list still has its layout; a ScrollToPosition event
        // later applies the stored position and offset.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    /**
     * Only forwards the paging signal; when it fires is decided by LoadMoreScrollListener.
     */
    private val loadMoreScrollListener: LoadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    override fun onInitView(view: View) {
        // Starts the report flow: a ShowSellerReportDialog event opens the types dialog, and each
        // later step is chained through the result listeners in initResults.
        binding.ivReportAbuse.setOnClick { viewModel.onReportSellerClick() }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Every item action is passed unchanged to viewModel.onAction, so rows hold no logic of
        // their own.
        binding.rvList.adapter = SellerOpinionsAdapter(
            requireContext(),
            object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            }
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each emitted state rewrites both the title and the list; the title is the feedback_about
        // string, a space, then the user name, e.g. "… Ann" for userName "Ann".
        viewModel.uiState.observe(viewLifecycleOwner) { state: SellerFeedbacksViewModel.UiState ->
            setTitle(getString(R.string.feedback_about) + " " + state.userName)
            binding.rvList.submitList(state.items)
        }
    }

    private fun initResults() {
        // Receives a newly left feedback from the leave-feedback screen and hands it to the view
        // model; a missing or null opinion is ignored.
        childFragmentManager.setFragmentResultListener(
            "LEAVE_FEEDBACK_FRAGMENT",
            this
        ) { _: String, bundle: Bundle ->
            val opinion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the type-checked getParcelable. Older versions cast with
                // as?, so a value of another type becomes null and is dropped.
                bundle.getParcelable("RESULT_OPINION", OpinionsResponse.Opinion::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("RESULT_OPINION") as? OpinionsResponse.Opinion
            }
            if (opinion != null) {
                viewModel.onLeaveFeedbacksResult(opinion)
            }
        }
        // The reply dialog reports either a new reply (opinion id set) or an edit (reply id set).
        // Missing keys read as 0, so the opinion id wins when both are positive, and nothing
        // happens when both are 0.
        setChildFragmentResultListener("REPLY_DIALOG_FRAGMENT") { requestKey: String, result: Bundle ->
            var opinionId = result.getLong("RESULT_OPINION_ID", 0)
            var replyId = result.getLong("RESULT_REPLY_ID", 0)
            // A missing message becomes an empty string rather than cancelling the result.
            var message = result.getString("RESULT_MESSAGE") ?: ""
            // Read without a default, so a missing image id arrives as 0.
            val imageData = result.getLong("RESULT_IMAGE_ID")
            if (opinionId > 0) {
                viewModel.onOpinionReplyDialogCreateResult(opinionId, message, imageData)
            } else if (replyId > 0) {
                viewModel.onOpinionReplyDialogEditResult(replyId, message, imageData)
            }
        }

        // Second step of the report flow: the chosen abuse type opens the description dialog, with
        // reportAdvert false and no preset description or error.
        childFragmentManager.setFragmentResultListener(
            "REPORT_ABUSE_TYPES_DIALOG",
            this
        ) { requestKey: String, result: Bundle ->
            val abuseType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "RESULT_SELECTED_ABUSE_TYPE",
                    AbuseTypesResponse.AbuseType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("RESULT_SELECTED_ABUSE_TYPE") as? AbuseTypesResponse.AbuseType
            }
            if (abuseType != null) {
                ReportAbuseDescriptionDialog.show(
                    childFragmentManager,
                    abuseType,
                    false,
                    null,
                    null
                )
            }
        }
        // Third step: sending is attempted only when both the abuse type and the message are
        // present; otherwise the result is ignored.
        childFragmentManager.setFragmentResultListener(
            "REPORT_ABUSE_DESCRIPTION_DIALOG",
            this
        ) { requestKey: String, result: Bundle ->
            val abuseType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "ARG_ABUSE_TYPE",
                    AbuseTypesResponse.AbuseType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("ARG_ABUSE_TYPE") as? AbuseTypesResponse.AbuseType
            }
            if (abuseType == null) return@setFragmentResultListener
            val message = result.getString("ARG_MESSAGE") ?: return@setFragmentResultListener
            viewModel.onReportAbuseSendFormClick(abuseType, message)
        }
        // Last step: if both flags are true, hide wins over block.
        childFragmentManager.setFragmentResultListener(
            "REPORT_ABUSE_SENT_DIALOG",
            this
        ) { requestKey: String, result: Bundle ->
            val hideClicked = result.getBoolean("ARG_HIDE_SELLER_CLICKED", false)
            val blockClicked = result.getBoolean("ARG_BLOCK_SELLER_CLICKED", false)
            if (hideClicked) {
                viewModel.onReportAbuseHideSellerClick()
            } else if (blockClicked) {
                viewModel.onReportAbuseBlockSellerClick()
            }
        }
    }

    /**
     * Events are matched by type in order. Events that match no branch get no handling here.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is BaseViewModel.ScrollToPosition) {
            binding.rvList.setExactPosition(event.position to event.offset)
        } else if (event is ChatViewModel.ShowGalleryFragment) {
            // The images are written as a generic List in JSON. Null images are passed on as an
            // empty string, together with an empty first argument and the event's position.
            val json = if (event.images != null) gsonProvider.gson.toJson(event.images, List::class.java) else null
            open(GalleryFragment.makePageRequest("", json ?: "", event.position))
        } else if (event is FollowersViewModel.ShowSellerFragment) {
            open(SellerFragment.makePageRequest(event.userId))
        } else if (event is SellerFeedbacksViewModel.ShowHideFeedbacksDialog) {
            showHideFeedbacksDialog(event.opinionId, event.userId, event.userName)
        } else if (event is SellerFeedbacksViewModel.SetResult) {
            // Tells the parent screen that feedback changed, under SELLER_FEEDBACKS_FRAGMENT with
            // RESULT_UPDATED set to true.
            setFragmentResult(SELLER_FEEDBACKS_FRAGMENT, bundleOf(RESULT_UPDATED to true))
        } else if (event is AdvertViewModel.ShowLeaveFeedbackFragment) {
            open(
                LeaveFeedbackFragment.makePageRequest(
                    event.sellerId,
                    event.advertId,
                    event.opinionId,
                    event.sellerName
                )
            )
        } else if (event is SellerFeedbacksViewModel.ShowOpinionReplyDialog) {
            // A new reply passes only the opinion id; an edit (next branch) passes only the
            // existing reply. This is what lets the reply listener tell create from edit.
            showOpinionReplyDialog(event.opinionId, null)
        } else if (event is SellerFeedbacksViewModel.ShowOpinionReplyEditDialog) {
            showOpinionReplyDialog(null, event.reply)
        } else if (event is FeedbacksViewModel.ShowFeedbackInfoDialog) {
            showFeedbackInfoDialog(event.rating, event.total)
        } else if (event is SellerViewModel.ShowSellerReportDialog) {
            ReportAbuseTypesDialog.show(
                childFragmentManager,
                event.abuseTypes
            )
        } else if (event is AdvertViewModel.ShowSellerReportSentDialog) {
            ReportAbuseSentDialog.show(childFragmentManager)
        } else if (event is AdvertViewModel.ShowReportAbuseDescriptionDialog) {
            ReportAbuseDescriptionDialog.show(
                childFragmentManager,
                event.abuseType,
                event.reportAdvert,
                event.description,
                event.error
            )
        } else if (event is SellerViewModel.CloseSellerAdsFragments) {
            // The message is built while this fragment is still current, then home is opened with
            // history cleared, then the message is shown. If there is no message manager, nothing
            // is shown but navigation still happens.
            val instantMessageBuilder =
                getInstantMessageManager()?.newMessage(R.string.you_wont_see_ads_from_this_seller)
                    ?.duration(2000)
                    ?.maxLines(2)
                    ?.icon(R.drawable.state_ok)
                    ?.compoundDrawablePadding(10.dpToPx())
            router?.openWithAnim(
                RequestBuilder.makeHome(),
                NavigationParams.CLEAR_HISTORY()
            )
            instantMessageBuilder?.show()
        } else if (event is SellerViewModel.CloseSellerContentFragments) {
            // Same sequence as the branch above, with the wording for content from this user.
            val instantMessageBuilder =
                getInstantMessageManager()?.newMessage(R.string.you_wont_see_content_from_this_user)
                    ?.duration(2000)
                    ?.maxLines(2)
                    ?.icon(R.drawable.state_ok)
                    ?.compoundDrawablePadding(10.dpToPx())
            router?.openWithAnim(
                RequestBuilder.makeHome(),
                NavigationParams.CLEAR_HISTORY()
            )
            instantMessageBuilder?.show()
        }
    }

    /**
     * The opinion id goes into the arguments only when given; setOpinion is called even with null,
     * which is the case for a new reply.
     */
    private fun showOpinionReplyDialog(opinionId: Long?, opinion: OpinionsResponse.Opinion?) {
        val dialog = ReplyDialogFragment().apply {
            if (opinionId != null) {
                arguments = bundleOf(
                    "ARG_OPINION_ID" to opinionId
                )
            }
            setOpinion(opinion)
        }
        dialog.show(childFragmentManager, ReplyDialogFragment::class.java.canonicalName)
    }

    /**
     * Bottom dialog with two choices: hide this one feedback by opinion id, or hide all of this
     * user's feedback by user id. Each choice calls the view model and then dismisses the dialog.
     */
    private fun showHideFeedbacksDialog(opinionId: Long, userId: Int, userName: String) {
        SmallDialogs.Builder(requireContext(), R.layout.dialog_bottom_feedback_report, true)
            .withBinding(DialogBottomFeedbackReportBinding::bind) { binding, dialog ->
                binding.llHideThisFeedback.setOnClick {
                    viewModel.onHideFeedbackClick(opinionId)
                    dialog.dismiss()
                }
                binding.tvHideAllUserFeedbacks.setOnClick {
                    viewModel.onHideAllUserFeedbacksClick(userId)
                    dialog.dismiss()
                }
                binding.tvHideAllUserFeedbacks.text =
                    getString(R.string.feedback_hide_all_user_feedback, userName)
            }
            .show()
    }


    /**
     * Shows the rating breakdown; both the close icon and the confirm button just dismiss the
     * dialog.
     */
    private fun showFeedbackInfoDialog(rating: Double, total: Int) {
        SmallDialogs.Builder(requireContext(), R.layout.dialog_bottom_feedback_info, true)
            .withBinding(DialogBottomFeedbackInfoBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }
                binding.vRating.bind(rating, total)
                binding.bGotIt.setOnClick { dialog.dismiss() }
            }
            .show()
    }

    /**
     * Keys for page request arguments and for the fragment result sent to the parent.
     */
    companion object {
        const val ARG_SELLER_NAME: String  = "ARG_SELLER_NAME"
        const val ARG_SELLER_ID: String  = "ARG_SELLER_ID"
        const val ARG_SELLER_GUID: String  = "ARG_SELLER_GUID"
        const val ARG_ADVERT_ID: String  = "ARG_ADVERT_ID"
        const val SELLER_FEEDBACKS_FRAGMENT: String  = "SELLER_FEEDBACKS_FRAGMENT"
        const val RESULT_UPDATED: String  = "RESULT_UPDATED"
        const val ARG_OPINION_ID: String  = "ARG_OPINION_ID"

        /**
         * Null parameters are left out of the request, and numbers are stored as strings, e.g.
         * userId 42 becomes "42" under ARG_SELLER_ID.
         */
        fun makePageRequest(
            userGuid: String? = null,
            userId: Int? = null,
            userName: String? = null,
            advertId: Long? = null
        ): PageRequest {
            val request = PageRequest(R.layout.fragment_seller_feedbacks)
            if (userGuid != null) {
                request.addArgument(ARG_SELLER_GUID, userGuid)
            }
            if (userId != null) {
                request.addArgument(ARG_SELLER_ID, userId.toString())
            }
            if (advertId != null) {
                request.addArgument(ARG_ADVERT_ID, advertId.toString())
            }
            if (userName != null) {
                request.addArgument(ARG_SELLER_NAME, userName)
            }
            return request
        }
    }
}
