/*
 * Gson fills this response with a list of stores and a limit value, on top of BaseResponse; each
 * Store carries its region, address, address status, working hours and tips. The fields declared
 * nullable are the ones the type lets be absent.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileBusinessDetailsStoresResponse(

    @SerializedName("stores")
    val stores: List<Store>,

    @SerializedName("limit")
    val limit: Int

) : BaseResponse() {

    data class Store(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("region_id")
        val regionId: Int,

        @SerializedName("region_name")
        val regionName: String,

        @SerializedName("address")
        val address: String,

        @SerializedName("address_status")
        val addressStatus: String?,

        @SerializedName("working_time")
        val workingTime: List<String>?,

        @SerializedName("working_days")
        val workingDays: List<Int>?,

        @SerializedName("working_weekdays")
        val workingWeekdays: String?,

        @SerializedName("tips")
        val tips: String

    ) {
        /**
         * Known values of addressStatus. The field is a plain String, so parsing accepts values
         * outside these three without complaint.
         */
        companion object {

            const val ADDRESS_STATUS_REVIEWING = "reviewing"
            const val ADDRESS_STATUS_APPROVED = "approved"
            const val ADDRESS_STATUS_DECLINED = "declined"
        }
    }
}
