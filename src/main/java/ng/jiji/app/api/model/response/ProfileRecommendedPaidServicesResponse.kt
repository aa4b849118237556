/*
 * Gson model for recommended paid services. It holds optional texts and packages keyed by string,
 * with a separate key list that gives their display order.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Package

class ProfileRecommendedPaidServicesResponse(
    @SerializedName("titles_h1")
    val title: String?,

    @SerializedName("titles_description")
    val subtitles: String?,

    @SerializedName("btn_buy_text")
    val buyText: String?,

    @SerializedName("ordered_key_list")
    val packagesOrderKeyList: List<String>?,

    @SerializedName("packages")
    val packages: Map<String, Package>?
) : BaseResponse()
