/*
 * Shows a dialog where the user picks a one-to-five star rating. A good rating, as judged by
 * RateAppManager.isGoodRate, dismisses the dialog, tells the view model and calls
 * openPlayMarketApp on the activity; a low rating reveals a feedback field whose text is sent
 * through the view model. The chosen rating and the feedback text live in fragment fields and are
 * read when the button is tapped. The binding made in onCreateDialog is the one that onCreateView
 * wires up and returns. Loading and error states come from the view model's viewState, and a
 * feedback-success event closes the dialog and shows a confirmation.
 */
package ng.jiji.app.ui.rate_app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogRateAppBinding
import ng.jiji.app.managers.RateAppManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.openPlayMarketApp
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(DialogFragment::class)
class RateAppDialogFragment : Hilt_RateAppDialogFragment() {

    val viewModel: RateAppViewModel by viewModels()

    private lateinit var binding: DialogRateAppBinding

    /**
     * Zero means no star has been tapped yet; the button stays hidden until onRateAppSelected sets
     * a real value.
     */
    private var selectedRate: Int = 0
    private var feedBackText: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRateAppBinding.inflate(layoutInflater)
        var dialog: Dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.getRoot())
            .create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * This runs only when the user cancels, for example with back or an outside tap. The dismiss()
     * calls in this class do not come through here, so a good rating or a sent feedback is never
     * reported as a skip.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onRateSkip()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onInitView()
        onInitData()
        return binding.getRoot()
    }

    private fun onInitView() {
        binding.ivFirstStar.setOnClick { onRateAppSelected(1) }
        binding.ivSecondStar.setOnClick { onRateAppSelected(2) }
        binding.ivThirdStar.setOnClick { onRateAppSelected(3) }
        binding.ivFourStar.setOnClick { onRateAppSelected(4) }
        binding.ivFifthStar.setOnClick { onRateAppSelected(5) }
        binding.bRateApp.setOnClick {
            // For a low rating the button sends whatever feedback text was last captured by the
            // text watcher.
            if (RateAppManager.isGoodRate(selectedRate)) {
                dismiss()
                viewModel.onGoodRate()
                getActivity()?.openPlayMarketApp()
            } else {
                viewModel.sendFeedback(feedBackText)
            }
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                feedBackText = editable.getTextValue()
                // The text is over the limit only when it is strictly longer than the layout's
                // counter maximum, so a length exactly at the maximum still counts as valid.
                val reachedMaxLength =
                    editable.getTextValue().length > binding.tilInput.counterMaxLength
                // Whitespace-only input trims to nothing, so it keeps the button disabled just
                // like empty input.
                val isTextValid = feedBackText.trim().length > 0 && !reachedMaxLength
                binding.bRateApp.setEnable(isTextValid)
                binding.bRateApp.setEnabled(isTextValid)
            }
        })
    }

    private fun onInitData() {
        // Both views start hidden, so the button cannot be pressed before a rating exists.
        binding.tilInput.visibility = View.GONE
        binding.bRateApp.visibility = View.GONE
        // Collection stops while the fragment is below STARTED and restarts when it returns to
        // STARTED.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::onEvent)
        }
        viewModel.viewState.observe(viewLifecycleOwner) { viewState: BaseViewModel.ViewState ->
            when(viewState.loading) {
                BaseViewModel.Loading.NONE -> binding.stateView.hide()
                BaseViewModel.Loading.BLOCKING -> binding.stateView.showLoading()
                BaseViewModel.Loading.NON_BLOCKING -> binding.stateView.showNonBlockingLoading()
                BaseViewModel.Loading.LIST -> binding.stateView.showListLoading()
            }
            when(viewState.error) {
                // With no error the view keeps the state set by the loading branch; any other
                // error replaces it with an error view.
                BaseViewModel.Error.NONE -> return@observe
                BaseViewModel.Error.NO_CONNECTION -> binding.stateView.showNoInternet()
                BaseViewModel.Error.BAD_REQUEST -> binding.stateView.showBadRequest()
            }
        }
    }

    private fun onRateAppSelected(rating: Int) {
        selectedRate = rating
        val colorSecondary50 = requireContext().getColorCompat(R.color.secondary50)
        val colorNeutral50 = requireContext().getColorCompat(R.color.neutral50)
        // For a rating of 3, stars one to three get the secondary color and stars four and five go
        // back to neutral, so re-rating lower clears the higher stars.
        binding.ivFirstStar.setColorFilter(if (rating >= 1) colorSecondary50 else colorNeutral50)
        binding.ivSecondStar.setColorFilter(if (rating >= 2) colorSecondary50 else colorNeutral50)
        binding.ivThirdStar.setColorFilter(if (rating >= 3) colorSecondary50 else colorNeutral50)
        binding.ivFourStar.setColorFilter(if (rating >= 4) colorSecondary50 else colorNeutral50)
        binding.ivFifthStar.setColorFilter(if (rating >= 5) colorSecondary50 else colorNeutral50)
        // A low rating needs some feedback text before it can be sent
        val isButtonEnabled = (RateAppManager.isGoodRate(rating) ||
                feedBackText.trim().length > 0)
        binding.bRateApp.setEnable(isButtonEnabled)
        binding.bRateApp.setEnabled(isButtonEnabled)
        // The feedback field is shown only for a low rating; previously typed text stays in
        // feedBackText even while hidden.
        binding.tilInput.visibility = if (RateAppManager.isGoodRate(rating)) View.GONE else View.VISIBLE
        binding.bRateApp.visibility = View.VISIBLE
    }

    /**
     * Every event other than ShowFeedbackSendSuccess is ignored.
     */
    private fun onEvent(event: BaseViewModel.Event?) {
        if (event is RateAppViewModel.ShowFeedbackSendSuccess) {
            dismiss()
            SmallDialogs.Builder(context, R.layout.dialog_rate_app_feedback_success, false)
                .withButtons(intArrayOf(R.id.bOk)) { }
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen or app calls onShow again.
        viewModel.onShow()
    }


    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The class's canonical name is used as the fragment tag.
            RateAppDialogFragment().show(fragmentManager, RateAppDialogFragment::class.java.canonicalName)
        }
    }


}
