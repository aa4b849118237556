/*
 * A bottom-aligned overlay that make() attaches to an ancestor chosen by findSuitableParent, and
 * that show() then slides in from the left while fading in. Unless the duration means stay until
 * dismissed, the end of the show animation leads into hide(), which waits out the duration, slides
 * back out and ends in removeFromParent. isShown stops show and hide from running twice in a row,
 * and isDismissed lets the removal and the dismiss callback happen once, whether reached through
 * hide or dismiss().
 */
package ng.jiji.app.views.fluentsnackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import ng.jiji.app.R;

public class FloatingSnackbarView extends FrameLayout {
    public static final long SHOW_ANIMATION_TIME = 300;
    public static final long HIDE_ANIMATION_TIME = 150;

    /**
     * True from show() until hide() starts; hide returns early unless it is set, so a second hide,
     * such as one from the action button after the timed one began, is ignored.
     */
    private boolean isShown = false;
    /**
     * Set by the first removeFromParent call and never cleared, so later removals return early.
     */
    private boolean isDismissed = false;
    /**
     * Milliseconds after make's mapping; Integer.MAX_VALUE marks a snackbar that show() does not
     * hide on its own.
     */
    private int duration;
    private Runnable onDismissListener;

    private TextView messageView;
    private TextView actionButtonView;//This should literally be a button, but whatever is easier

    /**
     * Returns null when no FrameLayout ancestor exists; otherwise the view is already added to
     * that parent, full width at the bottom, before show() is called.
     */
    public static FloatingSnackbarView make(View view, CharSequence text, int duration, Runnable onDismiss) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            return null;
        }
        FloatingSnackbarView snackbar = new FloatingSnackbarView(view.getContext());
        snackbar.onDismissListener = onDismiss;
        // -2 stays on screen until dismissed, -1 is short, 0 is the default length
        if (duration == -2) {
            duration = Integer.MAX_VALUE;
        }
        if (duration == -1) {
            duration = 1000;
        }
        // Any value other than -2, -1 and 0 is kept, e.g. 5000 stays 5000 and -3 stays -3.
        snackbar.duration = duration == 0 ? 2000 : duration;

        snackbar.setMessage(text);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        snackbar.setLayoutParams(params);

        parent.addView(snackbar);

        return snackbar;
    }

    private FloatingSnackbarView(Context context) {
        super(context);
        inflate(context, R.layout.view_snackbar, this);
        messageView = findViewById(R.id.tvMessage);
        actionButtonView = findViewById(R.id.bAction);
    }

    public void show() {
        if (isShown) {
            return;
        }
        isShown = true;
        setAlpha(0f);
        // A tenth of the screen width to the left, using int division before the float conversion;
        // a 1080 px wide display gives -108.
        final float startX = -getContext().getResources().getDisplayMetrics().widthPixels / 10;
        setTranslationX(startX);

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this)
                .translationX(0)
                .alpha(1)
                .setDuration(SHOW_ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator());
        // With the stay-until-dismissed value no listener is attached, so only dismiss() or the
        // action button's hide() removes the view.
        if (duration != Integer.MAX_VALUE) {
            animator.setListener(new DefaultVpaListener() {
                @Override
                public void onAnimationEnd(View view) {
                    hide();
                }

            });
        }
        animator.start();
    }

    /**
     * Removes the view at once, without the hide animation.
     */
    public void dismiss() {
        removeFromParent();
    }

    private void hide() {
        if (!isShown) {
            return;
        }
        isShown = false;
        float endX = -getContext().getResources().getDisplayMetrics().widthPixels / 10;
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this)
                .translationX(endX)
                .alpha(0)
                .setDuration(HIDE_ANIMATION_TIME)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new DefaultVpaListener() {
                    @Override public void onAnimationEnd(View view) {
                        removeFromParent();
                    }
                });
        // The delay comes from the duration only below 60000 ms: 2000 waits 2 s before sliding
        // out, a negative kept value such as -3 waits 2000 ms, and 60000 or more starts hiding
        // right away.
        if (duration < 60000) {
            animator.setStartDelay(duration > 0 ? duration : 2000);
        }
        animator.start();
    }

    /**
     * The isDismissed check comes first, so the callback cannot fire twice; any exception, such as
     * from a null parent, is caught and printed.
     */
    private void removeFromParent() {
        try {
            if (isDismissed) {
                return;
            }
            isDismissed = true;
            this.clearAnimation();
            ((ViewGroup)getParent()).removeView(FloatingSnackbarView.this);
            if(onDismissListener != null){
                onDismissListener.run();
                onDismissListener = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    /*package*/ void setCompoundDrawables(int left, int top, int right, int bottom) {
        messageView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /*package*/ void setCompoundDrawablePadding(int pad) {
        messageView.setCompoundDrawablePadding(pad);
    }

    /**
     * Walks up through view's ancestors. The first FrameLayout with the content id wins: if it
     * holds a snackbar_container view with its own content-id child, that child is returned, else
     * the content frame itself. Each other FrameLayout overwrites fallback, so without a content
     * frame the outermost FrameLayout is returned, or null if there is none or view is null.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;

        //first try to find snackbar container
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    View snackbarContainer = view.findViewById(R.id.snackbar_container);
                    if (snackbarContainer != null) {
                        View content = snackbarContainer.findViewById(android.R.id.content);
                        if (content != null) {
                            return (ViewGroup)content;
                        }
                    }
                    return (ViewGroup)view;
                } else {
                    fallback = (ViewGroup)view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View)parent : null;
            }
        } while (view != null);

        return fallback;
    }

    public void setAction(CharSequence text, final View.OnClickListener clickListener) {
        actionButtonView.setText(text);
        // Runs the caller's listener if given, then hide(), which uses the same duration-based
        // start delay as the timed hide and does nothing if a hide already began.
        actionButtonView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            hide();
        });
        // The action view is made visible only here.
        actionButtonView.setVisibility(View.VISIBLE);
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    /**
     * No-op base so the anonymous listeners above override only onAnimationEnd.
     */
    private static class DefaultVpaListener implements ViewPropertyAnimatorListener {
        @Override public void onAnimationStart(View view) {}
        @Override public void onAnimationEnd(View view) {}
        @Override public void onAnimationCancel(View view) {}
    }
}
