/*
 * Gson serializer for MapRequest that writes the wrapped map's entries as the top-level JSON
 * object instead of nesting them under a "data" key.
 */
package ng.jiji.app.api.model.request

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MapRequestSerializer : JsonSerializer<MapRequest> {
    override fun serialize(src: MapRequest, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        // Takes effect only once registered with Gson for MapRequest.
        return context.serialize(src.data)
    }
}
