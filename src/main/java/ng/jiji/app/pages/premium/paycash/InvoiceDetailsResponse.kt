/*
 * Wraps an invoice-generation reply, with the invoice under "data", a download URL, and status and
 * message strings, all nullable.
 */
package ng.jiji.app.pages.premium.paycash

import com.google.gson.annotations.SerializedName

data class InvoiceDetailsResponse(

    @SerializedName("data")
    val invoice: InvoiceDetails?,

    @SerializedName("download_url")
    val downloadUrl: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("message")
    val message: String?

)
