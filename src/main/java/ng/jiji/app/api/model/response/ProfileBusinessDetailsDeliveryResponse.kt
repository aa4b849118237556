/*
 * Gson maps this response, which holds one delivery option, the form fields that describe it and
 * an optional map of error strings. Each Field carries rules from the server, and those rules
 * drive two things: the asterisk in its shown title and the checks in getErrors, which collects
 * messages for a string the user typed. Validation implements Parcelable so its rules can travel
 * in a Parcel. Value and PossibleValue hold a field's current value and the choices it offers.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProfileBusinessDetailsDeliveryResponse(
    @SerializedName("delivery")
    val delivery: ProfileBusinessDetailsDeliveriesResponse.DeliveryOption?,
    @SerializedName("fields")
    val fields: List<Field>,
    @SerializedName("errors")
    val errors: Map<String, String>?
) : BaseResponse() {

    /**
     * Describes one form input. Its name can be compared with the FIELD_NAME constants below to
     * pick out a specific field.
     */
    data class Field(
        @SerializedName("data_type")
        val dataType: String?,
        @SerializedName("field_type")
        val fieldType: String?,
        @SerializedName("input_type")
        val inputType: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("placeholder")
        val placeholder: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("validation")
        val validations: List<Validation>?,
        @SerializedName("possible_values")
        val possibleValues: List<PossibleValue>?,
        @SerializedName("value")
        val value: Value?
    ) {

        companion object {
            const val FIELD_NAME_FEE = "fee"
            const val FIELD_NAME_ESTIMATION_DAYS = "estimation_days"
            const val FIELD_NAME_TIPS = "tips"
            const val FIELD_NAME_CHARGE_DELIVERY = "charge_delivery"
            const val FIELD_NAME_NAME = "name"
            const val FIELD_NAME_SLUG = "slug"
            const val FIELD_NAME_WEBSITE_LINK = "website_link"
            const val FIELD_NAME_COMPANY_DESCRIPTION = "company_description"
            const val FIELD_NAME_ADDRESS = "address"
            const val FIELD_NAME_REGION_ID = "region_id"
            const val FIELD_NAME_WORKING_DAYS = "working_days"
            const val FIELD_NAME_WORKING_TIME = "working_time"

            /**
             * Separates the two ends of an int_range value, so "2|5" splits into "2" and "5".
             */
            const val RANGE_DELIMITER = "|"
        }

        /**
         * Appends "*" only when isRequired is true, and a null title becomes an empty string, so a
         * required "Fee" shows as "Fee*".
         */
        val titleFormatted: String get() =
            if (isRequired) "${title.orEmpty()}*" else title.orEmpty()

        /**
         * Only a rule whose type is "DataRequired" and whose value is the exact string "true"
         * counts, and a null or empty list means not required.
         */
        val isRequired: Boolean get() = when {
            !validations.isNullOrEmpty() -> validations.any {
                it.type == "DataRequired" && it.value == "true" }

            else -> false
        }

        /**
         * Walks the validations in order and adds one message for each failed rule. Unknown rule
         * types are ignored, and a null errorMessage adds an empty string, so the list size still
         * counts the failures. With no validations the result is empty.
         */
        fun getErrors(value: String): ArrayList<String> {
            val errors = arrayListOf<String>()

            validations?.forEach {
                when(it.type) {
                    "DataRequired" -> {
                        if (it.value == "true") {
                            when {
                                // The value must split on "|" into exactly two parts, so "2|5"
                                // passes while "5" or "1|2|3" fail. The parts themselves are not
                                // parsed.
                                inputType == "int_range" -> {
                                    if (value.split(RANGE_DELIMITER).count() != 2) {
                                        errors += it.errorMessage.orEmpty()
                                    }
                                }
                                // The value must parse as an Int, so "", "3.5" or "abc" each add
                                // the message.
                                inputType == "int" -> {
                                    if (value.toIntOrNull() == null) {
                                        errors += it.errorMessage.orEmpty()
                                    }
                                }
                                // Any other input type only has to be non-empty.
                                value.isEmpty() -> {
                                    errors += it.errorMessage.orEmpty()
                                }
                            }
                        }
                    }

                    "MaxLength" -> {
                        val maxLength = it.value?.toIntOrNull()

                        // The check is skipped when the value is empty or the rule's value is not
                        // a number. With a max of 5, "abcdef" fails and "abcde" passes.
                        if (maxLength != null && value.isNotEmpty() && value.length > maxLength) {
                            errors += it.errorMessage.orEmpty()
                        }
                    }
                    "MinLength" -> {
                        val minLength = it.value?.toIntOrNull()

                        // An empty value is skipped here as well, so a missing entry is reported
                        // only by DataRequired. With a min of 3, "ab" fails.
                        if (minLength != null && value.isNotEmpty() && value.length < minLength) {
                            errors += it.errorMessage.orEmpty()
                        }
                    }
                }
            }

            return errors
        }

        data class Validation(
            @SerializedName("error_message")
            val errorMessage: String?,
            @SerializedName("type")
            val type: String?,
            @SerializedName("value")
            val value: String?
        ) : Parcelable {

            /**
             * The write order must match the read order in createFromParcel: errorMessage, then
             * type, then value.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(errorMessage)
                parcel.writeString(type)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds this creator through the static CREATOR field that a named companion
             * object produces.
             */
            companion object CREATOR : Parcelable.Creator<Validation> {
                override fun createFromParcel(parcel: Parcel): Validation {
                    return Validation(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Validation?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Value(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("text")
            val text: String?,
            @SerializedName("status")
            val status: String?,
            @SerializedName("working_time")
            val workingTime: List<String>?,
            @SerializedName("working_days")
            val workingDays: List<Int>?,
            @SerializedName("can_edit")
            val canEdit: Boolean?,
            @SerializedName("slug")
            val slug: Slug?,
            @SerializedName("range")
            val range: List<Int>?
        ) {

            data class Slug(
                @SerializedName("current")
                val current: String?,
                @SerializedName("last")
                val last: String,
                @SerializedName("last_status")
                val lastStatus: String,
                @SerializedName("template")
                val template: String
            )
        }

        /**
         * One choice offered by a selection field.
         */
        data class PossibleValue(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("value")
            val value: String?,
            @SerializedName("text")
            val text: String?
        )
    }
}
