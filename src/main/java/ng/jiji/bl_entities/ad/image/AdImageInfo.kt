/*
 * Describes one ad image: its URL, remote id, pixel size, optional video reference, validation
 * errors and call-to-action data. An image is built from a URL, a remote id, a JSON object or a
 * readable map. An id of -1 marks an unknown id and a size of 0 an unknown size. asJSON writes the
 * image back out with only the positive values. Two images are compared by id when both ids are
 * positive, and by URL otherwise. The copy constructor and copy() duplicate the URL, id, size and
 * errors, but not the video fields or ctaData.
 */
package ng.jiji.bl_entities.ad.image

import ng.jiji.utils.json.IReadableMap
import ng.jiji.utils.json.JSON
import org.json.JSONArray
import org.json.JSONObject

open class AdImageInfo: IImageInfo {

    private object Param {
        const val URL = "url"
        const val IMAGE_ID = "id"
        const val HEIGHT = "height"
        const val WIDTH = "width"
        const val IS_MAIN = "is_main"
    }

    @JvmField
    var imageUrl: String?

    private val w: Int
    private val h: Int
    @JvmField
    var id: Long
    @JvmField
    var videoId: String? = null
    @JvmField
    var isFbVideo: Boolean? = null

    private var errors: List<String>? = null

    var ctaData: CTAData? = null

    constructor(other: AdImageInfo) {
        this.imageUrl = other.imageUrl
        this.w = other.w
        this.h = other.h
        this.id = other.id
        // The errors go into a new list, so the copy does not share the source's list object.
        this.errors = other.errors?.let { ArrayList(it) }
    }

    constructor(imageUrl: String?) {
        this.imageUrl = imageUrl
        this.w = 0
        this.h = 0
        this.id = -1
    }

    constructor(imageUrl: String?, videoId: String?, isFbVideo: Boolean?) {
        this.imageUrl = imageUrl
        this.videoId = videoId
        this.isFbVideo = isFbVideo
        this.w = 0
        this.h = 0
        this.id = -1
    }

    constructor(remoteId: Long, imageUrl: String) {
        this.imageUrl = imageUrl
        this.w = 0
        this.h = 0
        this.id = remoteId
    }

    constructor(json: JSONObject) {
        this.imageUrl = JSON.optString(json, Param.URL)
        this.id = json.optLong(Param.IMAGE_ID, -1)
        this.w = json.optInt(Param.WIDTH, 0)
        this.h = json.optInt(Param.HEIGHT, 0)
    }

    constructor(image: IReadableMap) {
        this.imageUrl = image.getString(Param.URL)
        this.id = image.getLong(Param.IMAGE_ID, -1)
        this.w = image.getInt(Param.WIDTH, 0)
        this.h = image.getInt(Param.HEIGHT, 0)
    }

    constructor(id: Long, imageUrl: String, w: Int, h: Int, isMain: Boolean) {
        this.imageUrl = imageUrl
        this.w = w
        this.h = h
        this.id = id
    }

    fun setErrors(errors: List<String>?) {
        this.errors = errors
    }

    override fun getErrors(): List<String>? {
        return errors
    }

    override fun getImageUrl(): String? {
        return imageUrl
    }

    override fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * putOpt skips a null URL. Size and id that are not positive are left out, so a default image
     * with id -1 and size 0 serializes to just its URL.
     */
    open fun asJSON(): JSONObject {
        val obj = JSONObject()
        try {
            obj.putOpt(Param.URL, imageUrl)

            if (w > 0)
                obj.put(Param.WIDTH, w)
            if (h > 0)
                obj.put(Param.HEIGHT, h)
            if (id > 0)
                obj.put(Param.IMAGE_ID, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return obj
    }

    override fun equalsTo(info: IImageInfo): Boolean {
        if (info === this) return true
        // For example, ids 5 and 5 match whatever the URLs are. If either id is -1, the URLs are
        // compared instead, and two null URLs count as equal.
        return if (info.getId() > 0 && getId() > 0) info.getId() == getId() else info.getImageUrl() == getImageUrl()
    }

    open fun copy(): AdImageInfo {
        return AdImageInfo(this)
    }

    companion object {

        @JvmStatic fun parseList(images: JSONArray): ArrayList<AdImageInfo> {
            // Sets the capacity to the array length and keeps the array's element order.
            val list = ArrayList<AdImageInfo>(images.length())
            for (i in 0 until images.length()) {
                list.add(AdImageInfo(images.optJSONObject(i)))
            }
            return list
        }
    }
}
