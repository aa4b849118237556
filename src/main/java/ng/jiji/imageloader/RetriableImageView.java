/*
 * Extends an AppCompat image view with two overlays drawn over the image: a pulsing three-dot
 * loading indicator and a bordered reload prompt. It also paints background-coloured masks that
 * make the enabled corners look rounded. showLoading and showError set the state flags and request
 * redraws, onDraw paints the matching overlay and keeps requesting frames while loading, and
 * onTouchEvent turns a tap in error state into a call on the retry delegate. Corner radius and
 * corner flags are read from XML attributes once, in init.
 */
package ng.jiji.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ng.jiji.app.R;

public class RetriableImageView extends AppCompatImageView implements IRetriableImageView {

    /**
     * showError clears isLoading and showLoading clears isError; onDraw checks isLoading first.
     */
    boolean isLoading = false;
    boolean isError = false;

    /**
     * Kept after showError; onTouchEvent uses it only while isError is set.
     */
    private IRetryDelegate retryDelegate;

    private Paint paint;
    private Paint whitePaint;
    private Paint textPaint;
    private Paint borderPaint;
    /**
     * Base dot radius (3 dp) and the spacing between dot centres (16 dp), both in pixels.
     */
    private float halfRadius;
    private float distance;

    private float cornerRadius;
    private float cornerDiameter;
    private boolean[] corners;
    /**
     * Pixels per dp; at density 2.0 the dots sit 32 px apart.
     */
    private float dp;

    /**
     * Reused for every corner on each draw.
     */
    private final RectF cornerRect = new RectF();
    private Path path;
    private boolean hasCornerRadius = false;

    public RetriableImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RetriableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RetriableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private static final long LOADING_LOOP_TIME = 2000; // every 2 sec animate the circles loading view again

    private void init(Context context, AttributeSet attrs) {
        Resources r = context.getResources();
        dp = r.getDisplayMetrics().density;
        halfRadius = dp * 3;
        distance = dp * 16;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.text_secondary));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(ContextCompat.getColor(context, R.color.background_content));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 12);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        borderPaint.setStrokeWidth(dp * 1);
        borderPaint.setStyle(Paint.Style.STROKE);

        // read corner properties
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.RetriableImageView, 0, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RetriableImageView_border_radius, 0);
        cornerDiameter = cornerRadius * 2;
        // Index order is top-left, top-right, bottom-left, bottom-right.
        corners = new boolean[]{
                a.getBoolean(R.styleable.RetriableImageView_border_top_left_radius, true),
                a.getBoolean(R.styleable.RetriableImageView_border_top_right_radius, true),
                a.getBoolean(R.styleable.RetriableImageView_border_bottom_left_radius, true),
                a.getBoolean(R.styleable.RetriableImageView_border_bottom_right_radius, true),
        };
        a.recycle();

        // Masking needs a radius above 1 px and at least one enabled corner; an absent radius
        // attribute defaults to 0, which disables masking.
        hasCornerRadius = cornerRadius > 1 && (corners[0] || corners[1] || corners[2] || corners[3]);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The error state is cleared on every call, even when the loading flag does not change.
        isError = false;
        if (this.isLoading == isLoading) {
            return;
        }
        this.isLoading = isLoading;
        // Only switching on needs invalidate: each loading frame requests the next one, so
        // switching off takes effect on the frame already queued.
        if (isLoading) {
            invalidate();
        }
    }

    public void showError(IRetryDelegate retryDelegate) {
        isLoading = false;
        isError = true;
        this.retryDelegate = retryDelegate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the overlay and the corner wedges are painted over it.
        super.onDraw(canvas);

        if (isLoading || isError) {
            float xCircle = getWidth() / 2f;
            float cy = getHeight() / 2f;

            if (isLoading) {
                // Phase in [0, 1) from the wall clock; at 2500 ms the phase is 500 / 2000 = 0.25.
                float ratio = (System.currentTimeMillis() % LOADING_LOOP_TIME) / (float) LOADING_LOOP_TIME;

                for (int i = -1; i <= 1; ++i) {
                    float pi = (float) Math.PI;
                    // The radius is halfRadius times (0.9 plus a sine), which ranges from -0.1 to
                    // 1.9 times halfRadius, and neighbouring dots are 0.2 of a cycle apart; at
                    // phase 0.25 the middle dot gets sin(pi/2) = 1, so 1.9 × 3 dp = 5.7 dp.
                    float ri = halfRadius * (0.9f + (float) Math.sin(2 * pi * (ratio - 0.2f * i)));
                    float c = xCircle + i * distance;
                    // When the sine drops below -0.9 the radius is negative, and that dot is
                    // skipped for that part of the cycle.
                    if (ri > 0) {
                        canvas.drawCircle(c, cy, ri, paint);
                    }
                }

                // Requesting another draw from inside onDraw keeps the animation running for as
                // long as isLoading stays true.
                invalidate();
            } else if (isError) {

                // Reload icon with text
                float c = xCircle + dp * 4;
                Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_reload);
                Drawable whiteCircleIcon = DrawableCompat.wrap(icon);
                int iconColor = ContextCompat.getColor(getContext(), R.color.text_secondary);
                DrawableCompat.setTint(whiteCircleIcon, iconColor);
                // getBitmap casts to VectorDrawable, so ic_reload must resolve to one; a new
                // bitmap is created on every error frame.
                Bitmap myLogo = getBitmap(icon, (int) (dp * 12));
                canvas.drawBitmap(myLogo, c - 50 * dp, cy - 6 * dp, textPaint);
                String text = getResources().getString(R.string.reload_picture);
                canvas.drawText(text, c + 4 * dp, cy + 4 * dp, textPaint);
                canvas.drawRoundRect(c - 56 * dp, cy - 12 * dp, c + 50 * dp, cy + 12 * dp, 4 * dp, 4 * dp, borderPaint);
            }

        }

        // Corners are masked by painting background-coloured wedges outside a quarter arc rather
        // than by clipping, so they only look rounded against that colour.
        if (hasCornerRadius) {
            // cornerRect is updated step by step: top-right keeps the top-left vertical bounds,
            // bottom-right keeps the right-hand horizontal bounds, and bottom-left resets only
            // left and right, so the corner blocks must stay in this order.
            final int width = getWidth();
            final int height = getHeight();
            if (path == null) {
                path = new Path();
            } else {
                path.rewind();
            }
            // top left
            cornerRect.left = 0;
            cornerRect.right = cornerDiameter;
            cornerRect.top = 0;
            cornerRect.bottom = cornerDiameter;
            if (corners[0]) {
                // The wedge runs from the corner down to (0, r), along the arc from 180 to 270
                // degrees to (r, 0), and back; with r = 8 px the arc lies in the 16 px square at
                // the origin.
                path.moveTo(0, 0);
                path.lineTo(0, cornerRadius);
                if (corners[0]) path.arcTo(cornerRect, 180, 90);
                path.lineTo(0, 0);
                canvas.drawPath(path, whitePaint);
            }
            // top right
            cornerRect.left = width - cornerDiameter;
            cornerRect.right = width;
            if (corners[1]) {
                // Rewinding drops the previous wedge so the corners do not pile up in one path.
                path.rewind();
                path.moveTo(width, 0);
                path.lineTo(width - cornerRadius, 0);
                // The arc from 270 to 360 degrees runs from (width - r, 0) to (width, r).
                path.arcTo(cornerRect, 270, 90);
                path.lineTo(width, 0);
                canvas.drawPath(path, whitePaint);
            }
            // bottom right
            cornerRect.top = height - cornerDiameter;
            cornerRect.bottom = height;
            if (corners[3]) {
                path.rewind();
                path.moveTo(width, height);
                path.lineTo(width, height - cornerRadius);
                // The arc from 0 to 90 degrees runs from (width, height - r) to (width - r,
                // height).
                path.arcTo(cornerRect, 0, 90);
                path.lineTo(width, height);
                canvas.drawPath(path, whitePaint);
            }
            // bottom left
            cornerRect.left = 0;
            cornerRect.right = cornerDiameter;
            if (corners[2]) {
                path.rewind();
                path.moveTo(0, height);
                path.lineTo(cornerRadius, height);
                // The arc from 90 to 180 degrees runs from (r, height) to (0, height - r).
                if (corners[2]) path.arcTo(cornerRect, 90, 90);
                path.lineTo(0, height);
                canvas.drawPath(path, whitePaint);
            }
        }
    }

    /**
     * Renders the vector at its intrinsic size, then scales both axes by maxWidth / width; a 24 by
     * 24 px icon with maxWidth 36 becomes 36 by 36 px, and the unscaled copy is recycled. When the
     * width already matches, the bitmap is returned as is.
     */
    private Bitmap getBitmap(Drawable drawable, int maxWidth) {
        VectorDrawable vectorDrawable = (VectorDrawable) drawable;
        Bitmap bm = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        if (bm.getWidth() != maxWidth) {
            float scale = (float) maxWidth / bm.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            bm.recycle();
            return scaledBitmap;
        }

        return bm;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are taken over only in error state with a delegate set: down and move return
        // true so the view keeps receiving the gesture, retry fires when any pointer lifts, and
        // other actions such as cancel return false.
        if (isError && retryDelegate != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    if(retryDelegate != null) {
                        retryDelegate.onRetryLoadImage();
                    }
                    return true;
                default:
                    return false;
            }

        }

        return super.onTouchEvent(event);
    }

    public interface IRetryDelegate {
        void onRetryLoadImage();
    }
}
