/*
 * Holds ordered query parameters in which a key may repeat, exposed through the MutableMap
 * interface. Writes go through put, which appends to a LinkedHashMultimap. Lookups by key see only
 * the first value, while entries and values expose every pair. The top-level helpers turn pairs or
 * maps into an instance and stringify each value with toString.
 */
package ng.jiji.app.api.model.request

import com.google.common.collect.LinkedHashMultimap

// Map view over a multimap: get/remove yield the first value stored for a key
class QueryParams: MutableMap<String, String> {
    /**
     * Keeps insertion order and stores each key-value pair at most once, so putting a=1 twice
     * leaves one entry.
     */
    private val map = LinkedHashMultimap.create<String, String>()

    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = map.entries()

    override val keys: MutableSet<String>
        get() = map.keySet()

    /**
     * Counts distinct keys, not pairs: after putting a=1 and a=2, size is 1 while entries holds 2.
     */
    override val size: Int
        get() = map.keySet().size

    override val values: MutableCollection<String>
        get() = map.values()

    override operator fun get(key: String): String? {
        return map[key].firstOrNull()
    }

    override fun containsValue(value: String): Boolean {
        return map.containsValue(value)
    }

    override fun containsKey(key: String): Boolean {
        return map.containsKey(key)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty
    }

    override fun clear() {
        map.clear()
    }

    /**
     * Drops every value stored for the key, not just the returned first one.
     */
    override fun remove(key: String): String? {
        return map.removeAll(key).firstOrNull()
    }

    override fun putAll(from: Map<out String, String>) {
        from.entries.forEach { put(it.key, it.value) }
    }

    /**
     * Appends instead of replacing, so an earlier value for the key stays and the result is always
     * null.
     */
    override fun put(key: String, value: String): String? {
        map.put(key, value)
        return null
    }

    /**
     * associate keeps the last value of a repeated key, so a=1 followed by a=2 flattens to a=2.
     */
    fun toMap(): Map<String, String> {
        return map.entries().associate { it.key to it.value }
    }
}

fun List<Pair<String, Any>>.toQueryParams(): QueryParams {
    val params = QueryParams()
    forEach { params.put(it.first, it.second.toString()) }
    return params
}

fun Map<String, Any>.toQueryParams(): QueryParams {
    return toList().toQueryParams()
}


fun queryOf(vararg entries: Pair<String, Any>): QueryParams {
    return entries.toList().toQueryParams()
}

fun queryOf(key: String, value: Any): QueryParams {
    val params = QueryParams()
    params.put(key, value.toString())
    return params
}
