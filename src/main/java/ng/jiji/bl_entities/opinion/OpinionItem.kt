/*
 * Models one opinion or reply read from a server JSON object. Each property is read once at
 * construction, with a default for missing keys, and the init block then turns the images array
 * into OpinionImage values. toJSON writes most fields back under the same keys, and
 * FeedbackAppealStatus maps loose appeal strings to a fixed set.
 */
package ng.jiji.bl_entities.opinion

import ng.jiji.utils.dates.DateUtils
import ng.jiji.utils.json.JSON

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OpinionItem(
        val json: JSONObject,
        defaultType: Int
) {

	/**
	 * Holds seconds since the epoch, and a missing key falls back to the current time. It must
	 * stay declared above date because parseDate reads it during initialization.
	 */
	var dateRaw: Long = json.optLong("date_long", System.currentTimeMillis() / 1000)

    var userId: Int = json.optInt("user_id", 0)
	val id: Long = json.optLong("id", 0)
	val advertId: Long = json.optLong("advert_id", 0)
	var canEdit: Boolean = json.optBoolean("can_edit", false)
	/**
	 * Without the key, ownership follows canEdit, so canEdit must be initialized first.
	 */
	var isMy: Boolean = json.optBoolean("is_user_opinion", canEdit)
	var edited: Boolean = json.optBoolean("edited", false)
	var comment: String = JSON.optString(json, "comment", "")
	var date: String = parseDate(json)
	val rating: String = JSON.optString(json, "rating", "")
	var avatarUrl: String? = JSON.optString(json, "user_avatar_url", null)
	var userName: String = JSON.optString(json, "user_name", "")
	var status: String = JSON.optString(json, "status", "")
	var type: Int = json.optInt("type", defaultType)
	var images: List<OpinionImage>? = null

	var parentReplyId: Long = json.optLong("parent_reply_id", 0)

	var replyOpinionId: Long = json.optLong("opinion_id", 0)
	val replyOpinionUserId: Int = json.optInt("opinion_user_id", 0)
	val replyOpinionUserName: String? = JSON.optString(json, "opinion_user_name")

	var replyCount: Int = json.optInt("reply_count", 0)
	var replyNextUrl: String? = JSON.optString(json, "reply_next_url")
	var replies: List<OpinionItem>? = null
	var loadedMoreReplies: Boolean = json.optBoolean("loaded_more_replies", false)
	var hasMoreReplies: Boolean = json.optBoolean("has_more_replies", false)

	var liked: Boolean = json.optBoolean("liked", false)
	var likesCount: Int = json.optInt("likes_count", 0)
    var appealStatus: String? = JSON.optString(json, "appeal_status", null)
    var canAppeal: Boolean = json.optBoolean("can_appeal", false)
	var approvedReported = false

	var isExpanded = false
	/**
	 * Has no initializer, so the init block sets it to -1.
	 */
	var calculatedLinesCount: Int

	val isApprovedWasNotReported: Boolean
		get() = !approvedReported

	var forceDisplay = false

	// Falls back to a formatted date built from the raw timestamp (seconds)
	private fun parseDate(json: JSONObject): String {
		return JSON.optString(json, "date") ?: DateUtils.niceDayOrTime(dateRaw * 1000)
	}

	init {
		calculatedLinesCount = -1
		if (json.has("images")) {
			val imgs = json.optJSONArray("images")
			// Stays null when the key is absent or its value is not an array, and an empty array
			// yields an empty list.
			this.images = imgs?.mapObjects {
				OpinionImage(
					it.optLong("id"),
					it.optString("url"),
					it.optString("icon")
				)
			}
		}
	}

	/**
	 * Builds a JSON array of objects that each hold a url. Images with a null url are skipped, and
	 * a failure on one image is printed without stopping the rest.
	 */
	fun getImageUrls(): JSONArray {
		val out = JSONArray()
		val imgs = this.images
		if (imgs != null) {
			for (img in imgs) {
				try {
					var url = img.url
					if (url != null) {
						if (!url.startsWith("http") && !url.startsWith("file")) {
							url = "file://$url"
						}
						out.put(
							JSONObject()
								.put("url", url)
						)
					}
				} catch (ex: Exception) {
					ex.printStackTrace()
				}
			}
		}
		return out
	}

	@Throws(JSONException::class)
	fun toJSON(): JSONObject {
		// Uses the keys the constructor reads, so the result can be fed back into it. Images come
		// from the original json, not the images list, and replies, approvedReported and view
		// flags such as isExpanded are not written.
		return JSONObject()
			.put("user_id", userId)
			.put("id", id)
			.put("advert_id", advertId)
			.put("can_edit", canEdit)
			.put("edited", edited)
			.putOpt("comment", comment)
			.put("date_long", dateRaw)
			.put("date", date)
			.putOpt("rating", rating)
			.putOpt("user_avatar_url", avatarUrl)
			.putOpt("user_name", userName)
			.putOpt("status", status)
			.put("liked", liked)
			.put("likes_count", likesCount)
			.put("is_user_opinion", isMy)
			.put("type", type)

		.put("opinion_id", replyOpinionId)
		.put("opinion_user_id", replyOpinionUserId)
		.putOpt("opinion_user_name", replyOpinionUserName)

			.put("reply_count", replyCount)
			.putOpt("reply_next_url", replyNextUrl)
			.put("parent_reply_id", parentReplyId)
			.put("has_more_replies", hasMoreReplies)
			.putOpt("loaded_more_replies", loadedMoreReplies)
            .put("appeal_status", appealStatus)
            .put("can_appeal", canAppeal)
			.put("images", json.optJSONArray("images"))
	}

	enum class FeedbackAppealStatus(
		value: String?
	) {
		ON_REVIEW("on_review"), SATISFIED("satisfied"),
		DECLINED("declined"), CONVERTED_TO_COMMENT("converted_to_comment"),
		NULL(null);

		companion object {
			@JvmStatic
			fun parse(value: String?): FeedbackAppealStatus {
				// Matching ignores case and accepts verb forms, e.g. "Approving" gives SATISFIED,
				// while null or any unmatched string gives NULL.
				return when (value?.lowercase()) {
					"satisfied", "approved", "approving", "satisfying" -> SATISFIED
					"reviewing", "on_review" -> ON_REVIEW
					"declining", "declined" -> DECLINED
					"converted_to_comment" -> CONVERTED_TO_COMMENT
					else -> NULL
				}
			}
		}
	}

}

/**
 * Calls mapper on each element in index order and returns the results in that order.
 */
fun <T> JSONArray.mapObjects(mapper: (JSONObject) -> T): List<T> {
	return (0 until this.length()).map {
		mapper(this.optJSONObject(it))
	}
}
