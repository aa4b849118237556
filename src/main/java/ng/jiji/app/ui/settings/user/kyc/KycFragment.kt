/*
 * Shows a list of KYC fields from KycViewModel and, when the view model asks, swaps that list for
 * one of three embedded verification screens hosted in a child container. Each verification
 * fragment is built from server response data and added under a tag that is also its
 * fragment-result key. When a result arrives, it is passed to the view model and the child is
 * removed, which restores the list. The view model also drives navigation to settings or profile
 * with history cleared, and it handles back presses through requestLeavePage.
 */
package ng.jiji.app.ui.settings.user.kyc

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvadex.fragment.BiometricKYCFragment
import com.melvadex.fragment.DocumentVerificationFragment
import com.melvadex.fragment.EnhancedDocumentVerificationFragment
import com.melvadex.models.IdInfo
import com.melvadex.models.JobType
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.SubmitKycDocResponse
import ng.jiji.app.databinding.FragmentKycBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.chat.setChildFragmentResultListener
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.settings.SettingsFragment
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class KycFragment : Hilt_KycFragment<KycViewModel>(R.layout.fragment_kyc),
    ILeavePageHandler {

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, falling back to the class's
     * canonical name. Fragments that resolve to the same key share one instance, and that instance
     * outlives this fragment's view.
     */
    override val viewModel: KycViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: KycViewModel::class.java.canonicalName,
            KycViewModel::class.java
        )
    }

    override fun getTitle(): CharSequence = getString(R.string.si_doc_v_product_name)

    val binding: FragmentKycBinding by FragmentViewBindingProperty(FragmentKycBinding::bind)

    /**
     * State is only restored when the fragment is recreated. The observer is tied to
     * viewLifecycleOwner, so list updates stop once the view, and with it the binding, is
     * destroyed.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            viewModel.onRestoreState(savedInstanceState)
        }
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.rvList.submitList(uiState.items)
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        // The host callbacks are handed over so the view model can carry out the logout itself.
        binding.bLogout.setOnClick {
            viewModel.onLogoutClick(callbacks)
        }
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(this@KycFragment.context)
            // Every row action is forwarded to the view model unchanged; the adapter decides
            // nothing on its own.
            adapter = KycFieldsItemsListAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    /**
     * Writes view model state into the same bundle that onInitData passes back to onRestoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveState(outState)
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // The three Show events each embed a verification screen, and the two Open events navigate
        // away. Any other event type falls through this statement and is ignored.
        when (event) {
            is KycViewModel.RemoveLanreNixFragment -> removeLanreNixFragment(event.jobType)
            is KycViewModel.ShowBiometricKycFragment -> openBiometricKyc(
                idInfo = event.idInfo,
                response = event.response,
                extraParams = event.extraParams
            )

            is KycViewModel.ShowDocumentVerificationFragment -> openDocumentVerification(
                response = event.response,
                extraParams = event.extraParams
            )

            is KycViewModel.ShowEnhancedDocumentVerificationFragment -> openEnhancedDocumentVerification(
                response = event.response,
                extraParams = event.extraParams
            )

            is KycViewModel.OpenSettingsWithVerifiedIDPopup -> {
                // If router is null the event is silently dropped. CLEAR_HISTORY means the user
                // cannot go back to this page.
                router?.openWithAnim(
                    SettingsFragment.makePageRequest(true),
                    NavigationParams.CLEAR_HISTORY()
                )
            }

            is KycViewModel.OpenProfileFragment -> {
                router?.openWithAnim(
                    ProfileFragment.makePageRequest(),
                    NavigationParams.CLEAR_HISTORY()
                )
            }
        }
    }

    private fun removeLanreNixFragment(jobType: JobType) {
        // Maps the job type to the tag it was added under. Other job types do nothing, so the
        // container stays visible.
        when (jobType) {
            JobType.BiometricKyc -> finishLanreNixVerification("BiometricKYCRequest")

            JobType.DocumentVerification -> finishLanreNixVerification("DocumentVerificationRequest")

            JobType.EnhancedDocumentVerification -> finishLanreNixVerification("EnhancedDocumentVerificationRequest")

            else -> {}
        }
    }

    private fun openBiometricKyc(
        idInfo: IdInfo,
        response: SubmitKycDocResponse,
        extraParams: HashMap<String, String>
    ) {
        // Precondition: the response must carry a non-null userId and jobId, otherwise the !!
        // operators throw before anything is added.
        startIdVerification(
            BiometricKYCFragment.newInstance(
                idInfo = idInfo,
                userId = response.userId!!,
                jobId = response.jobId!!,
                showAttribution = false,
                allowAgentMode = false,
                showInstructions = false,
                allowNewEnroll = true,
                extraPartnerParams = extraParams
            ),
            "BiometricKYCRequest",
            R.string.si_biometric_kyc_product_name
        )
        // The listener key equals the fragment tag used above, so finishLanreNixVerification can
        // both find and remove the child once a result arrives.
        setChildFragmentResultListener("BiometricKYCRequest") { _, result ->
            val lanreNixResult = BiometricKYCFragment.resultFromBundle(result)
            viewModel.onLanreNixResult(lanreNixResult)
            finishLanreNixVerification("BiometricKYCRequest")
        }
    }

    private fun openDocumentVerification(
        response: SubmitKycDocResponse,
        extraParams: HashMap<String, String>
    ) {
        startIdVerification(
            DocumentVerificationFragment.newInstance(
                countryCode = response.countryCode!!,
                idType = response.idType,
                userId = response.userId!!,
                jobId = response.jobId!!,
                showInstructions = false,
                showAttribution = false,
                allowAgentMode = false,
                allowNewEnroll = true,
                extraPartnerParams = extraParams
            ),
            "DocumentVerificationRequest",
            R.string.si_doc_v_product_name
        )
        // Listener key and fragment tag are identical, so the same string finds the result and the
        // child to remove.
        setChildFragmentResultListener("DocumentVerificationRequest") { _, result ->
            val lanreNixResult = DocumentVerificationFragment.resultFromBundle(result)
            viewModel.onLanreNixResult(lanreNixResult)
            finishLanreNixVerification("DocumentVerificationRequest")
        }
    }

    private fun openEnhancedDocumentVerification(
        response: SubmitKycDocResponse,
        extraParams: HashMap<String, String>
    ) {
        // When the response leaves docBothSides null, both sides are captured. Only an explicit
        // false turns this off.
        startIdVerification(
            EnhancedDocumentVerificationFragment.newInstance(
                countryCode = response.countryCode!!,
                idType = response.idType,
                userId = response.userId!!,
                jobId = response.jobId!!,
                showInstructions = false,
                showAttribution = false,
                allowNewEnroll = true,
                allowGalleryUpload = false,
                captureBothSides = response.docBothSides ?: true,
                extraPartnerParams = extraParams
            ),
            "EnhancedDocumentVerificationRequest",
            R.string.si_enhanced_docv_product_name
        )
        // Same pairing of result key and tag as the other two flows. The result goes to the view
        // model first, then the child is removed.
        setChildFragmentResultListener("EnhancedDocumentVerificationRequest") { _, result ->
            val lanreNixResult = EnhancedDocumentVerificationFragment.resultFromBundle(result)
            viewModel.onLanreNixResult(lanreNixResult)
            finishLanreNixVerification("EnhancedDocumentVerificationRequest")
        }
    }

    /**
     * The list and state view are hidden while the container holds the verification screen.
     * finishLanreNixVerification reverses exactly these flags, so the two methods must stay in
     * step.
     */
    private fun startIdVerification(fragment: Fragment, tag: String, @StringRes titleRes: Int) {
        // The keyboard is hidden while the list is still attached. The title is switched to the
        // verification product name given by titleRes.
        with(binding) {
            rvList.hideKeyboard()
            rvList.isVisible = false
            stateView.isVisible = false
            flKycContainer.isVisible = true
            toolbarTvTitle.setText(titleRes)
        }
        // commit() is asynchronous, so the child is only attached later. The result listener
        // registered right after this call still catches its result, because it is keyed by string
        // rather than by instance.
        childFragmentManager
            .beginTransaction()
            .add(R.id.flKycContainer, fragment, tag)
            .commit()
    }

    private fun finishLanreNixVerification(tag: String) {
        // If no child carries this tag, for example because it was already removed, removal is
        // skipped but the list views are still restored.
        childFragmentManager.findFragmentByTag(tag)?.also { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
        with(binding) {
            rvList.hideKeyboard()
            rvList.isVisible = true
            stateView.isVisible = true
            flKycContainer.isVisible = false
        }
    }

    /**
     * Back handling is left entirely to the view model, and its return value decides whether
     * leaving is allowed.
     */
    override fun requestLeavePage() = viewModel.onBackPressed()

    companion object {

        // Argument key under which makePageRequest stores the block reason.
        const val ARG_BLOCK_REASON = "block_reason"

        fun makePageRequest(reason: String?) =
            PageRequest(
                R.layout.fragment_kyc,
            ).apply {
                // A null reason adds no argument at all, so readers must treat the key as possibly
                // absent.
                reason?.let { addArgument(ARG_BLOCK_REASON, reason) }
            }
    }

}
