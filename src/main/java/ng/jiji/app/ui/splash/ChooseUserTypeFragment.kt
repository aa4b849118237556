/*
 * Lets the user choose to buy, sell or skip, and reports that choice back to the opener as a
 * fragment result before closing the page. Setup happens once in onViewCreated through initViews.
 * It wires the three buttons and hides the onboarding image on short screens. It also builds a
 * legal notice whose two bold, underlined links open URLs read from the config preferences.
 */
package ng.jiji.app.ui.splash

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.databinding.FragmentChooseUserTypeBinding
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.openUrlInBrowser
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.utils.ext.dpToPx

@AndroidEntryPoint(BasePage::class)
class ChooseUserTypeFragment : Hilt_ChooseUserTypeFragment(R.layout.fragment_choose_user_type) {

    companion object {
        /**
         * Request key passed to setFragmentResult, so the listener must be registered under this
         * same key.
         */
        const val RESULT_USER_TYPE_KEY = "RESULT_USER_TYPE_KEY"

        /**
         * Bundle key under which the chosen user type is stored as an Int (0, 1 or 2).
         */
        const val RESULT_VALUE = "USER_TYPE_RESULT_VALUE"

        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_choose_user_type)
        }
    }

    val binding: FragmentChooseUserTypeBinding by FragmentViewBindingProperty(FragmentChooseUserTypeBinding::bind)

    @Inject
    lateinit var configProvider: ConfigProvider

    override fun getTopBarLayout(): Int {
        return 0
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // user type result: 0 - buy, 1 - sell, 2 - skipped
        binding.bSkip.setOnClick {
            selectUserTypeAndBack(2)
        }

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        // Image shows only when the height is at least 480dp in pixels. For example, at density 2
        // that is 960px, so an 800px-tall screen hides it.
        binding.ivOnboarding.isVisible = screenHeight >= 480.dpToPx()
        // Wider-than-tall screens fit the whole image inside the view, while portrait screens crop
        // it to fill.
        binding.ivOnboarding.scaleType = if (screenWidth > screenHeight) {
            ImageView.ScaleType.CENTER_INSIDE
        } else {
            ImageView.ScaleType.CENTER_CROP
        }

        binding.bBuy.setOnClick {
            selectUserTypeAndBack(0)
        }
        binding.bSell.setOnClick {
            selectUserTypeAndBack(1)
        }

        val termsAndConditions = object : ClickableSpan() {
            override fun onClick(widget: View) = onTermsClick()

            // The secondary text colour is set after super so it replaces the colour that super
            // applies.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().getColorCompat(R.color.text_secondary)
            }
        }

        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) = onPrivacyClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().getColorCompat(R.color.text_secondary)
            }
        }

        // Each link pushes three spans and pops all three after its text, so bold, underline and
        // click apply only to that label and not to the surrounding words.
        binding.tvRules.text = Truss()
            .append(getString(R.string.by_continuing_you_agree_to_the))
            .appendSpace()
            .pushSpan(StyleSpan(Typeface.BOLD))
            .pushSpan(UnderlineSpan())
            .pushSpan(termsAndConditions)
            .append(getString(R.string.terms_and_conditions))
            .popSpan()
            .popSpan()
            .popSpan()
            .appendSpace()
            .append(getString(R.string.and))
            .appendSpace()
            .pushSpan(StyleSpan(Typeface.BOLD))
            .pushSpan(UnderlineSpan())
            .pushSpan(privacyPolicy)
            .append(getString(R.string.privacy_policy))
            .popSpan()
            .popSpan()
            .popSpan()
            .build()

        // Without LinkMovementMethod, taps on the ClickableSpans would not trigger onClick.
        binding.tvRules.movementMethod = LinkMovementMethod.getInstance()
    }

    fun onTermsClick() {
        val url = configProvider.getPrefs().getTermsAndConditionsWebLink()
        // The !! throws if the preference holds no link.
        requireContext().openUrlInBrowser(url!!)
    }

    fun onPrivacyClick() {
        val url = configProvider.getPrefs().getPrivacyPolicyWebLink()
        requireContext().openUrlInBrowser(url!!)
    }

    private fun selectUserTypeAndBack(userType: Int) {
        // The result is set before back() so the listener registered under RESULT_USER_TYPE_KEY
        // receives the value.
        setFragmentResult(RESULT_USER_TYPE_KEY, bundleOf(RESULT_VALUE to userType))
        back()
    }

}
