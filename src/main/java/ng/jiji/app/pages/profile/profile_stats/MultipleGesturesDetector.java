/*
 * Turns raw touch events on a view into chart gestures (pinch scaling, flings, drags and taps) and
 * reports them through IGestureListener. onTouch first feeds every event to a ScaleGestureDetector
 * and a GestureDetector, whose callbacks switch touchMode to ZOOM or FLING. It then tracks the
 * centre of the active pointers itself to report move deltas, drag start and finish, and taps.
 * touchMode and last are shared across these callbacks and are reset on each new first touch.
 */
package ng.jiji.app.pages.profile.profile_stats;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

class MultipleGesturesDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    
    /**
     * Every callback defaults to doing nothing, so a listener overrides only the ones it needs.
     */
    interface IGestureListener {
        default void onScaleStarted() {}
        default void onScale(final float ratioX, final float ratioY) {}
        default void onFlingStarted() {}
        default void onFling(final float deltaX, final float deltaY) {}
        default void onMoveStarted() {}
        default void onMoveFinished(final float deltaX, final float deltaY) {}
        default void onTap(final float x, final float y) {}
        default void onMove(final float deltaX, final float deltaY) {}
    }
    
    private final IGestureListener listener;
    private final GestureDetector flingDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * touchMode is the gesture recognised so far for the ongoing touch. last is the pointer centre
     * at the previous step, against which deltas are measured.
     */
    private TouchMode touchMode;
    private PointF last;
    /**
     * Movement under this distance, 4 dp in pixels, still counts as a tap; beyond it a drag
     * begins.
     */
    private final float touchSlop;
    
    enum TouchMode {
        NONE,
        ZOOM,
        FLING,
        DRAG
    }
    
    
    MultipleGesturesDetector(final Context context, final IGestureListener gestureListener) {
        
        listener = gestureListener;
        touchSlop = 4 * context.getResources().getDisplayMetrics().density;
        touchMode = TouchMode.NONE;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(final ScaleGestureDetector detector) {
                // Marks the touch as a zoom, so moves and the final lift are reported as movement
                // rather than as a tap.
                touchMode = TouchMode.ZOOM;
                listener.onScaleStarted();
                return true;
            }
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                // Skips steps where any span is zero or less, which would otherwise divide by zero
                // or give a zero ratio.
                if (detector.getPreviousSpanX() <= 0 || detector.getCurrentSpanX() <= 0
                        || detector.getCurrentSpanY() <= 0 || detector.getPreviousSpanY() <= 0) {
                    return true;
                }
                // A ratio above 1 means the fingers moved apart; for example, a span going from
                // 200 to 220 px gives 1.1.
                final float ratioX = detector.getCurrentSpanX() / detector.getPreviousSpanX();
                final float ratioY = detector.getCurrentSpanY() / detector.getPreviousSpanY();
                listener.onScale(ratioX, ratioY);
                return true;
            }
        });
        // Only two-finger pinches scale. Double-tap-and-drag scaling is off, and from API 23
        // stylus-button scaling is off too.
        scaleDetector.setQuickScaleEnabled(false);
        if (Build.VERSION.SDK_INT >= 23) {
            scaleDetector.setStylusScaleEnabled(false);
        }
        
        flingDetector = new GestureDetector(context, this);
        flingDetector.setIsLongpressEnabled(false);
        
    }
    
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        // Flings are detected on the lift, so this runs inside onTouch's ACTION_UP before the
        // switch. Seeing FLING there, the switch reports neither a finished move nor a tap.
        touchMode = TouchMode.FLING;
        listener.onFlingStarted();
        // Velocity is negated and divided by 7, so a rightward fling at 700 px/s reports deltaX
        // -100. This matches onMove, where moving right also gives a negative delta.
        listener.onFling(-velocityX / 7, -velocityY / 7);
        return true;
    }
    
    private PointF getCenterPoint(final MotionEvent event) {
        PointF p = new PointF(0, 0);
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so it is left out and
        // the centre reflects only the fingers that stay down. For example, with three pointers
        // and one lifting, the other two are averaged.
        final int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        final int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        if (event.getPointerCount() > 1) {
            for (int k = event.getPointerCount() - 1; k >= 0; k--) {
                if (k != skip) {
                    p.offset(event.getX(k), event.getY(k));
                }
            }
            p.x /= count;
            p.y /= count;
        } else {
            p.offset(event.getX(), event.getY());
        }
        return p;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        // Scrolls are consumed here but not reported; drags are tracked in onTouch instead.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Both detectors see each event before the switch, so touchMode changes they make are
        // visible to it for the same event.
        scaleDetector.onTouchEvent(event);
        flingDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with no mode and takes its first point as the reference.
                touchMode = TouchMode.NONE;
                last = getCenterPoint(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Re-basing last when a finger is added or lifted keeps the jump in the centre
                // point from being reported as movement.
                last = getCenterPoint(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final PointF p = getCenterPoint(event);
                // A drag begins only once the centre moves past touchSlop on either axis while no
                // other mode is set.
                if (touchMode == TouchMode.NONE && (Math.abs(p.x - last.x) > touchSlop
                        || Math.abs(p.y - last.y) > touchSlop)) {
                    touchMode = TouchMode.DRAG;
                    listener.onMoveStarted();
                }
                switch (touchMode) {
                    case DRAG:
                    case ZOOM:
                    case FLING:
                        // Deltas are previous minus current, so moving a finger right or down
                        // reports negative values. ZOOM and FLING moves are reported too.
                        listener.onMove(last.x - p.x, last.y - p.y);
                        last = p;
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                final PointF upPoint = getCenterPoint(event);
                // Drags and zooms end with the last delta. A touch that never left the slop
                // becomes a tap and a view click, and a fling gets neither.
                if (touchMode == TouchMode.DRAG || touchMode == TouchMode.ZOOM) {
                    listener.onMoveFinished(last.x - upPoint.x, last.y - upPoint.y);
                } else if (touchMode == TouchMode.NONE && Math.abs(upPoint.x - last.x) < touchSlop
                        && Math.abs(upPoint.y - last.y) < touchSlop) {
                    listener.onTap(upPoint.x, upPoint.y);
                    v.performClick();
                }
                touchMode = TouchMode.NONE;
                last = upPoint;
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }
    
}
