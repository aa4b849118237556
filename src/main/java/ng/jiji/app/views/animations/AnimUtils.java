/*
 * Static helpers that start animations on views: replaying XML animations that stay at their end
 * state, staggered slide, fade and scale animations over a list of views, and ARGB colour tweens
 * for a background or a background tint. The list methods act only on items that are VISIBLE. Each
 * item's start delay is its list index times 40 ms, a quarter of the 160 ms duration. The removing
 * and disappearing variants take a Runnable that runs once, when the latest-starting animation
 * ends.
 */
package ng.jiji.app.views.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.ui.util.ext.ContextKt;

public abstract class AnimUtils {

    public static void somethingAdded(View view) {
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fav_icon_anim);
        // Fill-after keeps the view at the animation's final frame, so it does not snap back when
        // the animation finishes.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void somethingRemoved(View view) {
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fav_icon_anim_remove);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void animateBlocksLoaded(List<? extends View> items) {
        int width = 0;
        final int duration = 160;
        // 160 * 0.25 = 40 ms between consecutive items.
        final float delayStep = duration * 0.25f;
        for(int i = 0; i < items.size(); ++i ) {
            final View v = items.get(i);
            if(v.getVisibility() == View.VISIBLE) {
                // The screen width is read once, from the first visible view, and is used for a
                // start offset of 20%. For example, a 1080 px screen gives a start translationX of
                // 216 px.
                if(width == 0) width = v.getContext().getResources().getDisplayMetrics().widthPixels;
                // The delay uses the list index rather than a count of visible items, so hidden
                // items still leave a gap. For example, i = 3 gives 120 ms.
                final int delay = (int)((float)i * delayStep);
                // The current alpha is captured before it is zeroed, so the view fades back to its
                // own alpha, which is not necessarily 1.
                final float a = v.getAlpha();
                v.setTranslationX((float)width * 0.2f);
                v.setAlpha(0f);
                ViewCompat.animate(v)
                        .translationX(0f)
                        .alpha(a)
                        .setDuration(duration)
                        .setInterpolator(new DecelerateInterpolator())
                        .setStartDelay(delay)
                        .start();
            }
        }
    }

    public static void animateBlocksRemoved(List<View> items, final Runnable action) {
        int width = 0;
        int last = items.size() - 1;
        while(last >= 0 && items.get(last).getVisibility() != View.VISIBLE) --last;
        // With no visible item no listener is ever attached, so the action runs right away
        // instead.
        if(last < 0 && action != null) action.run();
        final int duration = 160;
        final float delayStep = duration * 0.25f;
        for(int i = 0; i < items.size(); ++i ) {
            final View v = items.get(i);
            if(v.getVisibility() == View.VISIBLE) {
                if(width == 0) width = v.getContext().getResources().getDisplayMetrics().widthPixels;

                final int delay = (int)((float)i * delayStep);
                final ViewPropertyAnimatorCompat a = ViewCompat
                        .animate(v)
                        .translationX((float)-width * 0.2f)
                        .alpha(0f)
                        .setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator())
                        .setStartDelay(delay);


                // Only the last visible item gets the end listener; it has the longest delay,
                // so action runs after the other items.
                if(i == last) {
                    a.setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            if(action != null)
                                action.run();
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });
                }

                a.start();
            }
        }
    }

    public static void animateBlocksDisappeared(List<View> items, final Runnable action) {
        int width = 0;
        final int duration = 160;
        final float delayStep = duration * 0.25f;
        boolean setListener = true;
        // The loop runs from the end, so the first visible item met is the last one, which has the
        // largest delay. Only that item gets the end listener. If no item is visible, the action
        // is not run.
        for(int i = items.size() - 1; i >= 0; --i ) {
            final View v = items.get(i);
            if(v.getVisibility() == View.VISIBLE) {

                if (width == 0)
                    width = v.getContext().getResources().getDisplayMetrics().widthPixels;

                final int delay = (int) ((float) i * delayStep);
                // Each item fades out while shrinking to half size in both axes.
                final ViewPropertyAnimator a = v.animate()
                        .alpha(0f)
                        .scaleX(0.5f)
                        .scaleY(0.5f)
                        .setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator())
                        .setStartDelay(delay);

                if (setListener) {
                    setListener = false;
                    a.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (action != null) action.run();
                        }
                    });
                }

                a.start();
            }
        }
    }

    public static void animateBlocksAppeared(List<? extends View> items) {
        int width = 0;
        final int duration = 160;
        final float delayStep = duration * 0.25f;
        for(int i = 0; i < items.size(); ++i ) {
            final View v = items.get(i);
            if(v.getVisibility() == View.VISIBLE) {
                if(width == 0) width = v.getContext().getResources().getDisplayMetrics().widthPixels;
                final int delay = (int)((float)i * delayStep);
                final float a = v.getAlpha();
                // Each item starts one own height above its place, at half scale and transparent.
                // It then settles into position at full size and at its captured alpha.
                v.setTranslationY(-v.getHeight());
                v.setScaleX(0.5f);
                v.setScaleY(0.5f);
                v.setAlpha(0f);

                ViewCompat.animate(v)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationY(0f)
                        .alpha(a)
                        .setDuration(duration)
                        .setInterpolator(new DecelerateInterpolator())
                        .setStartDelay(delay)
                        .start();
            }
        }
    }


    public static void animateBGColorTransition(final View view,
                                                int fromColor,
                                                int toColor,
                                                long duration) {
        // ArgbEvaluator blends each colour channel separately, so intermediate frames are real
        // mixes of the two colours rather than raw integer steps between them. The animated value
        // is boxed, hence the Integer cast.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(animator ->
                view.setBackgroundColor((Integer) animator.getAnimatedValue()));
        colorAnimation.start();
    }

    public static void animateCardViewBGColorTransition(final LinearLayout view,
                                                        int fromColor,
                                                        int toColor,
                                                        long duration) {
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(duration);
        // Each frame's colour is turned into a ColorStateList and set as the background tint. This
        // recolours the existing background drawable instead of replacing it with a flat colour.
        colorAnimation.addUpdateListener(animator ->
                view.setBackgroundTintList(ContextKt.getColorStateListCompat(view.getContext(), (Integer) animator.getAnimatedValue())));
        colorAnimation.start();
    }


    /**
     * A no-op AnimationListener, so callers can override only the callbacks they need.
     */
    public static class Adapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
}
