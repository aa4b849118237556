/*
 * Holds the parsed reply that describes an advert posting form: the input fields and delivery
 * fields to show, the packages on offer, and the name of the form field that carries the chosen
 * package. It also carries header texts, a cap on phone numbers, the account balance and the
 * listing's payment details. Gson fills it by matching each @SerializedName key, and Balance and
 * ListingData are nested objects of the same reply.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.Package

/**
 * The defaults on formFields, deliveryFields and packages take effect only when this constructor
 * actually runs. The other parameters have no defaults, so the class has no no-argument
 * constructor.
 */
class AdvertFormFieldsResponse(
        @SerializedName("form_fields")
        val formFields: List<Field> = ArrayList(),

        @SerializedName("delivery_fields")
        val deliveryFields: List<Field> = ArrayList(),

        @SerializedName("package_field_name")
        val packageFieldName: String?,

        @SerializedName("packages")
        val packages: List<Package>? = null,

        @SerializedName("title_description")
        val titleDescription: String?,

        @SerializedName("max_phone_numbers")
        val maxPhoneNumbers: Int?,

        @SerializedName("title_description_small")
        val titleDescriptionSmall: String?,

        @SerializedName("current_balance")
        val currentBalance: Balance?,

        @SerializedName("listing_data")
        val listingData: ListingData?,

        @SerializedName("need_load_price_recommendation")
        val needPriceRecommendation: Boolean?
) {

    data class Balance(
            @SerializedName("title")
            val title: String?,

            @SerializedName("value")
            var value: Double,

            @SerializedName("value_title")
            var valueTitle: String?
    )

    /**
     * id, mainType, type, title and category are typed as non-null strings, while the price,
     * duration and URL fields may be absent.
     */
    data class ListingData(
            @SerializedName("id")
            val id: String,

            @SerializedName("price")
            val price: Long?,

            @SerializedName("price_title")
            val priceTitle: String?,

            @SerializedName("duration_days")
            val durationDays: Int?,

            @SerializedName("payment_url")
            val paymentUrl: String?,

            @SerializedName("success_url")
            val successUrl: String?,

            @SerializedName("close_url")
            val closeUrl: String?,

            @SerializedName("main_type")
            val mainType: String,

            @SerializedName("type")
            var type: String,

            @SerializedName("title")
            var title: String,

            @SerializedName("category")
            var category: String
    )

}
