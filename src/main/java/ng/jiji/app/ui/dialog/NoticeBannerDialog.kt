/*
 * Shows a server-supplied notice banner as an expanded bottom sheet and reports the user's choice
 * back to the caller. show puts the banner into the arguments, onCreate reads it back, and
 * onViewCreated turns its blocks into NoticeBannerItem rows for a RecyclerView adapter. Input rows
 * fill a shared slug-to-value map. Submit, link and close each publish a Result under
 * NOTICE_BANNER_DIALOG and then dismiss, so a caller listens with that request key and reads
 * RESULT_BANNER_RESULT.
 */
package ng.jiji.app.ui.dialog

import android.app.Dialog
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
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.databinding.DialogNoticeBannerBinding
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.setOnClick

class NoticeBannerDialog : BottomSheetDialogFragment() {

    companion object {

        const val RESULT_BANNER_RESULT = "RESULT_BANNER_RESULT"

        /**
         * Serves both as the fragment tag passed to show and as the request key for every
         * setFragmentResult call here.
         */
        const val NOTICE_BANNER_DIALOG = "NOTICE_BANNER_DIALOG"
        const val ARG_BANNER = "ARG_BANNER"

        fun show(
                fragmentManager: FragmentManager,
                banner: NoticeBannersResponse.Banner
        ) {
            // Arguments, unlike constructor parameters, are kept when the system recreates the
            // fragment, so the banner survives recreation.
            NoticeBannerDialog().apply {
                arguments = bundleOf(ARG_BANNER to banner)
            }.show(fragmentManager, NOTICE_BANNER_DIALOG)
        }

    }

    private var banner: NoticeBannersResponse.Banner? = null

    private lateinit var binding: DialogNoticeBannerBinding
    /**
     * Holds the latest text per input slug, filled by onInputChanged. A repeated slug overwrites
     * the earlier value, and this map goes out only with the submit result.
     */
    private val values = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no banner was passed, the list stays empty and the close button dismisses without
        // publishing anything.
        banner = arguments?.getParcelable(ARG_BANNER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogNoticeBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = mutableListOf<NoticeBannerItem>()
        // Block types other than the four handled here are skipped, and missing strings become
        // empty. Images prefer darkImgUrl only when it is set and dark mode is on; in dark mode
        // with darkImgUrl null, the row falls back to imgUrl.
        banner?.let { notice ->
          notice.blocks?.forEach { block ->
              when (block.type) {
                  "Html" -> items.add(
                    NoticeBannerItem.Html(block.body ?: "")
                  )
                  "Input" -> items.add(
                    NoticeBannerItem.Input(block.slug ?: "", block.label ?: "", block.placeholder ?: "")
                  )
                  "Picture" ->  items.add(
                    NoticeBannerItem.Picture(
                      url = (if (block.darkImgUrl != null && requireContext().isDarkModeActive()) block.darkImgUrl else block.imgUrl) ?: "",
                      isBig = block.isBig
                    )
                  )
                  "ListItem" -> items.add(
                    NoticeBannerItem.List(
                      text = block.text ?: "",
                      imgUrl = (if (block.darkImgUrl != null && requireContext().isDarkModeActive()) block.darkImgUrl else block.imgUrl) ?: ""
                    )
                  )
              }
          }
          // A single Buttons row goes last, and only if at least one button exists.
          if (notice.submitButton != null || notice.linkButton != null) {
              items.add(
                  NoticeBannerItem.Buttons(
                      notice.submitButton,
                      notice.linkButton
                  )
              )
          }
        }

        val adapter = NoticeBannerAdapter(object : NoticeBannerAdapter.Listener {
            override fun onSubmitClick() {
                // Submit carries the collected input values together with the banner id.
                banner?.let { setFragmentResult(NOTICE_BANNER_DIALOG, bundleOf(RESULT_BANNER_RESULT to Result(it.id, "submit", values = values))) }
                dismiss()
            }

            override fun onLinkClick(link: String) {
                banner?.let { setFragmentResult(NOTICE_BANNER_DIALOG, bundleOf(RESULT_BANNER_RESULT to Result(it.id, "redirect", link = link))) }
                dismiss()
            }

            override fun onInputChanged(slug: String, value: String) {
                values[slug] = value
            }

        })
        adapter.submitList(items)
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        binding.rvList.adapter = adapter
        binding.ivClose.setOnClick {
            banner?.let { setFragmentResult(NOTICE_BANNER_DIALOG, bundleOf(RESULT_BANNER_RESULT to Result(it.id, "close"))) }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        // Starts fully expanded so the whole list shows without dragging first.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
