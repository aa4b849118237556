/*
 * Shows a bottom sheet where the user picks one of their CVs or a trailing "new CV" row, then
 * reports the choice to the caller as a fragment result. onCreate reads the id-to-title map from
 * the arguments, and onViewCreated builds the list from it and wires up the buttons. When a row's
 * radio button is checked, the dialog's listener is called. It stores selectedId, rebuilds the
 * whole list with only that row marked selected, and switches which buttons are visible. Each
 * button posts selectedId under SELECT_CV_DIALOG and closes the sheet.
 */
package ng.jiji.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomSelectCvBinding
import ng.jiji.app.databinding.ItemAdvertDetailsCvBinding
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat

class SelectCvDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Request key under which every button posts its result; the caller must listen on the
         * same key.
         */
        const val SELECT_CV_DIALOG = "SELECT_CV_DIALOG"

        /**
         * Set to true by Create and Apply, and to false by Edit.
         */
        const val RESULT_APPLY = "RESULT_APPLY"
        const val RESULT_CV_ID = "RESULT_CV_ID"

        /**
         * Id of the extra "new CV" row added after the real CVs. A real CV with this id would get
         * the new-row button set.
         */
        const val NEW_CV_ID = 0L

        const val ARG_CV_ITEMS = "ARG_ABUSE_TYPES"
    }

    /**
     * Filled once in onCreate. HashMap iteration order is unspecified, so the CV rows appear in
     * hash order, not in the caller's order.
     */
    private val idToTitleMap: HashMap<Long, String> = hashMapOf()
    private var adapter: CvItemsAdapter? = null

    /**
     * Starts at the same value as NEW_CV_ID, so a button pressed before any row is checked posts
     * 0.
     */
    private var selectedId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Expects a Map<Long, String> under ARG_CV_ITEMS; the unchecked cast is the only check on
        // its type.
        idToTitleMap.putAll(
            arguments?.get(ARG_CV_ITEMS) as Map<Long, String>
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_bottom_select_cv,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBottomSelectCvBinding.bind(view)
        val listener = object : CvItemsAdapter.OnClickListener {
            override fun onClick(id: Long) {
                selectedId = id

                // Builds a fresh list so the adapter sees the new selected flags. For example,
                // clicking id 7 out of {7, 9} gives 7 selected, while 9 and the new row are
                // unselected.
                val items = idToTitleMap
                    .map {
                        CvItem(
                            id = it.key,
                            title = it.value,
                            selected = it.key == id,
                        )
                    } + CvItem(
                    id = NEW_CV_ID,
                    selected = id == NEW_CV_ID,
                )

                adapter?.submitList(items)

                // For the new row only Create is shown. For any real CV, Apply and Edit are shown
                // and Create is hidden.
                if (id == NEW_CV_ID) {
                    binding.bCreate.isVisible = true
                    binding.bApply.isVisible = false
                    binding.bEdit.isVisible = false
                } else {
                    binding.bCreate.isVisible = false
                    binding.bApply.isVisible = true
                    binding.bEdit.isVisible = true
                }
            }
        }

        adapter = CvItemsAdapter(listener)
        binding.rvCvs.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectCvDialog.adapter
            addItemDecoration(
                BottomDividerItemDecoration(requireContext())
            )
        }

        // In the first list no real CV is selected, and the new row is always last.
        val items = idToTitleMap
            .map {
                CvItem(
                    id = it.key,
                    title = it.value,
                    selected = false,
                )
            } + CvItem(
            id = NEW_CV_ID,
        )

        adapter?.submitList(items)

        // Create and Apply post identical bundles, so the caller can tell them apart only by
        // whether selectedId equals NEW_CV_ID.
        binding.bCreate.setOnClickListener {
            setFragmentResult(
                SELECT_CV_DIALOG,
                bundleOf(
                    RESULT_APPLY to true,
                    RESULT_CV_ID to selectedId,
                )
            )
            dismiss()
        }

        binding.bApply.setOnClickListener {
            setFragmentResult(
                SELECT_CV_DIALOG,
                bundleOf(
                    RESULT_APPLY to true,
                    RESULT_CV_ID to selectedId,
                )
            )
            dismiss()
        }

        // Posts RESULT_APPLY false, which is how the caller tells Edit apart from Create and
        // Apply.
        binding.bEdit.setOnClickListener {
            setFragmentResult(
                SELECT_CV_DIALOG,
                bundleOf(
                    RESULT_APPLY to false,
                    RESULT_CV_ID to selectedId,
                )
            )
            dismiss()
        }
    }

    class CvItemsAdapter(
        val listener: OnClickListener
    ) : ItemsListAdapter() {

        interface OnClickListener {
            fun onClick(id: Long)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // The view type is passed straight to inflateAsChild as the thing to inflate.
            return ViewHolder(parent.inflateAsChild(viewType))
        }

        inner class ViewHolder(view: View) : InnerItemViewHolder<CvItem>(view) {

            private val binding = ItemAdvertDetailsCvBinding.bind(view)

            init {
                // Tapping anywhere on the row checks its radio button, which runs the
                // checked-change listener below.
                binding.llBackground.setOnClickListener {
                    binding.rbSelect.isChecked = true
                }
                // Only a change to checked does anything, so unchecking a row, for example during
                // rebinding, is ignored. The title is recolored right away, and the listener then
                // resubmits the list so the other rows lose their highlight.
                binding.rbSelect.setOnCheckedChangeListener { compoundButton, boolean ->
                    if (boolean) {
                        item?.let {
                            it.selected = true

                            binding.tvTitle.setTextColor(
                                getCtx()
                                    .getColorCompat(R.color.primary50)
                            )

                            listener.onClick(it.id)
                        }
                    }
                }
            }

            override fun onBind(item: CvItem) {
                // The new row has no title of its own, so it shows fixed strings.
                if (item.id == NEW_CV_ID) {
                    binding.tvTitle.text = getString(R.string.new_cv)
                    binding.tvSubtitle.text = getString(R.string.create_quickly_now)
                } else {
                    binding.tvTitle.text = item.title
                    binding.tvSubtitle.text = getString(R.string.your_cv)
                }

                binding.tvTitle.setTextColor(
                    getCtx().getColorCompat(
                        if (item.selected) R.color.primary50 else R.color.text_primary
                    )
                )

                // Runs after the color is set, so the radio state and the title color both follow
                // item.selected after a rebind.
                binding.rbSelect.isChecked = item.selected
            }
        }
    }
}
