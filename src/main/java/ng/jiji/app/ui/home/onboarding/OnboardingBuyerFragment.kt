/*
 * Shows the buyer onboarding screen with the bottom bar hidden and reports the user's choice back
 * to whoever opened it. Each button sets a fragment result under RESULT_KEY, holding a Boolean
 * under RESULT_VALUE, and then calls back() to leave the page. makePageRequest builds the request
 * that opens this same layout.
 */
package ng.jiji.app.ui.home.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.databinding.FragmentOnboardingBuyerBinding
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.bars.BarAppearance

class OnboardingBuyerFragment : BasePage(R.layout.fragment_onboarding_buyer) {

    val binding by FragmentViewBindingProperty {
        FragmentOnboardingBuyerBinding.bind(it)
    }

    override fun getBottomBarAppearance() = BarAppearance.HIDDEN

    override fun getTopBarLayout(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The main action reports true before the page closes.
        binding.mbAction.setOnClick {
            setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_VALUE to true)
            )
            back()
        }

        // Skip reports false, so a listener can tell it apart from accepting.
        binding.bSkip.setOnClick {
            setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_VALUE to false)
            )
            back()
        }
    }

    companion object {

        const val RESULT_KEY = "ONBOARDING_BUYERS_RESULT_KEY"
        const val RESULT_VALUE = "ONBOARDING_BUYERS_RESULT_VALUE"

        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_onboarding_buyer)
        }

    }
}
