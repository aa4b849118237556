/*
 * Shows the bank payment details of a generated invoice, and the page acts as the presenter's
 * view. On creation it binds its widgets and hides the content, copy and download controls behind
 * a loading indicator. It then hands the page request to the presenter and asks it to present. The
 * presenter answers through showLoadingState, showInvoiceDetails, showDownloadButton,
 * showInvoiceError and openDownloadedInvoice. The copy buttons put a field on the clipboard, and
 * the download button routes back through the presenter.
 */
package ng.jiji.app.pages.premium.paycash

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.ui.util.ext.copyTextToClip
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.files.MimeType
import ng.jiji.utils.texts.TextUtils

@AndroidEntryPoint(BasePage::class)
class PayCashPage : Hilt_PayCashPage(R.layout.fragment_pay_cash), PayCashPresenter.IView {

    @Inject lateinit var presenter: PayCashPresenter

    lateinit var contentView: View
    lateinit var loadingView: View

    lateinit var copyAccountNoBtn: View
    lateinit var copyPaymentIdBtn: View
    lateinit var downloadInvoiceBtn: View

    lateinit var bankNameTv: TextView
    lateinit var accountNameTv: TextView
    lateinit var accountNoTv: TextView
    lateinit var paymentIdTv: TextView
    lateinit var totalTv: TextView
    lateinit var instructionsTv: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI(view)

        // setInitialData must run before present because the model generates the invoice from this
        // request; request is asserted non-null, so opening the page without one throws.
        presenter.setInitialData(request!!)
        presenter.present()
    }

    private fun setupUI(view: View) {
        contentView = view.findViewById(R.id.scrollView)
        // Everything but the loading indicator starts hidden, and only showInvoiceDetails and
        // showDownloadButton reveal it, so the content never appears after a failed generation.
        contentView.isGone = true

        loadingView = view.findViewById(R.id.loading)
        loadingView.isVisible = true

        copyPaymentIdBtn = view.findViewById(R.id.copyPaymentIdBtn)
        copyPaymentIdBtn.isGone = true

        copyAccountNoBtn = view.findViewById(R.id.copyAccountNoBtn)
        copyAccountNoBtn.isGone = true

        downloadInvoiceBtn = view.findViewById(R.id.downloadInvoiceBtn)
        downloadInvoiceBtn.isGone = true
        downloadInvoiceBtn.setOnClickListener {
            downloadInvoice()
        }

        bankNameTv = view.findViewById(R.id.bankNameTv)
        accountNameTv = view.findViewById(R.id.accountNameTv)
        accountNoTv = view.findViewById(R.id.accountNoTv)
        paymentIdTv = view.findViewById(R.id.paymentIdTv)
        totalTv = view.findViewById(R.id.totalTv)
        instructionsTv = view.findViewById(R.id.instructionsTv)
        instructionsTv.isGone = true
    }

    private fun downloadInvoice() {
        presenter.downloadInvoice()
    }

    override fun openDownloadedInvoice(fileName: String) {
        // Opening the saved PDF needs an installed viewer; when no activity handles the PDF type,
        // a short message is shown instead of letting the exception escape.
        try {
            val launcher = SystemActivityLauncher()
            launcher.viewFile(this, MimeType.PDF, fileName)
        } catch (e: ActivityNotFoundException) {
            showInstantMessage(1000, getString(R.string.no_app_for_pdf))
        }
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView.isVisible = loading
    }

    override fun showInvoiceDetails(details: InvoiceDetails) {
        contentView.isVisible = true

        // Each field goes through its template only when present; for a null value let returns
        // null, which clears the TextView instead of showing the template with an empty slot.
        bankNameTv.text = details.bankName?.let { getString(R.string.invoice_bank_name_tmpl, it) }
        accountNameTv.text = details.accountName?.let { getString(R.string.invoice_account_name_tmpl, it) }
        accountNoTv.text = details.accountNumber?.let { getString(R.string.invoice_account_no_tmpl, it) }
        paymentIdTv.text = details.paymentId?.let { getString(R.string.invoice_payment_id_tmpl, it) }
        totalTv.text = details.totalAmount?.let { getString(R.string.invoice_total_tmpl, it) }
        instructionsTv.isVisible = true
        // Instruction paragraphs are joined with two HTML line breaks, so ["Pay at branch", "Keep
        // receipt"] renders as two paragraphs separated by a blank line; null instructions render
        // as empty text while the view stays visible.
        instructionsTv.text = TextUtils.html(details.instructions?.joinToString("<br><br>") ?: "")

        // A copy button appears only for a non-blank value, and its listener captures the value
        // from this call, so a later call replaces it.
        if (details.accountNumber.isNullOrBlank().not()) {
            copyAccountNoBtn.isVisible = true
            copyAccountNoBtn.setOnClickListener {
                copyAccountNo(details.accountNumber)
            }
        } else {
            copyAccountNoBtn.isGone = true
        }

        if (details.paymentId.isNullOrBlank().not()) {
            copyPaymentIdBtn.isVisible = true
            copyPaymentIdBtn.setOnClickListener {
                copyPaymentId(details.paymentId)
            }
        } else {
            copyPaymentIdBtn.isGone = true
        }
    }

    override fun showDownloadButton(show: Boolean) {
        downloadInvoiceBtn.isVisible = show
    }

    override fun showInvoiceError(message: String) {
        SmallDialogs.alert(
            context,
            getString(R.string.invoice_generate_error),
            message,
            0
        )
    }

    private fun copyAccountNo(accountNumber: String?) {
        // A null number returns before copying; otherwise the text is stored under this clip
        // label, and the lambda then shows the short copied message.
        requireContext().copyTextToClip("CLIP_ACCOUNT_NUMBER", accountNumber ?: return) {
            showInstantMessage(1000, R.string.copied)
        }
    }

    private fun copyPaymentId(paymentId: String?) {
        requireContext().copyTextToClip("CLIP_PAYMENT_ID", paymentId ?: return) {
            showInstantMessage(1000, R.string.copied)
        }
    }

    override fun getTitle(): CharSequence = getString(R.string.recharge_by_invoice)
}
