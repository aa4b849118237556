/*
 * Holds the bank-transfer details of a cash-payment invoice, read by Gson from snake_case keys.
 * Every field is nullable, so any key may be absent.
 */
package ng.jiji.app.pages.premium.paycash

import com.google.gson.annotations.SerializedName

data class InvoiceDetails(

    @SerializedName("bank_name")
    val bankName: String?,

    @SerializedName("account_name")
    val accountName: String?,

    @SerializedName("account_number")
    val accountNumber: String?,

    @SerializedName("payment_id")
    val paymentId: String?,

    @SerializedName("total_amount")
    val totalAmount: String?,

    @SerializedName("instructions")
    val instructions: List<String>?,

)
