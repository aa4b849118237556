/*
 * A full-screen, untitled, transparent dialog that shows a text and three circle views hopping in
 * turn. onCreate inflates the layout, finds the circles, then starts an endless 800 ms
 * ObjectAnimator that drives this dialog's "progress" property from 0 to 1. Each setProgress call
 * sets the vertical translation of all three circles. onStart stretches the window to fill the
 * parent, and dispatchTouchEvent consumes every touch.
 */
package ng.jiji.app.views.loaders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ng.jiji.app.R;

public class LoadingDialog extends Dialog {

    private String mText;

    /**
     * The cycle is split into sevenths; steps holds the eight boundaries from 0 to 1.
     */
    private final int totalSteps = 7;
    private final int jump;

    private final float[] steps = new float[]{
            0f, 1f/7f, 2f/7f, 3f/7f, 4f/7f, 5f/7f, 6f/7f, 1f
    };

    private float mProgress = 0f;

    private View circle1;
    private View circle2;
    private View circle3;

    public LoadingDialog(Context context, String text) {
        super(context);
        // Scaled so that the peak lift, jump * 2/7, is close to the dimension itself. Example: a
        // 10 px dimension gives 10 * 7 / 2 = 35, and the peak is 35 * 2/7 = 10 px.
        jump = context.getResources().getDimensionPixelSize(R.dimen.loading_circle_jump) * totalSteps / 2;
        mText = text;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // If copying the current attributes fails, the fresh params still get the MATCH_PARENT
        // size below.
        try {
            lp.copyFrom(getWindow().getAttributes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_loading);
        View root = findViewById(R.id.loading);
        // Failures are printed and ignored, leaving the text unset.
        try {
            ((TextView) findViewById(R.id.loading_text)).setText(mText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The circles have to be found before startAnimation, because its first setProgress call
        // moves them.
        circle1 = root.findViewById(R.id.circle1);
        circle2 = root.findViewById(R.id.circle2);
        circle3 = root.findViewById(R.id.circle3);

        startAnimation();
    }

    public void setText(String text) {
        try {
            ((TextView) findViewById(R.id.loading_text)).setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnimation() {
        // ObjectAnimator finds setProgress by the property name "progress", so renaming that
        // setter or making it non-public stops the animation.
        final ObjectAnimator animation = new ObjectAnimator();
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setPropertyName("progress");
        animation.setFloatValues(0f, 1f);
        animation.setTarget(this);
        animation.setDuration(800);
        animation.start();
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Needs onCreate to have run, because it dereferences the three circle views.
     */
    public void setProgress(float progress) {

        mProgress = progress;

        float position;

        // Circle 1 lifts for progress in [0, 4/7) by 2/7 - |2/7 - p|, peaking at 2/7. A negative
        // translation moves it up. Example: p = 1/7 with jump 35 gives -5 px.
        position = -jump * (progress >= steps[4] ? 0f : steps[2] - Math.abs(steps[2] - progress));
        circle1.setTranslationY(position);

        // Circle 2 follows the same triangle shifted by one seventh: it is up between 1/7 and 5/7
        // and peaks at 3/7.
        position = -jump * (progress <= steps[1] || progress >= steps[5] ? 0f : steps[2] - Math.abs(steps[3] - progress));
        circle2.setTranslationY(position);

        // Circle 3 is up between 2/7 and 6/7 and peaks at 4/7, so all three rest during the last
        // seventh.
        position = -jump * (progress <= steps[2] || progress >= steps[6] ? 0f : steps[2] - Math.abs(steps[4] - progress));
        circle3.setTranslationY(position);
    }

    /**
     * Returning true consumes every touch without passing it on, so neither the dialog's views nor
     * the dialog itself react to taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }
}
