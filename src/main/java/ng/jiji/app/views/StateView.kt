/*
 * A full-size overlay that inflates its own layout and switches between a dimmed loading state, a
 * non-blocking loading bar, an inline loader and no-connection or bad-request panels by setting
 * its children's visibility. Each show method sets visibility on several children, and hide sets
 * all five to GONE. The retry and try-again buttons hide the overlay and then notify the listener
 * set through setListener. The diagnostics button only notifies the listener.
 */
package ng.jiji.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import ng.jiji.app.R
import ng.jiji.app.views.loaders.CirclesLoadingView

class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle)
{

    /**
     * Callbacks for the overlay's buttons. Both the retry and try-again buttons call onRetryClick,
     * and they do so after the overlay has been hidden.
     */
    interface OnClickListener {
        fun onRetryClick()
        fun onRunDiagnosticsClick()
    }

    /**
     * Null until setListener is called. Clicks made before that notify no one, though the retry
     * buttons still hide the overlay.
     */
    private var listener: OnClickListener? = null
    private var vBackground: View? = null
    private var vNoInternet: LinearLayout? = null
    private var vRunDiagnostics: MaterialButton? = null
    private var vRetry: MaterialButton? = null
    private var vBadRequest: LinearLayout? = null
    private var vTryAgain: MaterialButton? = null
    private var vLoading: CirclesLoadingView? = null
    private var vLoadingHorisontal: FrameLayout? = null

    init {
        // Match-parent params let the overlay cover the whole container it is added to.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.view_state, this)

        vBackground = findViewById(R.id.view_state_v_background)
        vNoInternet = findViewById(R.id.view_state_ll_no_connection)
        vRunDiagnostics = findViewById(R.id.view_state_b_run_diagnostics)
        vRetry = findViewById(R.id.view_state_b_retry)
        vBadRequest = findViewById(R.id.view_state_ll_bad_request)
        vTryAgain = findViewById(R.id.view_state_b_try_again)
        vLoading = findViewById(R.id.view_state_v_loading)
        vLoadingHorisontal = findViewById(R.id.view_state_v_loading_horisontal)

        vRunDiagnostics?.setOnClickListener { listener?.onRunDiagnosticsClick() }
        // hide runs before the callback, so any state the listener sets right away, such as
        // showLoading, is not cleared again.
        vRetry?.setOnClickListener { hide(); listener?.onRetryClick() }
        vTryAgain?.setOnClickListener { hide(); listener?.onRetryClick() }
    }

    //region ForControls

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Blocking load: the background is shown at 70% opacity behind the circle loader, dimming the
     * content below.
     */
    fun showLoading() {
        vBackground?.visibility = View.VISIBLE
        vBackground?.alpha = 0.7f
        vLoading?.visibility = View.VISIBLE
        vLoadingHorisontal?.visibility = View.GONE
        vNoInternet?.visibility = View.GONE
        vBadRequest?.visibility = View.GONE
    }

    /**
     * Only the horizontal loader is shown, with no background, so the content below stays visible.
     */
    fun showNonBlockingLoading() {
        vBackground?.visibility = View.GONE
        vLoading?.visibility = View.GONE
        vLoadingHorisontal?.visibility = View.VISIBLE
        vNoInternet?.visibility = View.GONE
        vBadRequest?.visibility = View.GONE
    }

    /**
     * Circle loader with no background, for lists that show their own content around it.
     */
    fun showListLoading() {
        vBackground?.visibility = View.GONE
        vLoading?.visibility = View.VISIBLE
        vLoadingHorisontal?.visibility = View.GONE
        vNoInternet?.visibility = View.GONE
        vBadRequest?.visibility = View.GONE
    }

    /**
     * With showBackground false, the content below stays visible around the panel. Alpha is reset
     * to 1 because showLoading may have left it at 0.7.
     */
    fun showNoInternet(showBackground: Boolean = true) {
        vBackground?.visibility = if (showBackground) View.VISIBLE else View.GONE
        if (showBackground) vBackground?.alpha = 1.0f
        vLoading?.visibility = View.GONE
        vLoadingHorisontal?.visibility = View.GONE
        vNoInternet?.visibility = View.VISIBLE
    }

    fun showBadRequest(showBackground: Boolean = true) {
        vBackground?.visibility = if (showBackground) View.VISIBLE else View.GONE
        if (showBackground) vBackground?.alpha = 1.0f
        vLoading?.visibility = View.GONE
        vLoadingHorisontal?.visibility = View.GONE
        vBadRequest?.visibility = View.VISIBLE
    }

    /**
     * Sets every state child to GONE, leaving the overlay empty. The retry buttons call this.
     */
    fun hide() {
        vBackground?.visibility = View.GONE
        vLoading?.visibility = View.GONE
        vLoadingHorisontal?.visibility = View.GONE
        vNoInternet?.visibility = View.GONE
        vBadRequest?.visibility = View.GONE
    }

    //endregion
}
