/*
 * Shows one tap-target hint at a time over views that screens register under hint keys. Screens
 * add and remove views, ask findReadyShowHints which keys have a fully visible view, and then call
 * showHint for one of them. A shown key is dropped from the map, so it is not offered again unless
 * it is added once more. tapTargetView and shownHint track the open hint and are reset by dismiss
 * or by the tap target's own dismissal.
 */
package ng.jiji.app.ui.util

import android.app.Activity
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import java.lang.ref.WeakReference
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.isViewFullyVisible
import timber.log.Timber

class HintsHelper {

    // hint view
    private var tapTargetView: TapTargetView? = null
    /**
     * Key of the hint now on screen, so removeHintView can close it.
     */
    private var shownHint: String? = null

    /**
     * Weak references let registered views be collected even if removeHintView is never called; a
     * collected view simply counts as not ready.
     */
    private val hintViews: HashMap<String, WeakReference<View>> = hashMapOf()

    fun addHintView(hint: String, view: View) {
        hintViews[hint] = WeakReference(view)
    }

    /** A hint whose view leaves the window is closed too: it could no longer point at it. */
    fun removeHintView(hint: String) {
        hintViews.remove(hint)
        if (hint == shownHint) dismiss()
    }

    fun findReadyShowHints(result: (hints: List<String>) -> Unit) {
        // While a hint is open the callback is not invoked at all, so callers get no list rather
        // than an empty one.
        if (tapTargetView == null) {
            // A key is kept only if its view still exists and passes isViewFullyVisible.
            val validHints = hintViews.filter {val hintView = it.value.get()
                hintView!=null && hintView.isViewFullyVisible()
            }
            Timber.e("> > > > findReadyShowHints " + validHints.keys.toList())
            result.invoke(validHints.keys.toList())
        }
    }

    fun showHint(activity: Activity, hint: String, onShow: () -> Unit) {
        Timber.e("> > > > showHint $hint ${tapTargetView == null}")
        // A second showHint while one is open is ignored, and so is a key whose view is gone or
        // not fully visible; onShow then never runs.
        if (tapTargetView == null) {
            val view = hintViews[hint]?.get()
            if(view!=null && view.isViewFullyVisible()) {
                onShow.invoke()
                // Removing the key before showing means each registration yields at most one
                // display.
                hintViews.remove(hint)
                shownHint = hint
                showTapTarget(activity, view, hint)
            }
            else{
                tapTargetView = null
            }
        }
    }

    fun dismiss() {
        tapTargetView?.dismiss(true)
        // Fields are cleared directly rather than left to onTargetDismissed.
        tapTargetView = null
        shownHint = null
    }

    private fun showTapTarget(activity: Activity, view: View, hint: String) {
        // The title is always empty, and an unknown key gets an empty description.
        tapTargetView = TapTargetView.showFor(
            activity,
            TapTarget.forView(view, "", getDescriptionResId(hint)?.let { view.context.getString(it) }
                ?: "")
                .outerCircleColor(R.color.primary50)
                .outerCircleAlpha(0.8f)
                .transparentTarget(true)
                .textColor(R.color.white)
                .descriptionTextAlpha(1f)
                .targetRadius(getTargetRadius(hint)),
            object : TapTargetView.Listener() {
                override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                    super.onTargetDismissed(view, userInitiated)
                    // Clearing both fields here lets the next showHint proceed after the user
                    // closes the hint.
                    tapTargetView = null
                    shownHint = null
                }
                override fun onTargetClick(targetView: TapTargetView) {
                    super.onTargetClick(targetView)
                    // forward the click to the hinted view
                    view.performClick()
                }
                override fun onOuterCircleClick(view: TapTargetView?) {
                    super.onOuterCircleClick(view)
                    // Tapping outside the target closes the hint.
                    view?.dismiss(true)
                }
            }
        )
    }

    private fun getDescriptionResId(hint: String): Int? {
        // Keys not listed return null, which showTapTarget turns into an empty description.
        return when (hint) {
            "hint_home_search" -> R.string.app_hint_list_search
            "hint_home_select_category" -> R.string.select_product_category
            "hint_home_select_sub_category" -> R.string.select_subcategory
            "hint_home_cars_auction" -> R.string.app_hint_cars_auction
            "hint_my_ads_renew_ad" -> R.string.app_hint_list_renew_ad
            "hint_my_ads_top_ad" -> R.string.app_hint_list_top_ad
            "hint_list_filters" -> R.string.app_hint_list_filters
            "hint_list_search" -> R.string.app_hint_list_search
            "hint_list_save_search" -> R.string.app_hint_list_save_search
            "hint_list_inspection" -> R.string.app_hint_list_inspection
            "hint_list_auction_notify_me" -> R.string.app_hint_auction_notify_me
            "hint_list_sort_time" -> R.string.app_hint_list_sort_time
            "hint_list_sort_order" -> R.string.app_hint_list_sort_order
            "hint_tab_post_ad" -> R.string.app_hint_tab_post_ad
            "hint_tab_fav" -> R.string.app_hint_tab_fav
            "hint_tab_messages" -> R.string.app_hint_tab_messages
            "hint_chat_attach" -> R.string.app_hint_chat_attach
            "hint_chat_audio" -> R.string.app_hint_chat_audio
            "hint_chat_call" -> R.string.app_hint_chat_call
            "hint_chat_stickers" -> R.string.app_hint_chat_stickers
            "hint_advert_show_phone" -> R.string.app_hint_advert_show_phone
            "hint_advert_chat" -> R.string.app_hint_advert_chat
            "hint_advert_apply" -> R.string.app_hint_advert_apply
            "hint_advert_make_offer" -> R.string.app_hint_advert_offer
            "hint_advert_fav" -> R.string.app_hint_advert_fav
            else -> null
        }
    }

    /**
     * Radius passed to targetRadius; these keys get larger circles, e.g. hint_home_select_category
     * gets 50 instead of the default 32.
     */
    private fun getTargetRadius(hint: String): Int {
        return when (hint) {
            "hint_list_filters",
            "hint_home_cars_auction" -> 44
            "hint_home_select_category" -> 50
            else -> 32
        }
    }
}
