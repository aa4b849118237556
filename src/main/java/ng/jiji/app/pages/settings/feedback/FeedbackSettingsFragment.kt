/*
 * Shows a screen for turning feedback on or off, driven by a FeedbackSettingsViewModel held by the
 * activity. onInitView styles the boost hint bubble and sends the buy button to the premium page.
 * onInitData observes uiState and redraws the title, switch, hints and button on each emission.
 * Switch toggles go to the view model through onFeedbackChecked. The view model can answer with a
 * ShowGoToProSalesDialog event, which onEvent turns into a bottom dialog offering the pro sales
 * page.
 */
package ng.jiji.app.pages.settings.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.databinding.FragmentFeedbackSettingsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.pro_sales.ProSalesFragment
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.fromHtml

@AndroidEntryPoint(BaseViewModelFragment::class)
class FeedbackSettingsFragment :
    Hilt_FeedbackSettingsFragment<FeedbackSettingsViewModel>(R.layout.fragment_feedback_settings) {

    // Shared with the activity; keyed by the request's tag when one is given
    override val viewModel: FeedbackSettingsViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        // Without a tag, every fragment of this class in the same activity gets one shared
        // instance under the class's canonical name.
        val tag = request?.viewModelTag ?: FeedbackSettingsViewModel::class.java.canonicalName!!
        provider.get(tag, FeedbackSettingsViewModel::class.java)
    }

    val binding: FragmentFeedbackSettingsBinding by FragmentViewBindingProperty(
        FragmentFeedbackSettingsBinding::bind
    )

    override val pageName: String get() = "FeedbackSettings"

    override fun onInitView(view: View) {
        // This builds a bubble with 24dp rounded corners and an 8dp triangle on the bottom edge;
        // inside=false makes the triangle point outward.
        val background = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, dpToPx(24f))
            .setBottomEdge(TriangleEdgeTreatment(dpToPx(8f), false))
            .build()
        val shapeDrawable = MaterialShapeDrawable(background)
        shapeDrawable.fillColor = requireContext().getColorStateListCompat(R.color.neutral5)
        binding.tvBuyBoostHint.background = shapeDrawable
        binding.bBuyBoost.setOnClickListener {
            open(PremiumWebPage.makePageRequest())
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            setTitle(getString(if (it.isFeedbackEnabled) R.string.feedback_disable else R.string.feedback_enable))
            binding.sFeedback.isEnabled = it.canSwitchFeedback
            // The listener is detached first, so setting isChecked from state does not call
            // onFeedbackChecked and feed the same value back into the view model.
            binding.sFeedback.setOnCheckedChangeListener(null)
            binding.sFeedback.isChecked = it.isFeedbackEnabled
            binding.sFeedback.setOnCheckedChangeListener { _, check -> viewModel.onFeedbackChecked(check) }
            // When switching is not allowed, the switch is disabled and the boost hint and buy
            // button appear in its place.
            binding.tvBuyBoostHint.isVisible = !it.canSwitchFeedback
            binding.tvFeedbackHint.setText(
                if (it.isFeedbackEnabled) R.string.feedback_enable_hint else R.string.feedback_disable_hint
            )
            binding.bBuyBoost.isVisible = !it.canSwitchFeedback
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Any other event type is ignored here.
        if (event is FeedbackSettingsViewModel.ShowGoToProSalesDialog) {
            showGoToProSalesDialog(event.html)
        }
    }

    private fun showGoToProSalesDialog(html: String) {
        // The close, yes and cancel buttons are all registered, but only the yes button has its
        // own action below.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_feedback_disabled, true)
            .setupView(R.id.feedback_disabled_tv_html, TextView::class.java) { vHtml ->
                vHtml.text = html.fromHtml()
            }
            .withButtons(
                intArrayOf(
                    R.id.feedback_disabled_iv_close,
                    R.id.feedback_disabled_b_yes,
                    R.id.feedback_disabled_b_cancel
                )
            ) { vBtn ->
                when (vBtn.id) {
                    R.id.feedback_disabled_b_yes -> open(ProSalesFragment.makePageRequest())
                }
            }
            .show()
    }
}
