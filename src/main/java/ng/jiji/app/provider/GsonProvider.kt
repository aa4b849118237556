/*
 * Wraps the injected Gson with null-tolerant helpers that turn objects into JSON and parse JSON
 * back into single objects, lists or string-keyed maps. Parse failures are logged and come back as
 * null rather than being thrown.
 */
package ng.jiji.app.provider

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class GsonProvider @Inject constructor(
	val gson: Gson
) {

	/** Call form of gson, as screens use it. */
	@JvmName("gsonOf")
	fun getGson(): Gson = gson

	/**
	 * Serializes using the reified runtime class of T; a null object gives null.
	 */
	inline fun <reified T> toJson(obj: T): String? {
		return if (obj != null) gson.toJson(obj, T::class.java) else null
	}

	/**
	 * Returns null both for null input and for JSON that fails to parse.
	 */
	inline fun <reified T> fromJson(json: String?): T? {
		return if (json != null) try {
			gson.fromJson(json, T::class.java)
		} catch (e: JsonParseException) {
			Timber.e(e)
			null
		} else null
	}

	inline fun <reified T> listFromJson(json: String?): List<T>? {
		return try {
			// The anonymous TypeToken subclass keeps the full List<T> type, so Gson can build
			// elements of type T.
			val type = object : TypeToken<List<T>>() {}.type
			gson.fromJson(json, type)
		} catch (e: JsonParseException) {
			Timber.e(e)
			null
		}
	}

	inline fun <reified MapValue> mapFromJson(json: String?): Map<String, MapValue>? {
		return try {
			val type = object : TypeToken<Map<String, MapValue>>() {}.type
			gson.fromJson(json, type)
		} catch (e: JsonParseException) {
			Timber.e(e)
			null
		}
	}

}
