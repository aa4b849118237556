/*
 * Keeps the crop frame in bitmap pixels and maps it to the screen through one matrix that fits and
 * centres the bitmap. setImageBitmap and size changes rebuild that matrix; setImageBitmap and
 * setAspect reset the frame to a centred default. Touches are hit-tested against the frame's
 * on-screen rect. Finger movement is then divided by the scale and applied as a move or a corner
 * resize in bitmap pixels, each clamped to the image.
 */
package ng.jiji.app.windows.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging a corner resizes it (keeping the aspect ratio if one is set); the frame always stays
 * within the image and no smaller than the minimum size.
 */
public class CropImageView extends View {

    /**
     * Which drag is in progress; it is chosen on ACTION_DOWN and cleared on up or cancel. The
     * corner names say which corner follows the finger.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF(); // in bitmap pixels
    /**
     * The frame mapped to view coordinates. onDraw and ACTION_DOWN refresh it, so hitTest sees it
     * as last drawn or touched.
     */
    private final RectF shown = new RectF();
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * View pixels per bitmap pixel, set by updateMatrix. It stays 1 until the view has both a size
     * and a bitmap.
     */
    private float scale = 1;
    private int aspectX;
    private int aspectY;
    /**
     * The smallest side, in bitmap pixels, that resizing aims to keep. resizeFrame caps it at the
     * image's shorter side.
     */
    private int minSize;
    private int mode = NONE;
    /**
     * The last touch point in view pixels; each move applies only the change since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        handleRadius = 12 * dp;
        // Semi-transparent black for the area outside the frame.
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * dp);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    /**
     * x or y of 0 leaves the ratio free.
     */
    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        resetFrame();
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
        resetFrame();
    }

    /**
     * The frame in the bitmap's pixels.
     */
    public Rect getCropRect() {
        Rect rect = new Rect();
        frame.round(rect);
        if (bitmap != null) {
            // The rect is cut to the bitmap's bounds, so it can be passed straight to
            // Bitmap.createBitmap.
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    private boolean hasAspect() {
        return aspectX > 0 && aspectY > 0;
    }

    private void resetFrame() {
        if (bitmap == null) return;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float fw = w * 0.9f;
        float fh = h * 0.9f;
        // Without a ratio the frame is 90% of each side, centred. With one, take a 1000 x 800
        // bitmap at 1:1: 90% gives 900 x 720, which is wider than 1:1, so the width drops to 720
        // and the frame runs from 140,40 to 860,760.
        if (hasAspect()) {
            // The largest frame of that ratio that fits into 90% of the image.
            if (fw / fh > (float) aspectX / aspectY) fw = fh * aspectX / aspectY;
            else fh = fw * aspectY / aspectX;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Both a bitmap and a laid-out size are needed. Until then the matrix and scale keep their
        // old values; onSizeChanged calls this again once layout gives a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // One handle radius of padding on each side keeps handles at the image's edge from being
        // cut off. For a 1000 x 800 view, radius 24 and a 2000 x 1000 bitmap, the room is 952 x
        // 752 and the scale is min(0.476, 0.752) = 0.476. The offsets are 24 and 162, so the image
        // fills the width and is centred vertically.
        float padding = handleRadius;
        float availableW = getWidth() - 2 * padding;
        float availableH = getHeight() - 2 * padding;
        scale = Math.min(availableW / bitmap.getWidth(), availableH / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        matrix.mapRect(shown, frame);
        // The bitmap's bounds in view coordinates limit the dimming, so the empty bands outside
        // the image stay undimmed.
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // Four strips dim the area around the frame: full width above and below it, and between
        // them the parts to its left and right. No area is dimmed twice.
        canvas.drawRect(image.left, image.top, image.right, shown.top, dimPaint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, dimPaint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, dimPaint);
        canvas.drawRect(shown, framePaint);
        // Handles are drawn at half the radius used for padding, and hit-testing uses 1.5 radii,
        // so the touch area is larger than the dot.
        float r = handleRadius / 2;
        canvas.drawCircle(shown.left, shown.top, r, handlePaint);
        canvas.drawCircle(shown.right, shown.top, r, handlePaint);
        canvas.drawCircle(shown.left, shown.bottom, r, handlePaint);
        canvas.drawCircle(shown.right, shown.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The on-screen frame is recomputed here because the last draw may have come
                // before a size change.
                matrix.mapRect(shown, frame);
                mode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Once a drag on the frame starts, the parent is asked not to take over the
                // gesture for its own scrolling. Returning false for NONE lets the touch go
                // elsewhere, and this view then receives no more events from that gesture.
                if (mode != NONE) getParent().requestDisallowInterceptTouchEvent(true);
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) return false;
                // Dividing by scale turns finger movement into bitmap pixels: at scale 0.5, a 10
                // px drag moves the frame 20 px of the image.
                float dx = (x - lastX) / scale;
                float dy = (y - lastY) / scale;
                lastX = x;
                lastY = y;
                if (mode == MOVE) moveFrame(dx, dy);
                else resizeFrame(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        // A corner counts when the touch is within 1.5 handle radii of both of its edges. Corners
        // are checked before MOVE. When the frame is small enough that several corners match, the
        // first in the order left-top, right-top, left-bottom, right-bottom wins.
        float slop = handleRadius * 1.5f;
        boolean left = Math.abs(x - shown.left) < slop;
        boolean right = Math.abs(x - shown.right) < slop;
        boolean top = Math.abs(y - shown.top) < slop;
        boolean bottom = Math.abs(y - shown.bottom) < slop;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        // A touch near an edge but not at a corner moves the frame if it is inside the frame;
        // outside the frame, nothing happens.
        return shown.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        // The shift is clamped so no edge passes the image: with the left edge at 10, a dx of -30
        // becomes -10.
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float dx, float dy) {
        boolean moveLeft = mode == LEFT_TOP || mode == LEFT_BOTTOM;
        boolean moveTop = mode == LEFT_TOP || mode == RIGHT_TOP;
        // Dragging the left or top edge by a positive delta shrinks the frame, so those deltas are
        // negated.
        float width = frame.width() + (moveLeft ? -dx : dx);
        float height = frame.height() + (moveTop ? -dy : dy);
        // The far corner stays put, so the frame can only grow as far as the image reaches there.
        float maxWidth = moveLeft ? frame.right : bitmap.getWidth() - frame.left;
        float maxHeight = moveTop ? frame.bottom : bitmap.getHeight() - frame.top;
        // The minimum is never more than the image's shorter side, so the image always has room
        // for it.
        float min = Math.min(minSize, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (hasAspect()) {
            float ratio = (float) aspectX / aspectY;
            // The larger change drives, the other side follows the ratio.
            if (Math.abs(width - frame.width()) > Math.abs(height - frame.height()) * ratio) height = width / ratio;
            else width = height * ratio;
            // A zero or negative size, from dragging a corner past the opposite one, restarts from
            // a frame of the ratio that is 1 pixel high. grow then brings it up to the minimum if
            // that fits.
            if (width <= 0 || height <= 0) {
                width = ratio;
                height = 1;
            }
            // Both sides are scaled by one factor, so the ratio survives fitting. At ratio 1, a
            // 400 x 400 frame dragged by 50,10 becomes 450 x 450; with room of 450 x 420, fit is
            // 0.933 and the frame ends at 420 x 420.
            float fit = Math.min(1, Math.min(maxWidth / width, maxHeight / height));
            width *= fit;
            height *= fit;
            float grow = Math.max(1, Math.max(min / width, min / height));
            // Growing to the minimum is skipped when it would pass the image's reach, so near an
            // edge the frame may stay below the minimum.
            if (width * grow <= maxWidth && height * grow <= maxHeight) {
                width *= grow;
                height *= grow;
            }
        } else {
            // Without a ratio, each side is clamped on its own, between the minimum (capped by the
            // image's reach) and that reach. A frame 400 wide at left 100, dragged 200 right on a
            // 550-wide image, stops at 450.
            width = Math.max(Math.min(min, maxWidth), Math.min(maxWidth, width));
            height = Math.max(Math.min(min, maxHeight), Math.min(maxHeight, height));
        }
        // The edge under the finger is set from the fixed opposite edge, so the far corner never
        // moves.
        if (moveLeft) frame.left = frame.right - width;
        else frame.right = frame.left + width;
        if (moveTop) frame.top = frame.bottom - height;
        else frame.bottom = frame.top + height;
    }
}
