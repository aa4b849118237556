/*
 * Declares an empty TextView class; sibling files import android.widget.TextView explicitly.
 */
package ng.jiji.app.ui.util.ext

class TextView
