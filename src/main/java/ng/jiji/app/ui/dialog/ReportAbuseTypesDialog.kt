/*
 * Sheet that builds its view in code, with no layout resource: a vertical LinearLayout holding an
 * optional title TextView and a RecyclerView of abuse types. show() writes the arguments, and
 * onCreateView reads them back through abuseTypes() and ARG_ADVERT_TITLE. A row tap publishes the
 * chosen type together with the report flag, then dismisses. ARG_REPORT_ADVERT is used both as an
 * argument key and as a result key.
 */
package ng.jiji.app.ui.dialog

import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.api.model.response.AbuseTypesResponse.AbuseType
import ng.jiji.utils.ext.dpToPx

/**
 * Lists the abuse types to choose from; the chosen one is sent as RESULT_SELECTED_ABUSE_TYPE, with
 * ARG_REPORT_ADVERT passed back, under REPORT_ABUSE_TYPES_DIALOG.
 */
class ReportAbuseTypesDialog : BottomSheetDialogFragment() {

    companion object {
        const val ARG_ABUSE_TYPES = "ARG_ABUSE_TYPES"
        const val ARG_REPORT_ADVERT = "ARG_REPORT_ADVERT"
        const val ARG_ADVERT_TITLE = "ARG_ADVERT_TITLE"
        const val RESULT_SELECTED_ABUSE_TYPE = "RESULT_SELECTED_ABUSE_TYPE"
        const val REPORT_ABUSE_TYPES_DIALOG = "REPORT_ABUSE_TYPES_DIALOG"

        fun show(
            fragmentManager: FragmentManager,
            abuseTypes: List<AbuseType>,
            reportAdvert: Boolean = false,
            advertTitle: String? = null
        ) {
            // The list is copied into an ArrayList so the bundle gets a list type it can store and
            // abuseTypes() can read back.
            val dialog = ReportAbuseTypesDialog()
            dialog.arguments = bundleOf(
                ARG_ABUSE_TYPES to ArrayList(abuseTypes),
                ARG_REPORT_ADVERT to reportAdvert,
                ARG_ADVERT_TITLE to advertTitle
            )
            dialog.show(fragmentManager, REPORT_ABUSE_TYPES_DIALOG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The 16dp value is converted to pixels once and used on all four sides of the title.
        val padding = 16.dpToPx()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val title = arguments?.getString(ARG_ADVERT_TITLE)
            // A null or empty title adds no view, so the list sits at the top of the sheet.
            if (!title.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    text = title
                    setPadding(padding, padding, padding, padding)
                })
            }
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AbuseTypesAdapter(object : AbuseTypesAdapter.OnClickListener {
                    override fun onClick(abuseType: AbuseType) {
                        setFragmentResult(
                            REPORT_ABUSE_TYPES_DIALOG,
                            bundleOf(
                                RESULT_SELECTED_ABUSE_TYPE to abuseType,
                                ARG_REPORT_ADVERT to (arguments?.getBoolean(ARG_REPORT_ADVERT) == true)
                            )
                        )
                        dismiss()
                    }
                }).apply { submitList(abuseTypes().map { AbuseTypeItem(it) }) }
            })
        }
    }

    private fun abuseTypes(): List<AbuseType> {
        // With no arguments the list is empty and the sheet shows only the optional title.
        val args = arguments ?: return emptyList()
        return if (SDK_INT >= 33) {
            args.getParcelableArrayList(ARG_ABUSE_TYPES, AbuseType::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelableArrayList(ARG_ABUSE_TYPES)
        }.orEmpty()
    }
}
