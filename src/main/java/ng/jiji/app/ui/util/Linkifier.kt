/*
 * Turns an HTML string into a Spannable whose links are drawn in linkColor and report their URL to
 * onLinkClick instead of using default URL handling. This covers both HTML anchors and plain-text
 * URLs that match PATTERN_URL.
 */
package ng.jiji.app.ui.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import java.util.regex.Pattern
import ng.jiji.utils.ext.fromHtml

class Linkifier(private val linkColor: Int,
                private val onLinkClick: (String) -> Unit) {

        companion object {
            const val PATTERN_URL = "\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        }

    private val urlPattern: Pattern by lazy { Pattern.compile(PATTERN_URL) }

    fun linkify(html: String): Spannable {
        val spannable: Spanned = html.fromHtml()
        val modifiedSpannable = SpannableStringBuilder(spannable)

        // The first pass converts the anchors that came from the HTML.
        modifiedSpannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan: URLSpan ->
            makeLinkClickable(modifiedSpannable, urlSpan)
        }

        // Adds URLSpans for plain URLs the pattern finds; a null scheme leaves the matched text as
        // the URL.
        Linkify.addLinks(modifiedSpannable, urlPattern, null)

        // The second pass converts the spans Linkify just added; the earlier anchors were already
        // replaced, so they are not wrapped twice.
        modifiedSpannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan: URLSpan ->
            makeLinkClickable(modifiedSpannable, urlSpan)
        }

        return modifiedSpannable
    }

    private fun makeLinkClickable(builder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = builder.getSpanStart(urlSpan)
        val end = builder.getSpanEnd(urlSpan)
        val flags = 0

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val link = urlSpan.url
                onLinkClick.invoke(link)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }, start, end, flags)

        // Dropping the URLSpan leaves only the ClickableSpan, so a click is not also handled as a
        // plain URL.
        builder.removeSpan(urlSpan)
    }
}
