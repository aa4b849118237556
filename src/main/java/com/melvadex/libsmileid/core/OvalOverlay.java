/*
 * Custom View that dims its whole area with a translucent colour and then erases a centred oval,
 * leaving a see-through window. setAttributes supplies size, colour and alpha and must run before
 * the first draw. Otherwise the colour and alpha stay 0 and the oval has zero size unless
 * fitInContainer is set. Static fields record the last drawn canvas size and count draws across
 * all instances, so other classes can read them.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.melvadex.libsmileid.utils.Utils;

public class OvalOverlay extends View {
    private static final int DEFAULT = -1;
    Paint paint;
    private int color;
    private boolean fitInContainer;
    private int overlayAlpha;
    private int overlayColor;
    /**
     * Becomes true on the second onDraw call of any instance, because the counter is static and
     * shared.
     */
    static boolean isOvalDrawn;
    /**
     * Counts onDraw calls across every instance; it is never reset here.
     */
    static int canvasValues;
    private float overlayHeight;
    private float overlayWidth;
    private float progressThickness;
    private float overlayTop;
    static int canvasWidth;
    static int canvasHeight;

    //arc margin from the corner
    int arcMargin;

    //device display metrics to calculate the arc radius and margin
    DisplayMetrics metrics;


    {
        // Instance initializer runs before each constructor body, so metrics and arcMargin are
        // ready immediately. On a 1080-pixel-wide display, arcMargin is (int) 75.6, which is 75.
        color = DEFAULT;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //device display metrics to calculate the arc radius and margin
        metrics = getResources().getDisplayMetrics();

        //arc margin from the corner = 7% of the total width
        arcMargin = (int) (metrics.widthPixels * 0.07f);
    }

    public OvalOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();

        RectF myRect = new RectF(0, 0, this.getWidth(), this.getHeight());
        paint.setXfermode(null);
        // if the value is not a color resource this throws and the current color is kept
        try {
            overlayColor = getResources().getColor(overlayColor);
        } catch (Exception ex) {

        }
        paint.setColor(overlayColor);
        paint.setAlpha(overlayAlpha);
        // canvasWidth / 2 is integer division done before widening, so a 1081-pixel width gives
        // 540, not 540.5.
        double XC = canvasWidth / 2;
        double YC = canvasHeight / 2;

        canvas.drawRect(myRect, paint);
        // With CLEAR mode, the oval drawn next wipes the rectangle's pixels instead of painting
        // over them, which cuts the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // When set, the sizes from setAttributes are replaced on every draw. For example, a
        // 1600-pixel canvas gives an oval 800 tall and about 666.7 wide.
        if (fitInContainer) {
            adjustDimensionsInContainer();
        }
        float overlayLeft = (float) XC - overlayWidth / 2;
        float overlayRight = (float) XC + overlayWidth / 2;
        float overlayTop = (float) YC - overlayHeight / 2;
        Log.d("SELFIE_SIZES","TOP: "+overlayTop+" "+overlayHeight);
        // Stored so getOverlayTop reports the last drawn position; it reads 0 before the first
        // draw.
        this.overlayTop = overlayTop;
        float overlayBottom = (float) YC + overlayHeight / 2;
        canvas.drawOval(new RectF(overlayLeft, overlayTop, overlayRight, overlayBottom), paint);

        if (++canvasValues == 2) {
            isOvalDrawn = true;
        }
    }

    private void adjustDimensionsInContainer() {
        float overlayHeight = (float) (canvasHeight * 0.5);
        float overlayWidth = overlayHeight / 1.2f;
        this.overlayHeight = overlayHeight;
        this.overlayWidth = overlayWidth;
    }

    /**
     * Only stores values and does not request a redraw, so changes appear at the next onDraw. The
     * hex colour is converted to a colour int here.
     */
    public void setAttributes(SelfieCaptureAttributeSet selfieCaptureAttributeSet) {
        // Custom Attributes

        progressThickness = selfieCaptureAttributeSet.getProgressThickness();
        overlayWidth = selfieCaptureAttributeSet.getOverlayWidth();
        overlayHeight = selfieCaptureAttributeSet.getOverlayHeight();
        String tempColor = selfieCaptureAttributeSet.getOverlayColor();
        overlayColor = Utils.getColorFromHexString(tempColor);
        overlayAlpha = selfieCaptureAttributeSet.getOverlayAlpha();
        fitInContainer = selfieCaptureAttributeSet.isFitInContainer();
    }


    public float getOverlayHeight() {
        return overlayHeight;
    }

    public float getOverlayTop() {
        Log.d("SELFIE_SIZES","2.TOP: "+overlayTop+" "+overlayHeight);
        return overlayTop;
    }

    public float getProgressThickness() {
        return progressThickness;

    }
}
