/*
 * Keeps the state for paying for a premium package in cash and makes its network calls through the
 * injected Api. setInitialData must run before generateInvoice, since it fills the lateinit
 * package id and category that the invoice request sends. invoice and pdfUrl are public slots for
 * callers to keep results. downloadInvoicePDF and provideDownloadFile together fetch a PDF into a
 * file created for download.
 */
package ng.jiji.app.pages.premium.paycash

import android.webkit.URLUtil
import java.io.File
import javax.inject.Inject
import ng.jiji.app.JijiApp
import ng.jiji.app.api.Api
import ng.jiji.app.api.PageRequest
import ng.jiji.app.model.PickerOrigin
import ng.jiji.bl_entities.premium_services.PremiumParser
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.OnFinish
import ng.jiji.utils.ext.toLongList
import ng.jiji.utils.files.IFileDestination
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.files.MimeType

class PayCashModel @Inject constructor(
    private val api: Api
) {

    companion object {
        const val PARAM_ORIGIN_ID = "origin_id"
        const val PARAM_USE_BALANCE = "use_balance"
        const val PARAM_USE_PACKAGES = "use_packages"
    }

    var advertId: Long? = null
    private lateinit var premiumPackageId: String
    private lateinit var premiumCategory: String
    var origin: PickerOrigin = PickerOrigin.PREMIUM_PACKAGES
    private var useBalance: Long? = null
    private var usePackages: List<Long>? = null

    var invoice: InvoiceDetails? = null
    var pdfUrl: String? = null

    fun setInitialData(request: PageRequest) {
        // An id of zero or less leaves advertId null. An origin index outside PickerOrigin's range
        // falls back to PREMIUM_PACKAGES, and a missing one keeps the current origin.
        advertId = request.id.takeIf { it > 0 }?.toLong()

        val originId = request.params.optInt(PARAM_ORIGIN_ID, -1)
        if (originId >= 0) {
            origin = PickerOrigin.values().getOrNull(originId) ?: PickerOrigin.PREMIUM_PACKAGES
        }

        // optLong yields 0 for a missing key, so useBalance is non-null after this call.
        useBalance = request.params.optLong(PARAM_USE_BALANCE)

        var usePacks = request.params?.optJSONArray(PARAM_USE_PACKAGES)
        // A missing or empty array leaves usePackages unchanged, which is null at first.
        if (usePacks != null && usePacks.length() > 0) {
            usePackages = usePacks.toLongList()
        }

        request.params.let { params ->
            val item: PremiumServiceItem = PremiumParser.parsePremiumServiceItem(params)
            // Throws if the parsed item has no id or category.
            premiumPackageId = item.id!!
            premiumCategory = item.category!!
        }
    }

    fun generateInvoice(
        callback: INetworkRequestCallback<InvoiceDetailsResponse>
    ) {
        api.generateInvoice(
            premiumPackageId,
            premiumCategory,
            advertId,
            useBalance,
            usePackages,
            InvoiceDetailsResponse::class.java,
            callback
        )
    }

    fun downloadInvoicePDF(
        url: String?,
        destination: IFileDestination,
        callback: OnFinish
    ) {
        api.downloadPdf(url, destination, callback)
    }

    /**
     * Guesses the name with the PDF mime type and appends ".pdf". It returns whatever
     * createFileForDownload gives, which may be null.
     */
    fun provideDownloadFile(pdfUrl: String?): File? {
        val filename = URLUtil.guessFileName(
            pdfUrl,
            null,
            MimeType.PDF.slug
        )
        val file = FileUtils.createFileForDownload(
            JijiApp.app(),
            "$filename.pdf"
        )
        return file
    }

}
