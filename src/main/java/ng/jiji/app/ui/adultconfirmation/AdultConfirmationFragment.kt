/*
 * Asks the user to confirm they are an adult and reports the answer to the parent fragment
 * manager. The result is sent under ADULT_CONFIRMATION_FRAGMENT, with a boolean at
 * ARG_ADULT_CONFIRMED. Pressing yes goes through the view model, whose ConfirmationSuccess event
 * makes onEvent set ageConfirmed, post true and go back. Pressing no, the back button and leaving
 * the page each post false. requestLeavePage skips its false once ageConfirmed is set, so no false
 * follows an earlier true on that path.
 */
package ng.jiji.app.ui.adultconfirmation

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAdultConfirmationBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty

@AndroidEntryPoint(BaseViewModelFragment::class)
class AdultConfirmationFragment : Hilt_AdultConfirmationFragment<AdultConfirmationViewModel>(R.layout.fragment_adult_confirmation), ILeavePageHandler {

    /**
     * The view model is scoped to the activity and keyed by the request's viewModelTag, falling
     * back to the class's canonical name. Fragments with different tags therefore get separate
     * view models, while those sharing a tag share one.
     */
    private val viewModelLazy: AdultConfirmationViewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            defaultViewModelProviderFactory
        ).get(
            request?.viewModelTag ?: AdultConfirmationViewModel::class.java.canonicalName!!,
            AdultConfirmationViewModel::class.java
        )
    }

    override val viewModel: AdultConfirmationViewModel get() = viewModelLazy

    val binding by FragmentViewBindingProperty(FragmentAdultConfirmationBinding::bind)

    private var ageConfirmed: Boolean = false

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.bYes.setOnClickListener { viewModel.onAdultConfirmedClick() }
        binding.bNo.setOnClickListener { onBackClick() }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        if (event == AdultConfirmationViewModel.ConfirmationSuccess) {
            ageConfirmed = true
            parentFragmentManager.setFragmentResult(
                ADULT_CONFIRMATION_FRAGMENT,
                bundleOf(ARG_ADULT_CONFIRMED to true)
            )
            back()
        }
    }

    override fun onBackClick() {
        parentFragmentManager.setFragmentResult(
            ADULT_CONFIRMATION_FRAGMENT,
            bundleOf(ARG_ADULT_CONFIRMED to false)
        )
        super.onBackClick()
    }

    override fun requestLeavePage(): Boolean {
        if (!ageConfirmed) {
            parentFragmentManager.setFragmentResult(
                ADULT_CONFIRMATION_FRAGMENT,
                bundleOf(ARG_ADULT_CONFIRMED to false)
            )
        }
        // Returns true in every case, so leaving is never blocked. The method's only effect is the
        // false result for an unconfirmed exit.
        return true
    }

    override fun getTitle(): String = ""

    companion object {
        const val ADULT_CONFIRMATION_FRAGMENT = "ADULT_CONFIRMATION_FRAGMENT"
        const val ARG_ADULT_CONFIRMED = "ARG_ADULT_CONFIRMED"

        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_adult_confirmation)
        }
    }

}
