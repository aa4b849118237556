/*
 * Standalone String and ByteArray helpers for filtering digits, matching lot ids, parsing HTML and
 * colors, capitalizing and Base64 encoding; none of them share state.
 */
package ng.jiji.utils.ext

import android.graphics.Color
import android.text.Spanned
import android.util.Base64

import androidx.core.text.HtmlCompat

import java.util.Locale

fun String.onlyDigits(): String =
    this.filter { it.isDigit() }

/**
 * Matches the whole string against two ASCII letters, a hyphen and three to six digits, so
 * "ab-1234" passes and "ab-12" fails.
 */
fun String.isLotId(): Boolean =
    "^[a-zA-Z]{2}-\\d{3,6}$".toRegex().matches(this)

fun String.fromHtml(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun String.capitalizeString(): String {
    return if (isNotEmpty()) {
        (if (this[0].isLowerCase()) this[0].titlecase(Locale.getDefault()) else this[0].toString()) + this.substring(1)
    } else {
        this
    }
}

fun String.toBase64(): String {
    val bytes = this.toByteArray(charset = Charsets.UTF_8)
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

fun ByteArray.toBase64(): String =
    Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * Any exception thrown while parsing yields null.
 */
fun String?.toColor(): Int? =
    try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
