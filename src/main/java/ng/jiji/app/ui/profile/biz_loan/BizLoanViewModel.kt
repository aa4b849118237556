/*
 * Fetches the profile's loan info each time the page is shown and decides what Apply Now does. A
 * "new" status opens the loan form. Any other status, or no data yet, emits a status-dialog event.
 * Opening the form calls loanApply and then asks the fragment to open a browser. The loanInfo
 * field is the state these methods share.
 */
package ng.jiji.app.ui.profile.biz_loan

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.R

@HiltViewModel
class BizLoanViewModel @Inject constructor(
    private val api: JijiApi,
) : BaseViewModel() {
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // Clearing loanInfo stops data from an earlier creation being used before the new load
        // finishes.
        loanInfo = null
    }

    override fun onShow() {
        loadLoanInfo()
    }

    private fun loadLoanInfo() {
        // The early return means repeated onShow calls, or a form submission already running,
        // never start a second request.
        if (loading != Loading.NONE) return

        showLoading(Loading.NON_BLOCKING)

        launch {
            val result = api.profileInfo(ProfileScope.LOAN_INFO.slug)
                .handleErrors()

            showLoading(Loading.NONE)

            // On failure, loanInfo keeps its previous value and the page stays open.
            if (result is NetworkResult.Success) {
                loanInfo = result.result.loanInfo
                // Nothing to show without loan info
                if (loanInfo == null) {
                    close()
                }
            }
        }
    }

    fun onApplyNowClick() {
        // If loanInfo has not loaded yet, the status is null and the dialog is sent an empty
        // string.
        if (loanInfo?.status == "new") {
            showForm()
        } else {
            event(ShowBizLoanStatusDialog(loanInfo?.status ?: ""))
        }
    }

    private fun showForm() {
        val formUrl = loanInfo?.formUrl.orEmpty()
        if (formUrl.isEmpty()) {
            showMessage(R.string.bad_request)
        } else {
            // This guard drops taps made while another load is still running.
            if (loading != Loading.NONE) return

            launch {
                showLoading(Loading.BLOCKING)
                val result = api.loanApply()
                showLoading(Loading.NONE)

                // formUrl was read before the request started, so the browser opens the URL that
                // was checked above.
                event(OpenBrowser(formUrl))
            }
        }
    }

    fun onBizLoanDialogApplyClick() {
        showForm()
    }

    private var loanInfo: ProfileInfoResponse.LoanInfo? = null

    data class ShowBizLoanStatusDialog(val status: String) : Event
}
