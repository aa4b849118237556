/*
 * Lists suggested categories; each Category takes its title from the JSON name key. This class
 * does not extend BaseResponse.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SuggestCategoriesResponse (
    @SerializedName("categories")
    val categories: List<Category>,
) {
    class Category(
        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val title: String,
    )
}
