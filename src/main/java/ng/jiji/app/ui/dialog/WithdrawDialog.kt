/*
 * A dialog whose OK button runs a loading-button listener and whose not-now button only dismisses
 * it. withListener must be called before the dialog is shown, because onCreate reads the lateinit
 * listener. showWithdrawResult uses the binding that onCreate creates, so it works only after the
 * dialog has been shown. The window sits at the bottom of the screen and resizes for the soft
 * keyboard.
 */
package ng.jiji.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogWithdrawBinding
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.views.buttons.OnClickListenerLoadingButton

class WithdrawDialog(
    context: Context,
    themeRes: Int
) : Dialog(context, themeRes) {

    private lateinit var binding: DialogWithdrawBinding
    private lateinit var listener: OnClickListenerLoadingButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            okBtn.setListener(listener)
            notNowBtn.setOnClickListener {
                dismiss()
            }
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        setupWindow()
    }

    /**
     * Returns the same dialog so calls can be chained, as in WithdrawDialog(ctx,
     * theme).withListener(l).show().
     */
    fun withListener(listener: OnClickListenerLoadingButton): WithdrawDialog {
        this.listener = listener
        return this
    }

    fun showWithdrawResult(message: String, isError: Boolean) {
        // Switches to a result view: the second button is hidden, leaving OK, relabelled with the
        // OK string, as the only action.
        binding.notNowBtn.visibility = View.GONE

        binding.withdrawDialogDescription.also {
            // Error messages get the error colour and others the primary text colour.
            it.setTextColor(it.context.getColorCompat(if (isError) R.color.error50 else R.color.text_primary))
            it.text = message
        }

        binding.okBtn.setLoadedState(R.drawable.ripple_green_r3_dgreen, context.getString(R.string.ok_upper))
    }

    private fun setupWindow() {
        window?.let {
            val layoutParams = WindowManager.LayoutParams()
            try {
                // If copying the current attributes throws, the default LayoutParams are used with
                // only the overrides below.
                layoutParams.copyFrom(it.attributes)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            layoutParams.apply {
                horizontalMargin = 0f
                verticalMargin = 0f
                gravity = Gravity.BOTTOM
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                horizontalWeight = 1f
            }
            it.attributes = layoutParams
        }
    }
}
