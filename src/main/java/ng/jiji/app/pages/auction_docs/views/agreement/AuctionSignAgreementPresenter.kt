/*
 * Keeps the agreement HTML and a signed flag for the sign-agreement page across resumes, so the
 * text is loaded through the model once and replayed from memory afterwards. Signing goes through
 * the model. An OK status sets the flag and makes the router go back, so any later present or sign
 * call goes back at once. View updates inside the network callbacks are guarded by isFinishing,
 * and failures go to handleError.
 */
package ng.jiji.app.pages.auction_docs.views.agreement

import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback

class AuctionSignAgreementPresenter @Inject constructor(
    view: IAuctionSignAgreementView,
    private val model: IAuctionVerifyDocsModel
) : BasePresenter<IAuctionSignAgreementView>(view) {

    /**
     * Stays null until the first successful load, and refresh overwrites it.
     */
    private var agreementHtml: String? = null
    private var isSigned = false
    private var loading = false

    fun present() {
        if (agreementHtml == null) {
            loadAgreement()
        } else {
            view.showAgreement(agreementHtml!!)
        }
        if (isSigned) {
            showAgreementSigned()
        }
    }

    fun refresh() {
        loadAgreement()
    }

    fun signAgreement() {
        if (isSigned) {
            showAgreementSigned()
            return
        }

        view.callbacks()?.progressShow(R.string.loading)
        model.signAgreement(INetworkRequestCallback<BaseApiResponse> { response ->
            if (!isFinishing) {
                view?.callbacks()?.progressHide()
            }
            // Counts as signed only when the request succeeded and the result carries an OK
            // status.
            if (response.isSuccess && response.result.isStatusOk) {
                isSigned = true
                if (!isFinishing) {
                    showAgreementSigned()
                }
            } else {
                handleError(response.status, response.errorBody)
            }
        })
    }

    private fun showAgreementSigned() {
        if (!isFinishing) {
            view.callbacks()?.router?.goBack()
        }
    }

    private fun loadAgreement() {
        // The indicator is shown before the request and hidden in the callback whatever the
        // outcome.
        loading = true
        view.showLoadingState(loading)

        model.loadAgreement(INetworkRequestCallback<String> { response ->
            loading = false
            if (!isFinishing) {
                view.showLoadingState(loading)
            }

            if (response.isSuccess && response.result != null) {
                agreementHtml = response.result
                if (!isFinishing) {
                    view.showAgreement(agreementHtml!!)
                }
            } else {
                handleError(response.status, response.errorBody)
            }
        })
    }
}
