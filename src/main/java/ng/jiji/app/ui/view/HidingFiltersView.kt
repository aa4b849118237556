/*
 * Shows a horizontal strip of quick filter items inside a CoordinatorLayout, with a background
 * whose elevation overlay animates in once the view is attached. Actions from the items pass
 * through the adapter to whichever OnActionListener was set last. The nested Behavior, which
 * CoordinatorLayout takes from getBehavior, watches the AppBarLayout and shifts this view
 * vertically with translationY as the app bar scrolls, without changing its layout.
 */
package ng.jiji.app.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import ng.jiji.app.R
import ng.jiji.app.databinding.ViewFiltersToolbarBinding
import ng.jiji.app.ui.adverts.QuickFilterItem
import ng.jiji.app.ui.adverts.QuickFilterItemsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.utils.ext.dpToPx

/**
 * Displays custom toolbar on the feed list screen. Supports showing/hiding behavior
 * based on the app bar position and elevation overlay behavior as with the app bar.
 */
@SuppressLint("RestrictedApi")
class HidingFiltersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defaultStyleAttr), CoordinatorLayout.AttachedBehavior {

    val binding: ViewFiltersToolbarBinding
    private val scrollingBehavior: Behavior = Behavior()

    private var elevationOverlayAnimator: ValueAnimator? = null
    /**
     * Holds the target of the overlay animation, so repeated setLifted calls with the same value
     * do nothing.
     */
    private var lifted = false
    /**
     * Null until setOnActionListener is called; any action that arrives before then is dropped.
     */
    private var listener: OnActionListener? = null

    init {
        binding = ViewFiltersToolbarBinding.inflate(LayoutInflater.from(context), this)
        val elevationOverlayDrawable = MaterialShapeDrawable.createWithElevationOverlay(
            context,
            dpToPx(3f)
        )
        // The overlay tint is computed on top of this fill color from the drawable's elevation.
        elevationOverlayDrawable.fillColor = context.getColorStateListCompat(R.color.background)
        background = elevationOverlayDrawable
        binding.rvFilters.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvFilters.adapter = QuickFilterItemsAdapter(object :
            QuickFilterItemsAdapter.QuickFilterListener {
            override fun onAction(action: Action) {
                listener?.onAction(action)
            }

            override fun onHintViewAttached(hint: String, hintView: View) {
                // we don't care of hints here
            }

            override fun onHintViewDetached(hint: String) {
                // we don't care of hints here
            }
        })
    }

    private fun setLifted(lifted: Boolean) {
        if (this.lifted != lifted) {
            this.lifted = lifted
            startLiftOnScrollElevationOverlayAnimation(lifted)
        }
    }

    private fun startLiftOnScrollElevationOverlayAnimation(lifted: Boolean) {
        // If the background has been replaced by another drawable type, no animation runs.
        val elevationOverlayDrawable = background as? MaterialShapeDrawable ?: return

        val elevation = dpToPx(3f)
        // Lifting animates the overlay elevation from 0 to 3 dp, and lowering animates it from 3
        // dp to 0.
        val start = if (lifted) 0f else elevation
        val end = if (lifted) elevation else 0f

        if (elevationOverlayAnimator != null) {
            // A running animator is cancelled first, so two animators never write the drawable's
            // elevation at the same time.
            elevationOverlayAnimator!!.cancel()
        }

        elevationOverlayAnimator = ValueAnimator.ofFloat(start, end)?.also {
            it.setDuration(
                resources.getInteger(R.integer.app_bar_elevation_anim_duration).toLong()
            )
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { animation ->
                val elevationValue = animation.animatedValue as Float
                elevationOverlayDrawable.elevation = elevationValue
            }
            it.start()
        }
    }

    /**
     * Passes the parent's absolute elevation to the background so that the elevation
     * overlay is computed correctly.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MaterialShapeUtils.setParentAbsoluteElevation(this)
        // The first attach animates the overlay in; later attaches change nothing because lifted
        // is already true and setLifted is called only here.
        setLifted(true)
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    fun showFilterItems(filters: List<QuickFilterItem>) {
        // Relies on the adapter set in init; setting another adapter type on rvFilters would make
        // this cast throw.
        val adapter = binding.rvFilters.adapter as QuickFilterItemsAdapter
        adapter.submitList(filters)
    }

    public override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        // Returning the behavior here makes CoordinatorLayout apply it to this child without a
        // layout_behavior attribute.
        return scrollingBehavior
    }

    /**
     * Defines how it behaves on scrolling: it follows the app bar and moves
     * off the screen depending on how far the app bar is scrolled away
     */
    class Behavior : CoordinatorLayout.Behavior<HidingFiltersView>() {
        /**
         * Added to the child's height, so the hidden position lies this many extra pixels beyond
         * the view's own height.
         */
        private val offscreenExtraY = dpToPx(2)

        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: HidingFiltersView,
            dependency: View
        ): Boolean {
            // Makes CoordinatorLayout call onDependentViewChanged whenever an AppBarLayout sibling
            // moves or resizes.
            return dependency is AppBarLayout
        }

        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: HidingFiltersView,
            dependency: View
        ): Boolean {
            if (dependency is AppBarLayout) {
                val dependencyHeight = dependency.getMeasuredHeight().toFloat()
                val currentDependencyTop = dependency.getTop().toFloat()
                // A translation that moves the view up by its full height plus the extra pixels.
                val maxOffset = -(child.measuredHeight + offscreenExtraY).toFloat()
                if (currentDependencyTop < -dependencyHeight / 2) {
                    // more than half of the app bar is scrolled off
                    val overlap = currentDependencyTop + dependencyHeight / 2
                    // The fraction goes from 1 when exactly half of the app bar is off to 0 when
                    // it is fully off; with a 200 px app bar at top -150, overlap is -50 and the
                    // fraction is 0.5, so the view sits halfway between maxOffset and its laid-out
                    // position.
                    val fraction = overlap / (dependencyHeight / 2) + 1
                    child.translationY = maxOffset * fraction
                } else {
                    // While at least half of the app bar is visible, the view stays shifted up by
                    // the full maxOffset.
                    child.translationY = maxOffset
                }
            }
            return false
        }
    }

}
