/*
 * A Gson model for a category banner with its link, image, position and raw size list.
 */
package ng.jiji.app.api.model.response

import android.util.Size

import com.google.gson.annotations.SerializedName

data class CategoryBanner(
	@SerializedName("dest_url") val actionUrl: String,
	@SerializedName("img_url") val imgUrl: String,
	@SerializedName("position") val position: Int?,
	@SerializedName("size") val sizes: List<Int>?,
) {
	/**
	 * Reads entries 0 and 1 as width and height, and is null when sizes is absent.
	 */
	val size: Size?
		get() = sizes?.run { Size(this[0], this[1]) }
}
