/*
 * A FrameLayout that, once an outer ViewGroup is given through setTouchInterceptor, asks that
 * group on each down and up event not to intercept touches, so gestures stay with this layout's
 * children. With no interceptor set, events are dispatched unchanged.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TouchInterceptableLayout extends FrameLayout {

    /**
     * Null until setTouchInterceptor is called; setting it back to null turns the behaviour off.
     */
    private ViewGroup touchInterceptor = null;

    public TouchInterceptableLayout(Context context) {
        super(context);
    }

    public TouchInterceptableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchInterceptableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTouchInterceptor(ViewGroup touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchInterceptor != null) {
            int action = event.getAction();
            // The framework clears the disallow flag at the start of every gesture, so the request
            // is renewed on each down event.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                touchInterceptor.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
