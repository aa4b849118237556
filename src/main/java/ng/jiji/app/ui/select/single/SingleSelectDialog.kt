/*
 * Shows a bottom-sheet list of single-choice items and reports the picked id, with the field name,
 * as a fragment result under a caller-chosen request key. The companion's show packs everything
 * into the fragment arguments, onCreate copies them into fields, and onViewCreated wires the list
 * and close button to those fields. A tap on an item posts its id, while closing or cancelling
 * posts the default value if one was given. When no default is given, closing or cancelling yields
 * no result at all.
 */
package ng.jiji.app.ui.select.single

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomSingleSelectBinding
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.SelectItemsAdapter
import ng.jiji.app.ui.util.ext.setOnClick

class SingleSelectDialog :
    BottomSheetDialogFragment() {

    companion object {

        const val SINGLE_SELECT_DIALOG = "SINGLE_SELECT_DIALOG"

        const val RESULT_SELECTED_ID = "RESULT_SELECTED_ID"
        const val RESULT_FIELD_NAME = "RESULT_FIELD_NAME"

        const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        const val ARG_FIELD_NAME = "ARG_FIELD_NAME"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_ITEMS = "ARG_ITEMS"
        const val ARG_DEFAULT_VALUE = "ARG_DEFAULT_VALUE"

        /**
         * Each call creates a new dialog; requestKey is both the result key and the fragment tag
         * passed to FragmentManager.
         */
        fun show(
            fragmentManager: FragmentManager,
            fieldName: String,
            title: String,
            items: List<SelectItem.Single>,
            requestKey: String = SINGLE_SELECT_DIALOG,
            defaultValue: String? = null
        ) {
            SingleSelectDialog().apply {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                    ARG_FIELD_NAME to fieldName,
                    ARG_TITLE to title,
                    ARG_ITEMS to items,
                    ARG_DEFAULT_VALUE to defaultValue
                )
            }.show(
                fragmentManager,
                requestKey
            )
        }

    }

    /**
     * These fields hold only placeholder values until onCreate reads the arguments, so nothing may
     * read them before then.
     */
    private var requestKey: String = ""
    private var fieldName: String = ""
    private var title: String = ""
    private var items: List<SelectItem.Single> = emptyList()
    private var defaultValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestKey = arguments?.getString(ARG_REQUEST_KEY, "") ?: ""
        fieldName = arguments?.getString(ARG_FIELD_NAME, "") ?: ""
        title = arguments?.getString(ARG_TITLE, "") ?: ""
        // Requires ARG_ITEMS to hold a list, as show always supplies; the cast is unchecked, so
        // the element type is trusted as given.
        @Suppress("UNCHECKED_CAST")
        items = arguments?.get(ARG_ITEMS) as List<SelectItem.Single>
        // Stays null when no default was passed, which turns off the result on close and on
        // cancel.
        defaultValue = arguments?.getString(ARG_DEFAULT_VALUE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the sheet open at full height instead of stopping at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_single_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBottomSingleSelectBinding.bind(view)

        // dismiss() does not trigger onCancel, so this handler has to post the default result
        // itself.
        binding.ivClose.setOnClick {
            defaultValue?.let {
                setFragmentResult(
                    requestKey,
                    bundleOf(
                        RESULT_SELECTED_ID to it,
                        RESULT_FIELD_NAME to fieldName
                    )
                )
            }

            dismiss()
        }

        binding.tvTitle.text = title
        // An empty title removes the header with GONE, so it takes up no space.
        binding.tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            // The listener captures requestKey and fieldName by reference; they are already set,
            // because onCreate runs before onViewCreated.
            adapter = SelectItemsAdapter(object : SelectItemsAdapter.OnListener {
                override fun onClick(id: String) {
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            RESULT_SELECTED_ID to id,
                            RESULT_FIELD_NAME to fieldName
                        )
                    )
                    dismiss()
                }
            })
            addItemDecoration(BottomDividerItemDecoration(requireContext()))
        }

        // Reads the adapter back from the RecyclerView because the instance made above was not
        // kept in a local.
        val adapter = binding.rvList.adapter as SelectItemsAdapter

        adapter.submitList(items)
    }

    /**
     * Runs on back press or a tap outside the sheet; as with the close button, a null default
     * means the caller gets no result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        defaultValue?.let {
            setFragmentResult(
                requestKey,
                bundleOf(
                    RESULT_SELECTED_ID to it,
                    RESULT_FIELD_NAME to fieldName
                )
            )
        }
    }

}
