/*
 * Formats as eight ARGB hex digits, taking padding from the start of "ff000000".
 */
package ng.jiji.app.ui.util.ext

fun Int.toHexARGB(): String {
    var str = Integer.toHexString(this)
    if (str.length < 8) str = "ff000000".substring(0, 8 - str.length) + str

    return str
}
