/*
 * Shows search suggestions in a dropdown under an anchor view and reports taps through the
 * listener. On its first call, show() reads the "in" label and the default scope from resources.
 * After that, it either reuses the open popup or builds a new one, and it rebuilds every row on
 * each call. Rows with category id -1 get a delete icon and make the already-searched header
 * visible. dismiss() clears both the window and its binding, so the next show() starts from
 * scratch.
 */
package ng.jiji.app.ui.auctions

import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.databinding.PopupAuctionSearchSuggestBinding
import ng.jiji.app.databinding.PopupItemAuctionSearchSuggestBinding
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.utils.ext.dpToPx

class SearchSuggestPopupWindow(
  val defaultScopeResId: Int?,
  val listener: OnClickListener,
) {

  private var popupWindow: PopupWindow? = null
  private var textIn: String? = null
  private var defaultScope: String? = null
  private var binding: PopupAuctionSearchSuggestBinding? = null

  fun show(anchor: View, suggestions: List<SearchSuggestResponse.Suggest>) {
    if (suggestions.isEmpty()) {
      dismiss()
      return
    }
    // Both strings are read only once, and a non-null textIn marks that they are already cached.
    if (textIn == null) {
      textIn = anchor.resources.getString(R.string.common_in)
      defaultScope = defaultScopeResId?.let { anchor.resources.getString(it) }
    }
    var inflater = LayoutInflater.from(anchor.context)
    // A popup that exists but is no longer showing is thrown away and rebuilt rather than shown
    // again.
    if (popupWindow == null || popupWindow?.isShowing == false || binding == null) {
      dismiss()
      binding = PopupAuctionSearchSuggestBinding.inflate(inflater)
      popupWindow = PopupWindow(binding?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        elevation = dpToPx(8).toFloat()
        isOutsideTouchable = true
        // This replaces the MATCH_PARENT width passed to the constructor, so the popup is exactly
        // as wide as the anchor.
        width = anchor.width
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
      }
    }
    if (popupWindow?.isShowing == false) {
      try {
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchor, 0, dpToPx(6), Gravity.TOP)
      } catch (e: WindowManager.BadTokenException) {
        JijiApp.app().eventsManager.log(Event.NonFatal(e))
        popupWindow?.dismiss()
        popupWindow = null
        binding = null
        return
      }
    }
    // A category id of -1 marks a previously searched query
    binding?.llAlreadySearched?.isVisible = suggestions.any { it.categoryId == -1 }

    binding?.llContainer?.removeAllViews()
    for (suggest in suggestions) {
      val binding = PopupItemAuctionSearchSuggestBinding.inflate(
        inflater, this.binding?.llContainer, false
      )

      // An empty or null scope label falls back to the default scope. For example, query "phone"
      // with scope "Lagos" reads as "phone", then textIn, then "Lagos", with only "Lagos"
      // coloured.
      val scope = suggest.scopeLabel.takeUnless { it.isNullOrEmpty() } ?: defaultScope

      binding.tvText.text = if (scope.isNullOrEmpty()) {
        suggest.query
      } else {
        Truss()
          .append(suggest.query)
          .appendSpace()
          .append(textIn!!)
          .appendSpace()
          .pushSpan(ForegroundColorSpan(anchor.context.getColorCompat(R.color.primary50)))
          .append(scope)
          .popSpan()
          .build()
      }
      // A tap on a row closes the popup before the listener is notified.
      binding.vBackground.setOnClickListener {
        dismiss()
        listener.onSearchClick(suggest.query, suggest.categoryId)
      }
      binding.ivDelete.isVisible = suggest.categoryId == -1

      // Delete leaves the popup and its rows unchanged until show() is called again.
      binding.ivDelete.setOnClickListener {
        listener.onDeleteSearchClick(suggest.query)
      }

      this.binding?.llContainer?.addView(binding.root)
    }
  }

  fun dismiss() {
    popupWindow?.dismiss()
    popupWindow = null
    binding = null
  }

  interface OnClickListener {
    fun onSearchClick(text: String, categoryId: Int?)
    fun onDeleteSearchClick(text: String)
  }
}
