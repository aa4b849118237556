/*
 * Converts a PageRequest to a JSONObject and back, and clones a request by doing both in turn.
 * asJSON writes each field under a constant from Key. fromJSON reads the fields back and gives
 * each missing one a fixed default. Extra data is tagged with a custom_type code, so fromJSON can
 * rebuild a nested PageRequest or a Company, while any other value is stored as it is. An error
 * while writing is logged and ends the writing, and the partly filled object is still returned.
 */
package ng.jiji.app.api

import ng.jiji.agent.entities.Company
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.utils.json.JSON

import org.json.JSONObject

/**
 * JSON to PageRequest and back.
 */
object PageRequestConverter {

    fun fromJSON(json: JSONObject): PageRequest {
        val pageRequest = PageRequest()

        // Most missing integers default to -1. The exceptions are fetchRegion and page, which use
        // -2, and the two adapter positions, which use 0.
        pageRequest.id = json.optInt(Key.ID, -1)
        pageRequest.layout = json.optInt(Key.LAYOUT, -1)
        // Unreadable data is dropped to null instead of failing the whole conversion.
        pageRequest.data = try {
            JSON.extractArray(json, Key.DATA)
        } catch (e: Exception) {
            null
        }
        pageRequest.dataCount = json.optInt(Key.DATA_COUNT, -1)
        // The stored value is an ordinal, so reordering ListStyle constants changes which style an
        // old value maps to. A value outside values() throws.
        pageRequest.style = PageRequest.ListStyle.values()[json.optInt(Key.STYLE_INDEX, PageRequest.ListStyle.DEFAULT.ordinal)]
        pageRequest.regionId = json.optInt(Key.REGION_ID, -1)
        pageRequest.fetchRegion = json.optInt(Key.FETCH_REGION_ID, -2)
        pageRequest.extra = JSON.optString(json, Key.EXTRA)
        pageRequest.subscriptionId = json.optInt(Key.SUBSCRIPTION, -1)
        pageRequest.isDataReady = json.optBoolean(Key.READY, false)
        pageRequest.page = json.optInt(Key.PAGE, -2)
        // A missing flag means more pages can still be fetched.
        pageRequest.isCanFetchMore = json.optBoolean(Key.CAN_FETCH_MORE, true)
        pageRequest.pageAdapterPosition = json.optInt(Key.POSITION, 0)
        pageRequest.pageAdapterExtraOffset = json.optInt(Key.POSITION_OFFSET, 0)
        pageRequest.selectedItemIndex = json.optInt(Key.SELECTED_ITEM, -1)
        pageRequest.pendingOnClickId = json.optInt(Key.PENDING_ON_CLICK_ID, -1)

        // Missing timestamps become the current time. asJSON always writes both, so a round trip
        // keeps the original times.
        pageRequest.timeModified = json.optLong(Key.MOD_TIME, System.currentTimeMillis())
        pageRequest.timeCreated = json.optLong(Key.CREATE_TIME, System.currentTimeMillis())

        pageRequest.userExtra = JSON.optString(json, Key.USER_EXTRA)
        pageRequest.extraUrl = JSON.optString(json, Key.EXTRA_URL)
        pageRequest.params = json.optJSONObject(Key.PARAMS)

        // isNull is true both for an absent key and for a JSON null, so the tag is set only when a
        // real value is stored.
        if (!json.isNull(Key.REQUEST_TAG)) pageRequest.viewModelTag = json.optString(Key.REQUEST_TAG)

        val arguments = json.optJSONObject(Key.ARGUMENTS)
        if (arguments != null && arguments.length() > 0) {
            val keys = arguments.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getString turns non-string values into their string form, so every argument
                // comes back as a String.
                pageRequest.addArgument(key, arguments.getString(key))
            }
        }

        // Code 0 calls fromJSON on the nested object, and code 2 builds a Company. Code 1 or a
        // missing code falls to the else branch.
        when (json.optInt(Key.CUSTOM_TYPE, -1)) {
            Key.CUSTOM_PARAM_PAGE_REQUEST -> {
                val data = json.optJSONObject(Key.CUSTOM_DATA)
                if (data != null) pageRequest.setExtraData(fromJSON(data))
            }
            Key.CUSTOM_PARAM_COMPANY -> {
                val data = json.optJSONObject(Key.CUSTOM_DATA)
                if (data != null) pageRequest.setExtraData(Company(data, 1))
            }
            else -> try {
                // The value comes back as whatever JSON type was stored, not its original class.
                // When the key is absent, opt gives null.
                pageRequest.setExtraData(json.opt(Key.CUSTOM_DATA))
            } catch (e: Exception) {
                JijiApp.app().eventsManager.log(Event.NonFatal(e))
            }
        }

        return pageRequest
    }

    fun asJSON(request: PageRequest): JSONObject {
        val json = JSONObject()
        try {
            // put always writes its key, while putOpt skips null values. That is why nullable
            // fields are written with putOpt and read back with optional getters.
            json.put(Key.ID, request.id)
                    .put(Key.LAYOUT, request.layout)
                    .put(Key.DATA_COUNT, request.dataCount)
                    .put(Key.STYLE_INDEX, (request.style ?: PageRequest.ListStyle.DEFAULT).ordinal)
                    .put(Key.REGION_ID, request.regionId)
                    .put(Key.FETCH_REGION_ID, request.fetchRegion)
                    .putOpt(Key.EXTRA, request.extra)
                    .putOpt(Key.DATA, if (request.data != null) JSON.toArray(request.data!!) else null)
                    .put(Key.SUBSCRIPTION, request.subscriptionId)
                    .put(Key.READY, request.isDataReady)
                    .put(Key.PAGE, request.page)
                    .put(Key.CAN_FETCH_MORE, request.canFetchMore())
                    .put(Key.POSITION, request.pageAdapterPosition)
                    .put(Key.POSITION_OFFSET, request.pageAdapterExtraOffset)
                    .put(Key.SELECTED_ITEM, request.selectedItemIndex)
                    .put(Key.PENDING_ON_CLICK_ID, request.pendingOnClickId ?: -1)
                    .put(Key.MOD_TIME, request.timeModified)
                    .put(Key.CREATE_TIME, request.timeCreated)
                    .putOpt(Key.USER_EXTRA, request.userExtra)
                    .putOpt(Key.EXTRA_URL, request.extraUrl)
                    .putOpt(Key.PARAMS, request.params)
                    .putOpt(Key.REQUEST_TAG, request.viewModelTag)

            // An empty argument map is left out, and fromJSON also skips an empty or missing
            // object.
            if (request.arguments.isNotEmpty()) {
                json.put(Key.ARGUMENTS, JSON.mapToJSON(request.arguments))
            }

            request.getExtraData<Any?>()?.let {
                when (it) {
                    is PageRequest -> {
                        // A nested PageRequest is converted by calling this method again on it.
                        json.put(Key.CUSTOM_TYPE, Key.CUSTOM_PARAM_PAGE_REQUEST).putOpt(Key.CUSTOM_DATA, asJSON(it))
                    }
                    is Company -> {
                        json.put(Key.CUSTOM_TYPE, Key.CUSTOM_PARAM_COMPANY)
                                .put(Key.CUSTOM_DATA, it.toJSON())
                    }
                    else -> {
                        // Any other object is put directly under code 1, and reading it back
                        // follows the raw branch of fromJSON.
                        json.put(Key.CUSTOM_TYPE, Key.CUSTOM_PARAM_OBJECT).put(Key.CUSTOM_DATA, it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JijiApp.app().eventsManager.log(Event.NonFatal(e))
        }
        return json
    }

    /**
     * Deep copy by serialization. Extra data that is neither a PageRequest nor a Company comes
     * back only in the form JSON holds.
     */
    fun clone(request: PageRequest): PageRequest {
        return fromJSON(asJSON(request))
    }

    /**
     * These strings are the stored format, so renaming one makes JSON saved earlier lose that
     * field when read.
     */
    private object Key {
        const val REQUEST_TAG = "request_tag"
        const val ID = "id"
        const val LAYOUT = "layout"
        const val DATA = "data"
        const val DATA_COUNT = "data_count"
        const val STYLE_INDEX = "style"
        const val REGION_ID = "region_id"
        const val FETCH_REGION_ID = "fetch_region_id"
        const val EXTRA = "extra"
        const val SUBSCRIPTION = "subscription"
        const val READY = "data_ready"
        const val PAGE = "page"
        const val CAN_FETCH_MORE = "can_fetch_more"
        const val SELECTED_ITEM = "selected_item"
        const val PENDING_ON_CLICK_ID = "pending_on_click_id"
        const val POSITION = "position"
        const val POSITION_OFFSET = "position_offset"
        const val MOD_TIME = "time"
        const val CREATE_TIME = "create_time"
        const val USER_EXTRA = "user_extra"
        const val EXTRA_URL = "extra_url"
        const val PARAMS = "params"
        const val CUSTOM_DATA = "custom"
        const val CUSTOM_TYPE = "custom_type"
        /**
         * Tags read by the when in fromJSON, which picks how the custom value is rebuilt.
         */
        const val CUSTOM_PARAM_PAGE_REQUEST = 0
        const val CUSTOM_PARAM_OBJECT = 1
        const val CUSTOM_PARAM_COMPANY = 2
        const val ARGS = "args"
        const val ARGUMENTS = "arguments"
    }

}
