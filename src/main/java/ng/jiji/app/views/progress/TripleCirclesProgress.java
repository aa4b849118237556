/*
 * A three-dot loading indicator: it inflates three circle views into itself and, outside the
 * layout editor, starts an endless animator. The animator calls setProgress, which scales and
 * fades the outer dots opposite to the middle one.
 */
package ng.jiji.app.views.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ng.jiji.app.R;

public class TripleCirclesProgress extends LinearLayout {

    View circle1, circle2, circle3;

    public TripleCirclesProgress(Context context) {
        super(context);
        init(context);
    }
    public TripleCirclesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public TripleCirclesProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // Passing this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below find them.
        inflate(context, R.layout.triple_circles, this);
        circle1 = findViewById(R.id.circle1);
        circle2 = findViewById(R.id.circle2);
        circle3 = findViewById(R.id.circle3);

        // Layout editor previews skip the animator.
        if(!isInEditMode()) {
            startAnimation();
        }
    }

    void startAnimation() {
        ObjectAnimator anim = new ObjectAnimator();
        // Each 400 ms pass runs 0 to 1 and the next runs back from 1 to 0, without end, so the
        // dots pulse back and forth.
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setPropertyName("progress");
        anim.setFloatValues(0, 1);
        anim.setTarget(this);
        anim.setDuration(400);
        anim.start();
    }

    /**
     * value runs 0..1 and is halved, so the outer dots go from 0.4 to 0.9 while the middle dot
     * goes from 0.9 to 0.4, in both scale and alpha. Public, as the animator finds it by
     * reflection.
     */
    public void setProgress(float value) {
        value /= 2;
        circle1.setScaleX(.4f + value);
        circle1.setScaleY(.4f + value);
        circle1.setAlpha(.4f + value);

        circle2.setScaleX(.9f - value);
        circle2.setScaleY(.9f - value);
        circle2.setAlpha(.9f - value);

        circle3.setScaleX(.4f + value);
        circle3.setScaleY(.4f + value);
        circle3.setAlpha(.4f + value);
    }
}
