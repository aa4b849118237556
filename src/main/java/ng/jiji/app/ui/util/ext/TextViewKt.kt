/*
 * Fills a TextView with HTML whose links Linkifier colours and routes to the click callback.
 */
package ng.jiji.app.ui.util.ext

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.ColorInt
import ng.jiji.app.ui.util.Linkifier

fun TextView.setLinkifiedHtml(html: String, @ColorInt linkColor: Int, onLinkClick: (String) -> Unit) {
    text = Linkifier(linkColor, onLinkClick).linkify(html)
    // Without LinkMovementMethod, taps on the link spans would not reach their click handlers.
    movementMethod = LinkMovementMethod.getInstance()
}
