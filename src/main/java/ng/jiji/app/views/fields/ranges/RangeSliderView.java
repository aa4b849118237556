/*
 * Two-thumb range slider where each thumb's value lives in a Thumb object. Every change, whether
 * from code, a new min or max, or a drag, goes through setThumbValue or repositionThumbs. These
 * clamp to the range, keep the lower thumb at or below the upper one and notify the listener. A
 * touch picks the nearer thumb and moves it through valueAt, which snaps to step; onDraw maps
 * values back to pixels with positionOf.
 */
package ng.jiji.app.views.fields.ranges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import ng.jiji.app.R;

/**
 * Horizontal slider with two thumbs, index 0 for the lower and 1 for the upper end of a range of
 * whole numbers from min to max in steps of step. The thumbs never pass each other.
 */
public class RangeSliderView extends View {

    /**
     * Called once for each thumb whose value actually changes, including a thumb pushed along by
     * the other.
     */
    public interface OnThumbValueChangeListener {
        /**
         * @param fromUser true when the thumb was dragged, false when its value was set in code
         */
        void onValueChanged(RangeSliderView slider, Thumb thumb, int thumbIndex, int value, boolean fromUser);
    }

    /**
     * An inner class, so setValue can reach the slider and apply the same clamping and ordering as
     * a drag.
     */
    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            setThumbValue(this, value, false);
        }
    }

    private final Thumb[] thumbs = {new Thumb(), new Thumb()};
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int min = 0;
    private int max = 100;
    private int step = 1;
    private Thumb dragged;
    private OnThumbValueChangeListener listener;

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * dp;
        trackPaint.setStrokeWidth(2 * dp);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.neutral30));
        rangePaint.setStrokeWidth(4 * dp);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.primary50));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.primary50));
        // The thumbs start at the two ends, 0 and 100, of the default range.
        thumbs[1].value = max;
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public void setStep(int step) {
        // Step below 1 becomes 1, and it only affects values picked by touch; values set in code
        // are not snapped to it.
        this.step = Math.max(1, step);
    }

    /**
     * @param extendMinForThumbs let the thumbs reach the new min; they always span the whole range
     * @param repositionThumbs   move thumbs that fall outside the new range onto its ends
     */
    public void setMin(int min, boolean extendMinForThumbs, boolean repositionThumbs) {
        this.min = min;
        // Pulling max up along with min keeps the range non-empty, so positionOf and valueAt never
        // see max below min.
        if (this.max < this.min) this.max = this.min;
        if (repositionThumbs) repositionThumbs();
        invalidate();
    }

    /**
     * @param extendMaxForThumbs let the thumbs reach the new max; they always span the whole range
     * @param repositionThumbs   move thumbs that fall outside the new range onto its ends
     */
    public void setMax(int max, boolean extendMaxForThumbs, boolean repositionThumbs) {
        this.max = max;
        if (this.min > this.max) this.min = this.max;
        if (repositionThumbs) repositionThumbs();
        invalidate();
    }

    private void repositionThumbs() {
        // Clamping both into the range keeps their order.
        for (int i = 0; i < thumbs.length; i++) {
            int value = Math.max(min, Math.min(max, thumbs[i].value));
            if (value != thumbs[i].value) {
                thumbs[i].value = value;
                if (listener != null) {
                    // A thumb moved by a range change is reported with fromUser false.
                    listener.onValueChanged(this, thumbs[i], i, value, false);
                }
            }
        }
    }

    private void setThumbValue(Thumb thumb, int value, boolean fromUser) {
        int index = thumb == thumbs[0] ? 0 : 1;
        Thumb other = thumbs[1 - index];
        value = Math.max(min, Math.min(max, value));
        if (fromUser) {
            // A dragged thumb stops at the other one.
            value = index == 0 ? Math.min(value, other.value) : Math.max(value, other.value);
        } else if (index == 0 ? value > other.value : value < other.value) {
            // A value set in code pushes the other thumb along, so the range stays ordered.
            other.value = value;
            if (listener != null) {
                // The pushed thumb is reported before the thumb that was set.
                listener.onValueChanged(this, other, 1 - index, value, false);
            }
        }
        // When nothing changed the listener stays silent, but the view still redraws because the
        // other thumb may have moved.
        if (thumb.value == value) {
            invalidate();
            return;
        }
        thumb.value = value;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, thumb, index, value, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1 pixel, so dividing by it before layout still gives finite numbers.
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float positionOf(int value) {
        // With min 0, max 100 and a 200 px track starting at 10, a value of 25 sits at 60.
        return max == min ? trackLeft() : trackLeft() + trackWidth() * (value - min) / (max - min);
    }

    private int valueAt(float x) {
        float fraction = Math.max(0, Math.min(1, (x - trackLeft()) / trackWidth()));
        // With min 0, max 100, step 10 and a touch 43 percent along, 4.3 rounds to 4, which gives
        // 40.
        int value = min + Math.round(fraction * (max - min) / step) * step;
        // When the span isn't a multiple of step, rounding can overshoot: min 0, max 95 and step
        // 10 at the far right give 100, which is cut back to 95.
        return Math.min(max, value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = positionOf(thumbs[0].value);
        float right = positionOf(thumbs[1].value);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        // A disabled slider draws faded thumbs, and onTouchEvent ignores its touches.
        thumbPaint.setAlpha(isEnabled() ? 255 : 96);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLow = Math.abs(x - positionOf(thumbs[0].value));
                float toHigh = Math.abs(x - positionOf(thumbs[1].value));
                // With both thumbs at one spot, the side of the touch tells which one to move.
                dragged = toLow < toHigh || (toLow == toHigh && x < positionOf(thumbs[0].value))
                        ? thumbs[0] : thumbs[1];
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged;
                // the parent is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the touch point at once, but stops at the other thumb.
                setThumbValue(dragged, valueAt(x), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) setThumbValue(dragged, valueAt(x), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied, with fromUser true, before the drag ends.
                if (dragged != null) setThumbValue(dragged, valueAt(x), true);
                dragged = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
