/*
 * Shows a bottom-sheet list where the user toggles several items on and off, then returns the
 * chosen ids. The companion's show puts the request key, field name, title and items into the
 * arguments, and onCreate reads them back and seeds selectedIds from items already marked
 * selected. Row clicks and the clear button keep selectedIds and each item's selected flag in step
 * and refresh the show button's label. Pressing that button posts the field name and ids as a
 * fragment result under the request key and closes the sheet.
 */
package ng.jiji.app.ui.select.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomSelectMultiBinding
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.SelectItemsAdapter
import ng.jiji.app.ui.util.ext.setOnClick

class MultiSelectDialog : BottomSheetDialogFragment() {

    private var requestKey: String = ""
    private var fieldName: String = ""
    private var title: String = ""
    private var items: List<SelectItem.Multi> = emptyList()

    /**
     * Holds the ids in click order and goes into the result bundle as is, so it alone decides what
     * is returned.
     */
    private val selectedIds = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestKey = arguments?.getString(ARG_REQUEST_KEY) ?: ""
        fieldName = arguments?.getString(ARG_FIELD_NAME) ?: ""
        title = arguments?.getString(ARG_TITLE) ?: ""
        @Suppress("UNCHECKED_CAST")
        items = arguments?.get(ARG_ITEMS) as List<SelectItem.Multi>
        selectedIds.addAll(items.filter { it.selected }.map { it.id })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_select_multi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = DialogBottomSelectMultiBinding.bind(view)
        b.tvTitle.text = title.ifEmpty { getString(R.string.select) }
        b.ivClose.setOnClick { dismiss() }

        b.rvList.layoutManager = LinearLayoutManager(b.rvList.context)
        b.rvList.adapter = SelectItemsAdapter(
            listener = object : SelectItemsAdapter.OnListener {
                override fun onClick(id: String) {
                    // The flag is set before selectedIds changes, so `id !in selectedIds` still
                    // reads the old state. An unselected item becomes selected, and a selected one
                    // becomes unselected.
                    items.find { it.id == id }?.selected = id !in selectedIds
                    // remove returns false when the id was absent, so this one line toggles it: a
                    // present id is dropped, an absent one is added.
                    if (!selectedIds.remove(id)) selectedIds.add(id)
                    b.bShow.text = getShowText()
                }
            })
        b.rvList.addItemDecoration(BottomDividerItemDecoration(requireContext()))
        b.rvList.adapter.let { it as SelectItemsAdapter }.submitList(items)

        b.bClear.setOnClick {
            // Builds new items with selected set to false and replaces the list, so later clicks
            // and label counts work from the cleared items.
            items = items.map {
                SelectItem.Multi(it.id, it.title, it.subtitle, it.count, false)
            }
            b.rvList.adapter.let { it as SelectItemsAdapter }.submitList(items)
            selectedIds.clear()
            b.bShow.text = getShowText()
        }

        b.bShow.text = getShowText()
        b.bShow.setOnClick {
            val result = Bundle()
            result.putString(RESULT_FIELD_NAME, fieldName)
            result.putStringArrayList(RESULT_SELECTED_IDS, selectedIds)
            setFragmentResult(requestKey, result)
            dismiss()
        }
    }

    private fun getShowText(): String {
        // A total appears only if something is selected and no item has a count of -1; otherwise
        // the generic label is used. For example, selected counts 3 and 5 give the show string, 8
        // and the lowercased plural string, while a total of 1 uses the singular string.
        if (selectedIds.isNotEmpty() && items.none { it.count == -1 }) {
            val adsCount = items.filter { it.id in selectedIds }.sumOf { it.count }
            return "%s %d %s"
                .format(
                    getString(R.string.show),
                    adsCount,
                    getString(if (adsCount == 1) R.string.ad else R.string.ads).lowercase()
                )
        }
        return getString(R.string.show_ads)
    }


    companion object {

        /**
         * requestKey is both the fragment tag and the result key; callers listen on it and read
         * RESULT_FIELD_NAME and RESULT_SELECTED_IDS.
         */
        fun show(
            fragmentManager: FragmentManager,
            fieldName: String,
            title: String,
            items: List<SelectItem.Multi>,
            requestKey: String = MULTI_SELECT_DIALOG
        ) {
            val dialog = MultiSelectDialog()
            dialog.arguments = bundleOf(
                ARG_REQUEST_KEY to requestKey,
                ARG_FIELD_NAME to fieldName,
                ARG_TITLE to title,
                ARG_ITEMS to items,
            )
            dialog.show(fragmentManager, requestKey)
        }

        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_FIELD_NAME = "ARG_FIELD_NAME"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ITEMS = "ARG_ITEMS"

        /**
         * Default request key and tag used when show gets none.
         */
        const val MULTI_SELECT_DIALOG = "MULTI_SELECT_DIALOG"
        const val RESULT_FIELD_NAME = "RESULT_FIELD_NAME"
        const val RESULT_SELECTED_IDS = "RESULT_SELECTED_IDS"
    }
}
