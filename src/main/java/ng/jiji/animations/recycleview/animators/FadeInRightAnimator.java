/*
 * Item animator that slides RecyclerView rows sideways while fading them. preAnimateAddImpl places
 * an added row right of its place by a share of the root view's width, fully transparent;
 * animateAddImpl then brings it back to zero offset and full opacity. Removed rows move the same
 * distance right while fading out. Durations, delays, the interpolator and the end listeners come
 * from BaseItemAnimator.
 */
package ng.jiji.animations.recycleview.animators;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FadeInRightAnimator extends BaseItemAnimator {

    /**
     * Share of the root view width used as the horizontal offset; with a 1080 px wide root the
     * shift is 1080 * 0.15 = 162 px.
     */
    private final float animatedWidthPercent = 0.15f;

    public FadeInRightAnimator() {
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder, final int position) {
        ViewCompat.animate(holder.itemView)
                .translationX(holder.itemView.getRootView().getWidth() * animatedWidthPercent)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder, position))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // Must be applied before animateAddImpl, which animates from this offset and alpha back to
        // the resting state.
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.getRootView().getWidth() * animatedWidthPercent);
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder, final int position) {
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder, position))
                .start();
    }
}
