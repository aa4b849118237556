/*
 * Drives the invoice page. It forwards the page request to the model, asks the model to generate
 * an invoice, and stores the returned invoice and PDF URL on the model. It then switches the view
 * between its loading, details, download and error states. view() is read on each callback and may
 * be absent, in which case the update is skipped.
 */
package ng.jiji.app.pages.premium.paycash

import javax.inject.Inject
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.FileDestination
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.JSON

class PayCashPresenter @Inject constructor(
    view: IView,
    private val model: PayCashModel
) : BasePresenter<PayCashPresenter.IView>(view) {

    fun setInitialData(request: PageRequest) {
        model.setInitialData(request)
    }

    fun present() {
        view()?.showLoadingState(true)

        model.generateInvoice(INetworkRequestCallback { response ->
            view()?.showLoadingState(false)
            if (response.isSuccess && response.result.invoice != null) {
                model.invoice = response.result.invoice
                model.pdfUrl = response.result.downloadUrl

                view()?.showInvoiceDetails(model.invoice!!)
                // The button shows only for a non-blank URL: null gives null == false, which is
                // false, and "" gives true == false, also false.
                view()?.showDownloadButton(model.pdfUrl?.isBlank() == false)
            } else {
                // When the base handleError does not take the status, the server message or a
                // generic error is shown and the page goes back.
                if (!handleError(response.status, response.errorBody)) {
                    if (response.result?.message != null) {
                        view()?.showInvoiceError(response.result.message!!)
                    } else {
                        view()?.handleError(Status.S_ERROR, null)
                    }
                    view()?.callbacks()?.router?.goBack()
                }
            }
        })
    }

    fun downloadInvoice() {
        // Returns without downloading when the model gives no file for the stored URL; on success,
        // the path is read from the body's "path" key and opened.
        val downloadFile = model.provideDownloadFile(model.pdfUrl) ?: return
        model.downloadInvoicePDF(model.pdfUrl, FileDestination(downloadFile)) { body, status ->
            if (!handleError(status, body)) {
                view()?.openDownloadedInvoice(JSON.optString(body, "path"))
            }
        }
    }

    interface IView : IBasePageView {

        fun showLoadingState(loading: Boolean)

        fun showDownloadButton(show: Boolean)

        fun showInvoiceDetails(details: InvoiceDetails)
        fun showInvoiceError(message: String)

        fun openDownloadedInvoice(fileName: String)

        fun back(): Boolean
    }
}
