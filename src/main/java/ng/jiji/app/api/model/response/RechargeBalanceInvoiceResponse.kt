/*
 * Model for the reply to a balance recharge invoice request. getErrors turns the optional result
 * map into field errors through toErrorMap, or returns null when result is missing.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.toErrorMap

data class RechargeBalanceInvoiceResponse(
    @SerializedName("status") val status: String,
    @SerializedName("invoice_url") val invoiceUrl: String?,
    @SerializedName("result") val result: Map<String, Any>?
) {
    fun getErrors(): Map<String, FieldError?>? = result?.let { it.toErrorMap() }
}
