/*
 * Bottom sheet that asks whether chosen delivery options should be applied to ads and sends the
 * answer as a fragment result. Callers pass delivery ids to show, which stores them in the
 * arguments, and every result carries those ids back with a boolean save flag. The buttons answer
 * through finishWithResult, and any other dismissal goes through onDismiss, which sends
 * save=false. The resultIsSet flag lets only the first of these paths post a result.
 */
package ng.jiji.app.ui.post_ad_delivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.databinding.DialogBottomApplyDeliveriesBinding
import ng.jiji.app.ui.util.ext.setOnClick

class ApplyDeliveriesToAdsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * This key names the result and is also the fragment tag used in show, so listeners must
         * register under this exact string.
         */
        const val REQUEST_KEY = "SaveDeliveriesDialogFragment"

        const val RESULT_SAVE = "RESULT_SAVE"
        const val RESULT_DELIVERIES = "RESULT_DELIVERIES"

        private const val ARG_DELIVERIES = "ARG_DELIVERIES"

        /**
         * The ids travel in the arguments bundle, which the framework restores when the fragment
         * is recreated.
         */
        fun show(fragmentManager: FragmentManager, deliveryIds: List<Int>) {
            val frag = ApplyDeliveriesToAdsDialogFragment()
            val arg = Bundle()
            arg.putIntegerArrayList(ARG_DELIVERIES, ArrayList(deliveryIds))
            frag.arguments = arg
            frag.show(fragmentManager, REQUEST_KEY)
        }
    }

    lateinit var binding: DialogBottomApplyDeliveriesBinding
    /**
     * Set by whichever path posts a result first, so that a later onDismiss call stays silent.
     */
    var resultIsSet = false

    var deliveries = listOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the list is empty, and results then carry an empty id list.
        deliveries = arguments?.getIntegerArrayList(ARG_DELIVERIES) ?: listOf()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: tapping Yes sets the flag and calls dismiss(), so this branch is skipped, while
        // swiping the sheet away leaves the flag false and sends save=false.
        if (!resultIsSet) {
            resultIsSet = true
            val result = Bundle()
            result.putBoolean(RESULT_SAVE, false)
            result.putIntegerArrayList(RESULT_DELIVERIES, ArrayList(deliveries))
            setFragmentResult(REQUEST_KEY, result)
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomApplyDeliveriesBinding.inflate(inflater, container, false)

        binding.bYes.setOnClick {
            finishWithResult(true)
        }
        binding.bNo.setOnClick {
            finishWithResult(false)
        }
        // The close icon gives the same answer as No.
        binding.ivClose.setOnClick {
            finishWithResult(false)
        }

        return binding.root
    }

    /**
     * The flag is set before dismiss(), because dismiss() leads into onDismiss, which would
     * otherwise post a second result with save=false.
     */
    private fun finishWithResult(saved: Boolean) {
        resultIsSet = true
        val result = Bundle()
        result.putBoolean(RESULT_SAVE, saved)
        result.putIntegerArrayList(RESULT_DELIVERIES, ArrayList(deliveries))
        setFragmentResult(REQUEST_KEY, result)
        dismiss()
    }

}
