/*
 * Staggered grid layout manager with predictive item animations turned off, otherwise unchanged.
 */
package ng.jiji.app.ui.base.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * StaggeredGridLayoutManager with predictive item animations disabled
 */
class SafeStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
