/*
 * Turns a Text value, which carries a string resource id with optional format arguments and a
 * literal string, into a displayable String from a View, ViewHolder, Fragment or Context, and
 * binds it to TextViews. Every resolver follows the same order: a non-null resource id is
 * formatted with its args spread as varargs, and the literal text is used only when that branch
 * yields null. The HTML helpers pass the final string to TextUtils, which handles the links.
 */
package ng.jiji.app.ui.util.ext

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.model.Text
import ng.jiji.utils.texts.TextUtils

/**
 * Reading wraps the current text in a new Text through its one-argument constructor. Writing
 * resolves through View.getString, so a null Text sets the text to null.
 */
var TextView.textRes: Text?
    get() = text?.toString()?.let { Text(it) }
    set(value) { text = getString(value) }

fun Boolean.asAsterisk() = if (this) "*" else ""

fun RecyclerView.ViewHolder.getString(text: Text?): String? = itemView.getString(text)

/**
 * Example: a Text with textRes set and args [3] formats that resource with 3 as its only argument.
 * A Text with a null textRes returns its literal text, and a null Text returns null.
 */
fun View.getString(text: Text?): String? {
    return if (text?.textRes != null) {
            if (text.args == null) {
                resources.getString(text.textRes!!)
            } else {
                resources.getString(text.textRes!!, *text.args!!.toTypedArray())
            }
        } else {
            null
        }
        ?:
    text?.text
}

/**
 * The textRes property setter already compiles to a JVM method named setTextRes taking a TextView
 * and a Text, so this function needs another JVM name to avoid a signature clash.
 */
@JvmName("applyTextRes")
fun TextView.setTextRes(text: Text?) {
    this.text = getString(text)
}

fun Text?.asString(context: Context): String? {
    // Unlike the other resolvers, this one treats a resource id of 0 as absent, so such a Text
    // falls back to its literal text.
    return if (this?.textRes != null && this.textRes != 0) {
            if (args == null) {
                context.resources.getString(textRes!!)
            } else {
                context.resources.getString(
                    textRes!!,
                    *args!!.toTypedArray()
                )
            }
        } else {
            null
        }
        ?:this?.text
}

fun Fragment.getString(text: Text?): String? {
    return if (text?.textRes != null) {
        if (text.args == null) {
            getString(text.textRes!!)
        } else {
            getString(text.textRes!!, *text.args!!.toTypedArray())
        }
    } else {
        null
    }
    ?:
    text?.text
}

fun Context.getString(text: Text?): String? {
    return if (text?.textRes != null) {
            if (text.args == null) {
                getString(text.textRes!!)
            } else {
                getString(text.textRes!!, *text.args!!.toTypedArray())
            }
        } else {
            null
        }
        ?:
    text?.text
}

fun TextView.setHtmlWithLinks(
    text: String,
    underlineLinks: Boolean = false,
    onLinkClick: TextUtils.ILinkClickListener
) {
    TextUtils.setTextViewHTMLWithLinks(
        this,
        text,
        underlineLinks,
        onLinkClick
    )
}

fun TextView.setHtmlWithLinks(
    text: Int,
    underlineLinks: Boolean = false,
    onLinkClick: TextUtils.ILinkClickListener
) {
    // The resource id is resolved to a plain string first, then handled exactly like the String
    // overload.
    TextUtils.setTextViewHTMLWithLinks(
        this,
        context.getString(text),
        underlineLinks,
        onLinkClick
    )
}
