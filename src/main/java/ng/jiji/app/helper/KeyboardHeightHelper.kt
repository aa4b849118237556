/*
 * Tracks the soft keyboard by comparing the root view's height with a given view's height on every
 * global layout pass, and publishes (shown, height) pairs to a shared flow that replays the latest
 * value. onResume attaches a layout listener to the supplied view, replacing any earlier one, and
 * onPause detaches it. The height emitted while shown is measured against the last gap recorded
 * while hidden, so fixed bars are subtracted out.
 */
package ng.jiji.app.helper

import android.view.View
import android.view.ViewTreeObserver
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ng.jiji.utils.ext.dpToPx

@Singleton
class KeyboardHeightHelper @Inject constructor() : CoroutineScope {

    companion object {
        val MIN_KB_HEIGHT = dpToPx(200)
    }

    private var keyboardHiddenDiff: Int? = null
    private var keyboardShownDiff: Int? = null
    private var listener: Listener? = null

    /**
     * Replay of 1 means a new collector receives the most recent keyboard state at once.
     */
    private val _keyboardHeight = MutableSharedFlow<Pair<Boolean, Int>>(1)
    val keyboardHeight: SharedFlow<Pair<Boolean, Int>> = _keyboardHeight.asSharedFlow()

    fun onResume(view: View) {
        // Detaches the previous listener first, so resuming twice never leaves two listeners on
        // the old view.
        listener?.clear()
        listener = Listener(view)
    }

    fun onPause() {
        listener?.clear()
        listener = null
    }

    inner class Listener(val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        init {
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        override fun onGlobalLayout() {
            val diff = (view.rootView.height - view.height)
            // A gap under 200dp is taken as system bars only and stored as the hidden baseline,
            // e.g. a 120px gap.
            if (diff < MIN_KB_HEIGHT) {
                keyboardHiddenDiff = diff
                launch(Dispatchers.IO) {
                    _keyboardHeight.emit(false to 0)
                }
            }
            else {
                keyboardShownDiff = diff
                launch(Dispatchers.IO) {
                    // With a 120px baseline and a 900px gap this emits 780; before any hidden
                    // pass, the whole gap is emitted.
                    _keyboardHeight.emit(true to (diff - (keyboardHiddenDiff ?: 0)))
                }
            }
        }
        fun clear() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default
}
