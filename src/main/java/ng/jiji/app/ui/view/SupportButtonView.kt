/*
 * A floating support widget: a main button toggles a pair of chat and call actions, each shown as
 * a label plus a small button, and their taps are passed to a listener. showButtons holds the
 * expanded state. Every change goes through showSupportButtons, which swaps the main icon and
 * shows or hides all the action views together. bind and showEnabled set the widget's own
 * visibility and always collapse it, and showEnabled also hides whichever row is disabled.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.databinding.ViewSupportButtonBinding
import ng.jiji.app.ui.util.ext.setOnClick

class SupportButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defaultStyleAttr) {

    private val binding: ViewSupportButtonBinding
    private var listener: Listener? = null
    /**
     * Whether the chat and call actions are expanded; the main button's tap flips it.
     */
    private var showButtons = false

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewSupportButtonBinding.inflate(layoutInflater, this)
        orientation = VERTICAL
        gravity = Gravity.END
        clipToPadding = false
        clipChildren = false

        // Each action tap first collapses the menu and then notifies the listener; with no
        // listener set, the tap only collapses.
        binding.tvChat.setOnClick {
            showSupportButtons(false)
            listener?.onChatClick()
        }
        binding.fabChat.setOnClick {
            showSupportButtons(false)
            listener?.onChatClick()
        }
        binding.tvCall.setOnClick {
            showSupportButtons(false)
            listener?.onCallClick()
        }
        binding.fabCall.setOnClick {
            showSupportButtons(false)
            listener?.onCallClick()
        }
        binding.fabSupport.setOnClick {
            showSupportButtons(!showButtons)
        }
    }

    public fun bind(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
        showSupportButtons(false)
    }

    public fun showEnabled(chatEnabled: Boolean, callEnabled: Boolean) {
        // Hidden entirely when neither action is enabled; for example, (false, false) gives GONE,
        // while (true, false) shows only the chat row.
        visibility = if (chatEnabled || callEnabled) VISIBLE else GONE
        binding.llChat.isVisible = chatEnabled
        binding.llCall.isVisible = callEnabled
        showSupportButtons(false)
    }

    /**
     * Updates the labels, the small buttons and the main icon together, so the icon shows close
     * exactly when showButtons is true.
     */
    private fun showSupportButtons(show: Boolean) {
        showButtons = show

        if (showButtons) {
            binding.fabSupport.setIconResource(R.drawable.ic_close)

            binding.tvChat.visibility = VISIBLE
            binding.fabChat.show()
            binding.tvCall.visibility = VISIBLE
            binding.fabCall.show()
        } else {
            binding.fabSupport.setIconResource(R.drawable.ic_support)
            binding.tvChat.visibility = GONE
            binding.fabChat.hide()
            binding.tvCall.visibility = GONE
            binding.fabCall.hide()
        }
    }

    public fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onChatClick()
        fun onCallClick()
    }

}
