/*
 * Gson model for the recharge balance form. It holds an optional list of fields to show and
 * optional page texts: a title, a message and two button labels.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Field

class RechargeBalanceParamsResponse(
    @SerializedName("fields") val fields: List<Field>?,
    @SerializedName("page_params") val pageParams: PageParams?
) : ng.jiji.app.api.model.response.BaseResponse() {

    class PageParams(
        @SerializedName("page_title") val title: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("button_text") val buttonText: String?,
        @SerializedName("button_invoice_text") val buttonInvoiceText: String?
    )
}
