/*
 * Shows a bottom sheet where the user enters an offer and hands it back to the caller as a
 * fragment result. onCreate reads the asking price and bounds from the arguments. onViewCreated
 * then builds tappable suggestions from the price, wires the bid field, and checks the bid against
 * the bounds when Send is tapped. A valid bid is published under MAKE_OFFER_DIALOG and the sheet
 * dismisses.
 */
package ng.jiji.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomMakeOfferBinding
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.app.views.fields.price.PriceTextWatcher
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.onlyDigits

class MakeOfferDialog : BottomSheetDialogFragment() {

    /**
     * Argument keys the caller sets, plus the request key and bundle key under which the accepted
     * bid is returned.
     */
    companion object {
        const val ARG_PRICE = "ARG_PRICE"
        const val ARG_MIN_PRICE = "ARG_MIN_PRICE"
        const val ARG_MAX_PRICE = "ARG_MAX_PRICE"
        const val RESULT_BID = "RESULT_BID"
        const val MAKE_OFFER_DIALOG = "MAKE_OFFER_DIALOG"
    }

    private var price: Long? = null
    /**
     * Optional bid bounds; a null bound skips that check on Send.
     */
    private var minPrice: Long? = null
    private var maxPrice: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong gives 0 for an absent key, so these are null only when no arguments
        // bundle was passed at all.
        price = arguments?.getLong(ARG_PRICE)
        minPrice = arguments?.getLong(ARG_MIN_PRICE)
        maxPrice = arguments?.getLong(ARG_MAX_PRICE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_make_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomMakeOfferBinding.bind(view)

        // Suggested bids: 95%, 90%, 85% and 80% of the asking price
        val suggestions = price?.let {
            // An asking price of 1000 yields 950, 900, 850 and 800; toLong truncates, so 999
            // starts with 949. A zero price filters every value out.
            listOf(
                it * 0.95,
                it * 0.9,
                it * 0.85,
                it * 0.80
            ).filter { price -> price > 0 }
                .map { price -> price.toLong() }
        }

        val currency = getString(R.string.currency_symbol)
        val data = suggestions?.map { price -> PriceSuggestionItem(price.formatPrice(currency)) }
            ?: emptyList()

        with(binding.rvSuggestions) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = PriceSuggestionItemsAdapter(object : OnClickListener {
                override fun onClick(price: String) {
                    // Suggestions carry the currency symbol, so only their digits go into the
                    // field, and the cursor is then moved to the end.
                    binding.etBid.setText(price.onlyDigits())
                    binding.etBid.setSelection(binding.etBid.length())
                    binding.etBid.requestFocus()
                    binding.etBid.hideKeyboard()
                }
            })
            // An empty list, such as one from a zero or missing price, hides the whole row.
            visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            (adapter as PriceSuggestionItemsAdapter).submitList(data)
        }

        val editText = binding.etBid
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // no impl
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no impl
            }

            // Any edit clears the old validation message and enables Send only while the text is
            // non-blank.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilBid.error = null
                binding.bSend.setEnable(!s.isNullOrBlank())
            }
        })

        binding.etBid.requestFocus()
        binding.etBid.addTextChangedListener(PriceTextWatcher())
        editText.showKeyboard()

        binding.ivClose.setOnClickListener { dismiss() }

        // Send starts disabled because the field is empty until the user types or picks a
        // suggestion.
        binding.bSend.setEnable(false)
        binding.bSend.setOnClickListener {
            // Formatting is stripped before parsing; empty input, or digits too large for a Long,
            // give null and the empty-bid message.
            val bid = binding.etBid.text?.toString()?.onlyDigits()?.toLongOrNull()

            when {
                bid == null -> binding.tilBid.error = getString(R.string.make_offer_empty)
                // Min is checked before max; with a min of 500, a bid of 400 shows the too-low
                // message quoting the formatted minimum.
                minPrice?.let { min -> bid < min } == true -> binding.tilBid.error = getString(
                    R.string.make_offer_too_low,
                    minPrice?.formatPrice(currency)
                )
                maxPrice?.let { max -> bid > max } == true -> binding.tilBid.error =
                    getString(R.string.make_offer_too_high)
                else -> {
                    // The bid leaves as a digit string such as 950 under RESULT_BID, and the sheet
                    // closes only after the result is set.
                    setFragmentResult(
                        MAKE_OFFER_DIALOG,
                        bundleOf(
                            Pair(
                                RESULT_BID,
                                bid.toString().trim()
                            )
                        )
                    )
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        // Resizing for the keyboard, which opens as soon as the view is created, keeps the bid
        // field and Send above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return dialog
    }
}
