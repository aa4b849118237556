/*
 * Small View helpers: showing and hiding the soft keyboard, debounced clicks, strike-through, a
 * full-visibility check, and doOnNextGlobalLayout, which runs a block once after the next global
 * layout. That last helper keeps at most one pending layout listener per view, stored in the tag
 * R.id.tag_global_layout_block. Each call removes the stored listener before adding its own, so
 * only the latest block is pending. Detaching the view removes and clears that listener, so the
 * block is dropped rather than run later. A view that is not yet attached only gets its listener
 * once it next attaches.
 */
package ng.jiji.app.ui.util.ext

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import ng.jiji.app.R

fun View.hideKeyboard() {
    // The nullable cast makes hiding do nothing when no InputMethodManager is returned.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The soft keyboard attaches to the focused view, so focus is requested before asking the
    // keyboard to show.
    this.requestFocus()
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setOnClick(intervalMillis: Long = 300L, doClick: (View) -> Unit){
    setOnClickListener(DebouncingOnClickListener(intervalMillis, doClick))
}

fun TextView.strikeThrough(){
    // OR-ing in the flag keeps any paint flags already set, such as underline.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

inline fun View.doOnNextGlobalLayout(crossinline block: () -> Unit) {
    if (isAttachedToWindow) {
        (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        @Suppress("LocalVariableName")
        val _block = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener unregisters itself before running the block, so the block runs once
                // even if it triggers another layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
        setTag(R.id.tag_global_layout_block, _block)
        viewTreeObserver.addOnGlobalLayoutListener(_block)
        // If the view is no longer attached at this point, the new listener is withdrawn and the
        // tag cleared. Otherwise a detach listener is registered that does the same cleanup when
        // the view leaves the window.
        if (!isAttachedToWindow) {
            (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            setTag(R.id.tag_global_layout_block, null)
        } else
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // On detach, the pending block is discarded without running, and this one-shot
            // listener removes itself.
            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                    viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                setTag(R.id.tag_global_layout_block, null)
            }
            override fun onViewAttachedToWindow(v: View) {}
        })
    } else {
        // For an unattached view, the whole setup is deferred until attach, then repeats the
        // attached branch above.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {}
            override fun onViewAttachedToWindow(v: View) {
                // This listener removes itself first, so only the first attach installs the layout
                // block.
                removeOnAttachStateChangeListener(this)
                (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                    viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                @Suppress("LocalVariableName")
                val _block = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        block()
                    }
                }
                setTag(R.id.tag_global_layout_block, _block)
                viewTreeObserver.addOnGlobalLayoutListener(_block)
                if (!isAttachedToWindow) {
                    (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                        viewTreeObserver.removeOnGlobalLayoutListener(it)
                    }
                    setTag(R.id.tag_global_layout_block, null)
                } else
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(v: View) {
                            removeOnAttachStateChangeListener(this)
                            (getTag(R.id.tag_global_layout_block) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                                viewTreeObserver.removeOnGlobalLayoutListener(it)
                            }
                            setTag(R.id.tag_global_layout_block, null)
                        }
                        override fun onViewAttachedToWindow(v: View) {}
                    })
            }
        })
    }
}

fun View.isViewFullyVisible(): Boolean {
    val r = Rect()
    getLocalVisibleRect(r)
    // The rect is in the view's own coordinates and only the vertical edges are compared. Example:
    // a 200 px view with its bottom 50 px clipped gives bottom 150, which is not 200, so the
    // result is false.
    return r.top == 0 && r.bottom == height
}
