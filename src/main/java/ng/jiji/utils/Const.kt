/*
 * Compile-time constants shared across the app: language codes, list-style keys, search wait time
 * and minimum length, URI schemes, photo size and quality limits, rotation angles, file suffixes,
 * clipboard labels, MIME types and a cookie string.
 */
package ng.jiji.utils

object Const {
    const val TRUE = "true"

    const val EN = "en"
    const val HA = "ha"
    const val SW = "sw"
    const val FR = "fr"

    const val STYLE_LIST = "list"
    /**
     * The grid style's value is the string "gallery", not "grid".
     */
    const val STYLE_GRID = "gallery"

    const val TIME_ZONE_GMT = "GMT"

    const val MAX_ITEMS_SHOW_DIALOG_COUNT = 6

    const val SEARCH_DELAY_MILLIS = 1000L
    const val SEARCH_MIN_CHARS = 3

    const val SCHEME_JIJI = "jiji"
    const val SCHEME_MAILTO = "mailto"
    const val SCHEME_TEL = "tel"

    const val MAX_BULK_PRICES_COUNT = 3

    const val SHOW_ITEMS_DELAY = 200L

    const val FOLDER_CACHE_PICTURES = "pictures"
    const val FOLDER_CACHE_DOCUMENTS = "documents"

    const val MAX_WIDTH_HEIGHT = 1600
    const val DEFAULT_PHOTO_QUALITY = 80
    const val MAX_PHOTO_QUALITY = 100

    const val ROTATION_90 = 90f
    const val ROTATION_270 = 270f

    const val NO_VALUE = -1

    const val SUFFIX_JPEG = ".jpeg"
    const val SUFFIX_WEBP = ".webp"
    const val SUFFIX_PDF = ".pdf"

    const val CLIP_PAYMENT_ID = "CLIP_PAYMENT_ID"
    const val CLIP_URL = "CLIP_URL"
    const val CLIP_PHONE = "CLIP_PHONE"
    const val CLIP_ACCOUNT_NUMBER = "CLIP_ACCOUNT_NUMBER"

    const val MIME_TYPE_IMAGE = "image/*"
    const val MIME_TYPE_PDF = "application/pdf"

    /**
     * The value already ends with a semicolon.
     */
    const val COOKIE_HIDE_APP = "hide-app=1;"
}
