/*
 * Dialog that shows a round progress bar on a transparent, full-screen window anchored to the
 * bottom, with the soft keyboard kept hidden. onCreate inflates the layout and sets up the bar;
 * the window setup is repeated in onStart so it holds each time the dialog starts. animateProgress
 * takes a percentage.
 */
package ng.jiji.app.views.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import ng.jiji.app.R;

public class CircleProgressDialog extends Dialog {

    private RoundShadowProgressBar progress;

    public CircleProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circle_progress);
        progress = findViewById(R.id.progress);

        progress.setCircleParams(-90, true, Color.WHITE, 0x3fffffff);
        progress.setShadowColor(0x3f000000, Color.WHITE);
        setupWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupWindow();
    }

    public void animateProgress(int progress, long duration) {
        // Turns a percentage into a fraction; for example, 45 becomes 0.45.
        this.progress.setProgressAnimated(progress / 100f, duration);
    }

    private void setupWindow() {
        final Window window = getWindow();
        // Before a window exists there is nothing to set up.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        try {
            // Starting from the current attributes means only the fields set below change; if
            // copying fails, the error is printed and a fresh LayoutParams is used.
            wlp.copyFrom(window.getAttributes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // fill the whole screen, align with bottom of the screen
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.horizontalMargin = 0;
        wlp.verticalMargin = 0;
        wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        wlp.gravity = Gravity.BOTTOM;
        wlp.horizontalWeight = 1f;
        window.setAttributes(wlp);
    }


}
