/*
 * Drives a screen for rating a seller. Star taps, a "how was it" choice, free text and attached
 * images are forwarded to LeaveFeedbackViewModel, which answers with a uiState LiveData and
 * one-off events. onInitView wires the input listeners, onInitData redraws the form from each
 * uiState emission, and onEvent routes events to pickers, dialogs, navigation and error display.
 * Choices from the child select dialog come back through a fragment result listener registered in
 * onViewCreated. The finished opinion is handed to the caller with setFragmentResult under
 * LEAVE_FEEDBACK_FRAGMENT.
 */
package ng.jiji.app.ui.feedbacks.leave

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.DialogBottomLeaveFeedbackSuccessBinding
import ng.jiji.app.databinding.FragmentLeaveFeedbackBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.rate_app.RateAppDialogFragment
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseViewModelFragment::class)
class LeaveFeedbackFragment : Hilt_LeaveFeedbackFragment<LeaveFeedbackViewModel>(R.layout.fragment_leave_feedback) {

    companion object {
        const val LEAVE_FEEDBACK_FRAGMENT = "LEAVE_FEEDBACK_FRAGMENT"
        const val RESULT_OPINION = "RESULT_OPINION"

        /**
         * Builds a request for this page. Optional ids and the name are added only when non-null,
         * so their keys are absent rather than holding "null". Numbers are stored as strings, so
         * sellerId 42 is stored as "42".
         */
        fun makePageRequest(
            sellerId: Int,
            advertId: Long? = null,
            opinionId: Long? = null,
            sellerName: String? = null,
        ): PageRequest {
            val request = PageRequest(R.layout.fragment_leave_feedback)
            request.addArgument("ARG_SELLER_ID", sellerId.toString())
            if (advertId != null) {
                request.addArgument("ARG_ADVERT_ID", advertId.toString())
            }
            if (opinionId != null) {
                request.addArgument("ARG_OPINION_ID", opinionId.toString())
            }
            if (sellerName != null) {
                request.addArgument("ARG_SELLER_NAME", sellerName)
            }
            return request
        }

        /**
         * Variant that identifies the seller only by GUID and sets no advert, opinion or name
         * arguments.
         */
        fun makePageRequest(sellerGuid: String): PageRequest {
            val request = PageRequest(R.layout.fragment_leave_feedback)
            request.addArgument("ARG_SELLER_GUID", sellerGuid)
            return request
        }
    }

    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * Filled colour for selected stars and empty colour for the rest. Both are resolved in
     * onInitView and stay 0 until then.
     */
    private var secondary50 = 0
    private var neutral10 = 0

    override val pageName: String
        get() = "LeaveFeedback"

    // Activity-scoped view model, keyed by the page request's tag when present
    override val viewModel: LeaveFeedbackViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        )[request?.viewModelTag ?: LeaveFeedbackViewModel::class.java.canonicalName!!, LeaveFeedbackViewModel::class.java]
    }
    override fun getTitle(): CharSequence = getString(R.string.leave_feedback)

    val binding by FragmentViewBindingProperty(FragmentLeaveFeedbackBinding::bind)

    /**
     * Registered as a property initializer because AndroidX requires activity result launchers to
     * be registered before the fragment is created.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ImagePickerActivityContract()) { result ->
            viewModel.onImagePickerResult(result)
        }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The listener is bound to this fragment's lifecycle, so dialog results are delivered only
        // while the fragment is active.
        initResults()
    }

    override fun onInitView(v: View) {
        secondary50 = requireContext().getColorCompat(R.color.secondary50)
        neutral10 = requireContext().getColorCompat(R.color.neutral10)
        // Each star sends its 1-based position. The view model decides the rating, and the next
        // uiState recolours the stars.
        binding.ivStar1.setOnClick { viewModel.onRatingClick(1) }
        binding.ivStar2.setOnClick { viewModel.onRatingClick(2) }
        binding.ivStar3.setOnClick { viewModel.onRatingClick(3) }
        binding.ivStar4.setOnClick { viewModel.onRatingClick(4) }
        binding.ivStar5.setOnClick { viewModel.onRatingClick(5) }
        binding.bHowWasIt.label = getString(R.string.leave_feedback_how_was_it) + "*"
        binding.bHowWasIt.setOnClick {
            // Clears the required-field error as soon as the user opens the choice dialog.
            binding.bHowWasIt.showError(null)
            viewModel.onHowItWasClick()
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each keystroke clears the field error and sends trimmed text, so "  hi " reaches the
            // view model as "hi". The EditText itself keeps the untrimmed text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilText.error = null
                viewModel.onTextChanged(s?.toString().orEmpty().trim())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.rvImages.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = LeaveFeedbackImageItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }

            })
        }
        binding.bSave.setOnClick {
            viewModel.onSubmitClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each emission redraws the whole form from scratch.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.tvFeedbackTitle.text =
                getString(R.string.leave_feedback_title, uiState.sellerName)
            // Error markers are hidden on every state update, so errors shown by ShowErrors
            // disappear at the next state change.
            binding.ivStarError1.isVisible = false
            binding.ivStarError2.isVisible = false
            binding.ivStarError3.isVisible = false
            binding.ivStarError4.isVisible = false
            binding.ivStarError5.isVisible = false
            binding.tvStarsError.isVisible = false
            // Stars up to uiState.stars are filled. With stars = 3, stars 1–3 get secondary50 and
            // stars 4–5 get neutral10.
            binding.ivStar1.setColorFilter(if (uiState.stars >= 1) secondary50 else neutral10)
            binding.ivStar2.setColorFilter(if (uiState.stars >= 2) secondary50 else neutral10)
            binding.ivStar3.setColorFilter(if (uiState.stars >= 3) secondary50 else neutral10)
            binding.ivStar4.setColorFilter(if (uiState.stars >= 4) secondary50 else neutral10)
            binding.ivStar5.setColorFilter(if (uiState.stars >= 5) secondary50 else neutral10)
            binding.bHowWasIt.value = uiState.howWasIt
            binding.bHowWasIt.showError(null)
            // Text is pushed only into an empty field. This lets a stored text fill the form
            // without later emissions overwriting the user's typing. The cursor is then moved to
            // the end.
            if (binding.etText.length() == 0) {
                binding.etText.setText(uiState.text)
                binding.etText.setSelection(binding.etText.length())
            }
            // A max length of 0 or less turns the counter off.
            binding.tilText.isCounterEnabled = uiState.textMaxLength > 0
            binding.tilText.counterMaxLength = uiState.textMaxLength
            binding.rvImages.visibility =
                if (uiState.imageItems.isEmpty()) View.GONE else View.VISIBLE
            (binding.rvImages.adapter as LeaveFeedbackImageItemsAdapter).submitList(uiState.imageItems)
            binding.bSave.text = getString(
                if (uiState.isNewFeedback) R.string.leave_feedback_submit
                else R.string.leave_feedback_update
            )
        }
    }

    private fun initResults() {
        // Listens on childFragmentManager because onEvent shows SingleSelectDialog there. The
        // selected id arrives as a string and is dropped if it is missing or not an integer.
        childFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_DIALOG",
            this
        ) { _, bundle ->
            bundle.getString("RESULT_SELECTED_ID")?.toIntOrNull()?.run {
                viewModel.onHowWasItResult(this)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Event types declared on PostAdViewModel, ChatViewModel and BaseViewModel are handled
        // alongside LeaveFeedbackViewModel's own. Any event not listed is ignored here.
        if (event is PostAdViewModel.OpenImagePicker) {
            imagePickerLauncher.launch(
                ImagePickerActivityContract.Input(
                    maxPhotos = event.maxPhotos,
                )
            )
        } else if (event is LeaveFeedbackViewModel.ShowErrors) {
            showErrors(event.errors)
        } else if (event is LeaveFeedbackViewModel.ShowEnableSave) {
            binding.bSave.setEnable(event.enable)
        } else if (event is LeaveFeedbackViewModel.ShowHowItWasDialog) {
            // The dialog reuses the button label, including its trailing "*", as its heading, with
            // "" if the label is null.
            SingleSelectDialog.show(
                childFragmentManager,
                "",
                binding.bHowWasIt.label ?: "",
                event.items
            )
        } else if (event is ChatViewModel.ShowGalleryFragment) {
            // The image list is serialised to JSON as a raw List for the gallery request. Null
            // images become an empty string.
            open(
                GalleryFragment.makePageRequest(
                    "",
                    event.images?.let {
                        gsonProvider.gson.toJson(
                            it,
                            List::class.java
                        )
                    }.orEmpty(), event.position
                )
            )
        } else if (event is LeaveFeedbackViewModel.SetResult) {
            // Hands the opinion back to whichever fragment listens for LEAVE_FEEDBACK_FRAGMENT.
            // bundleOf chooses how to store it from the opinion's runtime type.
            setFragmentResult(LEAVE_FEEDBACK_FRAGMENT, bundleOf(RESULT_OPINION to event.opinion))
        } else if (event is LeaveFeedbackViewModel.ShowSuccessDialog) {
            showSuccessDialog()
        } else if (event is BaseViewModel.ShowRateAppDialog) {
            RateAppDialogFragment.show(parentFragmentManager)
        }
    }

    /**
     * Errors are keyed by field. "rating" shows all five star markers and the stars message.
     * "result" shows a fixed required-field text and ignores the map value. "text" shows the value
     * as given. Any other key is ignored.
     */
    private fun showErrors(errors: Map<String, String>) {
        errors.forEach {
            when (it.key) {
                "rating" -> {
                    binding.ivStarError1.isVisible = true
                    binding.ivStarError2.isVisible = true
                    binding.ivStarError3.isVisible = true
                    binding.ivStarError4.isVisible = true
                    binding.ivStarError5.isVisible = true
                    binding.tvStarsError.isVisible = true
                }
                "result" -> {
                    binding.bHowWasIt.showError(getString(R.string.required_field))
                }
                "text" -> {
                    binding.tilText.error = it.value
                }
            }
        }
    }

    private fun showSuccessDialog() {
        // The close button, the OK button and cancelling all end in back(), so the page is left
        // however the dialog is dismissed.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_leave_feedback_success, true)
            .withBinding(DialogBottomLeaveFeedbackSuccessBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    dialog.dismiss()
                    back()
                }
                binding.bOk.setOnClick {
                    dialog.dismiss()
                    back()
                }
            }
            .withOnCancelListener {
                back()
            }
            .show()
    }

}
