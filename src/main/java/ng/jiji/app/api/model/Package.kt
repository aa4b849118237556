/*
 * Models a purchasable package that Gson fills from JSON keys, and passes it between Android
 * components as a Parcelable. Two derived properties choose the display title and one method
 * builds the payment URL, adding cashback parameters when asked. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Nullable Int, Boolean
 * and nested Remainings values are preceded by a 0/1 presence flag. The nested Remainings class
 * has its own parcel pair, which the outer pair calls inline at its slot.
 */
package ng.jiji.app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Package(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("title_short")
    val titleShort: String? = null,

    @SerializedName("price")
    val price: Long = 0L,
    @SerializedName("price_text")
    val priceText: String? = null,
    @SerializedName("price_for_item_text")
    val priceForItemText: String? = null,
    @SerializedName("remainings")
    val remainings: Remainings? = null,

    @SerializedName("price_old")
    val priceOld: Long = 0L,
    @SerializedName("price_old_text")
    val priceOldText: String? = null,

    @SerializedName("personal_discount_percent")
    val personalDiscountPercent: Int = 0,
    @SerializedName("personal_discount_percent_text")
    val personalDiscountPercentText: String? = null,

    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("amount_text")
    val amountText: String? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("main_type")
    val mainType: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("can_buy")
    val canBuy: Boolean? = null,

    @SerializedName("power")
    val power: Int = 0,
    @SerializedName("is_active")
    val isActive: Boolean = false,

    @SerializedName("boosters_advantage")
    val boostersAdvantage: String? = null,
    @SerializedName("footnotes")
    val footnotes: List<String>? = null,

    @SerializedName("package_sale_title")
    val packageSaleTitle: String? = null,
    @SerializedName("package_sale_text")
    val packageSaleText: String? = null,

    @SerializedName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("is_recommended")
    val isRecommended: Boolean = false,
    @SerializedName("recommendation_text")
    val recommendationText: String? = null,

    @SerializedName("package_id")
    val packageId: String? = null,
    @SerializedName("payment_url")
    var paymentUrl: String?,
    @SerializedName("success_url")
    val successUrl: String?,
    @SerializedName("close_url")
    val closeUrl: String?
) : Parcelable {

    // The amount text is appended only when mainType equals MAIN_TYPE_BOOST. A null amountText shows
    // up as the literal "null".
    val fullTitle: String
        get() = if (mainType == MAIN_TYPE_BOOST) "$title $amountText" else title

    // Priority is a non-empty packageSaleTitle, then a non-empty titleShort, then title. For
    // example, a null sale title and a titleShort of "Gold" give "Gold", while an empty titleShort
    // falls back to title.
    val titleText: String
        get() = if (packageSaleTitle.isNullOrEmpty()) {
            if (titleShort.isNullOrEmpty()) title else titleShort
        } else packageSaleTitle

    // Cashback comes from remainings and counts as 0 when remainings is null, so parameters are
    // added only for a positive value with useBonusBalance set. For example, "/pay?id=5" with
    // cashback 300 becomes "/pay?id=5&v2=true&use_cashback=300". A null paymentUrl becomes "" or
    // "?v2=true&use_cashback=300".
    fun getPaymentUrl(useBonusBalance: Boolean): String {
        var url = paymentUrl.orEmpty()
        val cashback = remainings?.cashback ?: 0L
        if (useBonusBalance && cashback > 0) {
            val cashbackParams = "v2=true&use_cashback=$cashback"
            // A "?" anywhere in the URL means a query already exists, so the new parameters are
            // joined with "&" instead of starting a second query.
            val separator = if (url.contains("?")) "&" else "?"
            url += separator + cashbackParams
        }
        return url
    }

    // Bonus balance available to the buyer. The outer Package writes it through writeToParcel and
    // reads it back through this CREATOR, right after its presence flag.
    data class Remainings(
        @SerializedName("cashback")
        val cashback: Long,
        @SerializedName("cashback_text")
        val cashbackText: String
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Remainings> {
                // Reads cashback and then the text, matching writeToParcel below. The !! matches
                // the non-null cashbackText field that was written.
                override fun createFromParcel(inParcel: Parcel): Remainings {
                    return with (inParcel) {
                        Remainings(
                            readLong(),
                            readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<Remainings?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(cashback)
            out.writeString(cashbackText)
        }

    }

    // mainType values; fullTitle compares against MAIN_TYPE_BOOST.
    companion object {
        const val CATEGORY_OTHERS = "others"

        const val MAIN_TYPE_BOOST = "boost"
        const val MAIN_TYPE_TOP = "top"
        const val MAIN_TYPE_LISTING = "listing"
        const val MAIN_TYPE_USE_TOP = "use_top"
        const val MAIN_TYPE_POST_FREE = "post_free"

        const val RECHARGE_BALANCE = "recharge_balance"

        const val TYPE_FREE_POST = "free_post"
        const val FREE = "free"

        /**
         * Static CREATOR field that Android uses to rebuild a Package from a parcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Package> {
            override fun createFromParcel(inParcel: Parcel): Package {
                return with (inParcel) {
                    // Arguments are positional and follow constructor order, which matches the
                    // write order in writeToParcel. Each "readInt() == 0" check consumes a
                    // presence flag before the optional value. The canBuy slot turns a flag of 1
                    // plus a value of 0 into false. createStringArrayList gives null back when a
                    // null list was written.
                    Package(
                        readString()!!,
                        readString(),
                        readString()!!,
                        readString(),
                        readLong(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else Remainings.CREATOR.createFromParcel(inParcel),
                        readLong(),
                        readString(),
                        readInt(),
                        readString(),
                        readInt(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString()!!,
                        readString()!!,
                        if (readInt() == 0) null else readInt() != 0,
                        readInt(),
                        readInt() != 0,
                        readString(),
                        createStringArrayList(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Package?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Any change to the fields or their order here must be mirrored in CREATOR.createFromParcel,
    // or every later value is read into the wrong field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(category)
            writeString(title)
            writeString(titleShort)

            writeLong(price)
            writeString(priceText)
            writeString(priceForItemText)
            // Flag 0 marks a null remainings; flag 1 is followed by the nested Remainings fields
            // inline.
            if (remainings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remainings.writeToParcel(out, flags)
            }

            writeLong(priceOld)
            writeString(priceOldText)

            writeInt(personalDiscountPercent)
            writeString(personalDiscountPercentText)

            writeInt(amount)
            writeString(amountText)

            // duration is an Int?, and Parcel has no nullable int, so a flag marks whether a value
            // follows.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duration)
            }

            writeString(mainType)
            writeString(type)

            // Keeps the three states of canBuy: a single 0 for null, and 1,1 or 1,0 for true or
            // false.
            if (canBuy == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canBuy) 1 else 0)
            }

            writeInt(power)
            writeInt(if (isActive) 1 else 0)

            writeString(boostersAdvantage)
            // writeStringList accepts a null footnotes list and records it as null, so the reader
            // returns null rather than an empty list.
            writeStringList(footnotes)

            writeString(packageSaleTitle)
            writeString(packageSaleText)

            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isRecommended) 1 else 0)
            writeString(recommendationText)

            writeString(packageId)
            // paymentUrl is the current value of this mutable field at write time, and
            // getPaymentUrl builds on it.
            writeString(paymentUrl)
            writeString(successUrl)
            writeString(closeUrl)
        }
    }

}
