/*
 * Shows a bottom sheet where the user picks between posting an auction, posting an ordinary
 * advert, or reading what an auction is. The first and last choices are sent to the caller through
 * the fragment result API under the key AUCTION_OR_POST_AD_DIALOG, as a true flag named after the
 * choice. Closing the sheet or picking an advert dismisses it without any result. Callers open it
 * through show, which uses that same key as the fragment tag.
 */
package ng.jiji.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomAuctionOrPostAdBinding
import ng.jiji.app.ui.util.ext.setOnClick

class AuctionOrPostAdDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_bottom_auction_or_post_ad, container, false)

    override fun onResume() {
        super.onResume()
        (dialog as? BottomSheetDialog)?.behavior.apply {
            // Peek height is four fifths of the screen height in pixels, so 2000 px gives 1600;
            // multiplying before dividing keeps integer division from rounding early.
            this?.peekHeight = (requireContext().resources.displayMetrics.heightPixels * 4 / 5)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBottomAuctionOrPostAdBinding.bind(view)

        binding.bPostAuction.setOnClick {
            setFragmentResult(AUCTION_OR_POST_AD_DIALOG, bundleOf(RESULT_POST_AUCTION to true))
            dismiss()
        }

        binding.ivClose.setOnClick {
            dismiss()
        }

        binding.cvWhatIsAuction.setOnClick {
            setFragmentResult(AUCTION_OR_POST_AD_DIALOG, bundleOf(RESULT_WHAT_IS_AUCTION to true))
            dismiss()
        }

        // Posting an ordinary advert only closes the sheet and sets no result.
        binding.bPostAdvert.setOnClick {
            dismiss()
        }
    }

    companion object {
        const val AUCTION_OR_POST_AD_DIALOG = "AUCTION_OR_POST_AD_DIALOG"

        const val RESULT_POST_AUCTION = "RESULT_POST_AUCTION"
        const val RESULT_WHAT_IS_AUCTION = "RESULT_WHAT_IS_AUCTION"

        fun show(fragmentManager: FragmentManager) {
            AuctionOrPostAdDialog().show(fragmentManager, AUCTION_OR_POST_AD_DIALOG)
        }
    }
}
