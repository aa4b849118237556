/*
 * Provides URL and collection helpers. They parse a referrer into a map, negate contains, extract
 * a YouTube video id and build its preview image URLs, and normalize avatar URLs against the app's
 * domains.
 */
package ng.jiji.app.ui.util

import android.net.Uri
import java.util.regex.Pattern
import ng.jiji.app.JijiApp

/**
 * The whole referrer is decoded before splitting, so encoded '&' or '=' act as separators. A piece
 * without '=' maps to "1", a piece with several '=' is dropped, and a later key overwrites an
 * earlier one: "a=1&b" gives {a=1, b=1}.
 */
fun referrerToParams(referrer: String): Map<String, String> {
    val map = HashMap<String, String>()
    val decoded = Uri.decode(referrer)
    for (keyval in decoded.split("&")) {
        val kv = keyval.split('=')
        when (kv.size) {
            1 -> map[kv[0]] = "1"
            2 -> map[kv[0]] = kv[1]
            else -> { }
        }
    }
    return map
}

infix fun <T> Collection<T>.notContains(element: T): Boolean = !contains(element)
@JvmName("notContainsIn")
fun <T> notContains(collection: Collection<T>, element: T): Boolean = collection.notContains(element)

/**
 * Returns capture group 1 of the first match, which runs up to the next &, #, ? or newline.
 */
fun getYoutubeId(youTubeUrl: String): String? {
    val compiledPattern = Pattern.compile(YOUTUBE_REGEXP)
    val matcher = compiledPattern.matcher(youTubeUrl)
    return if (matcher.find()) matcher.group(1) else null
}

fun getYoutubeHQPreviewUrl(youtubeId: String) = "https://img.youtube.com/vi/$youtubeId/hqdefault.jpg"
fun getYoutubeMaxResPreviewUrl(youtubeId: String) = "https://img.youtube.com/vi/$youtubeId/maxresdefault.jpg"

/**
 * Returns null for null input and for static image paths. "//host/x" gets an "https:" prefix,
 * other root-relative paths get the https domain, and other URLs pass through.
 */
fun fixAvatarUrl(url: String?): String? {
    if (url == null) return null
    if (url.startsWith("/")) {
        if (url.startsWith("/static/")) return null
        if (url.startsWith("//")) {
            return "https:$url"
        } else {
            return JijiApp.app().domains.httpsDomain + url
        }
    } else {
        if (url.contains(JijiApp.app().domains.domain + "/static/img/")) return null
        return url
    }
}

private const val YOUTUBE_REGEXP =
    "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|(?:be-nocookie|be)\\.com\\/(?:watch|[\\w]+\\?(?:feature=[\\w]+.[\\w]+\\&)?v=|v\\/|e\\/|embed\\/|live\\/|shorts\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)"
