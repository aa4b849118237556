package ng.jiji.app.windows

import android.view.View
import androidx.annotation.IdRes

/**
 * Kotlin form of [SmallDialogs.Builder.withButtons]: the button ids as varargs and the click
 * listener as a trailing lambda.
 */
fun SmallDialogs.Builder.withButtons(@IdRes vararg viewIds: Int, listener: (View) -> Unit): SmallDialogs.Builder =
    withButtons(viewIds, View.OnClickListener(listener))
