/*
 * Request body holding makes, grades and a selling condition under their filter keys. Each of them
 * may be null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class AuctionFavoriteSaveRequest(

    @SerializedName("filter_attr_1_make")
    val makes: List<String>?,

    @SerializedName("filter_grades")
    val grades: List<String>?,

    @SerializedName("filter_attr_2085_selling_condition")
    val condition: String?
)
