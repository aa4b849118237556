/*
 * Models the reply to a request for an advert's editable form values, with Gson filling each
 * property from the JSON key named in its SerializedName annotation. The reply carries the advert,
 * category edit flags, a corrected category id and validation errors. Two helpers turn the loosely
 * typed errors map into typed per-field and per-image reason lists. Nested types describe the
 * advert, its images and its user phones.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class EditAdvertFormValuesResponse(
    @SerializedName("result") val postAdvert: PostAdvert?,
    @SerializedName("allow_change_category") val allowChangeCategory: Boolean?,
    @SerializedName("category_params") val categoryParams: CategoryParams?,
    @SerializedName("correct_category_id") val correctCategoryId: Int?,
    @SerializedName("errors") val errors: Map<String, Any>?,
    @SerializedName("image_errors") val imageErrors: Map<Long, List<String>>?,
): BaseResponse() {

    // Falls back to the "image_errors" entry nested in errors, keyed by image id
    @Suppress("UNCHECKED_CAST")
    fun imageDeclineReasons(): Map<Long, List<String>>? {
        // The top-level image_errors field wins whenever it is non-null, and errors is consulted
        // only when it is null.
        if (imageErrors != null) return imageErrors
        // JSON object keys arrive as strings, so each key is parsed to a Long, and entries with a
        // non-numeric key or a non-list value are dropped: {"12": ["blurry"], "x": ["dark"]} gives
        // {12: ["blurry"]}.
        return (errors?.get("image_errors") as? Map<*, *>)
            ?.mapNotNull { (key, value) ->
                (key.toString().toLongOrNull() ?: return@mapNotNull null) to
                        (value as? List<String> ?: return@mapNotNull null)
            }?.toMap()
    }

    @Suppress("UNCHECKED_CAST")
    fun declineReasons(): Map<String, List<String>>? {
        // Only entries whose value is a list are kept, so a nested object such as image_errors is
        // skipped; the result is null only when errors is null, and empty when nothing qualifies.
        return errors?.mapNotNull { (key, value) ->
            key to (value as? List<String> ?: return@mapNotNull null)
        }?.toMap()
    }

    data class CategoryParams(
        @SerializedName("read_only") val readOnly: Boolean?,
        @SerializedName("allow_change_top") val allowChangeTop: Boolean?,
    )

    /**
     * categoryId, regionId, title, userPhones, images and delivery are var and can be reassigned
     * after parsing; the other properties are read-only.
     */
    data class PostAdvert(
        @SerializedName("id") val id: Long?,
        @SerializedName("attributes") val attributes: Map<String, Any>?,
        @SerializedName("category_id") var categoryId: Int?,
        @SerializedName("region_id") var regionId: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("user_id") val userId: Int? = null,
        @SerializedName("user_name") val userName: String? = null,
        @SerializedName("user_phone") val userPhone: String? = null,
        @SerializedName("user_phones") var userPhones: List<UserPhone>? = null,
        @SerializedName("video") val video: String? = null,
        @SerializedName("date_created") val dateCreated: String? = null,
        @SerializedName("date_edited") val dateEdited: String? = null,
        @SerializedName("description") val description: String?,
        @SerializedName("images") var images: List<Image>? = null,
        @SerializedName("delivery") var delivery: List<Int>? = null,
        @SerializedName("price") val price: Long?,
        @SerializedName("price_type") val priceType: Int?,
        @SerializedName("status") val status: Int? = null,
        @SerializedName("tags") val tags: List<String>? = null,
    ) {
        data class Image(
            @SerializedName("id") val id: Long,
            @SerializedName("url") val url: String,
            @SerializedName("is_main") val main: Boolean?,
            @SerializedName("width") val width: Int?,
            @SerializedName("height") val height: Int?,
        )

        data class UserPhone(
            @SerializedName("id") val id: Int,
            @SerializedName("phone") var phone: String,
            @SerializedName("confirmed") val confirmed: Boolean,
        )
    }
}
