/*
 * Replacement span that draws its text on a rounded rectangle, with its own text size, colors,
 * padding and corner radius. getSize reports the width for layout, and draw paints the rectangle
 * and then the text with the paint it is given.
 */
package ng.jiji.app.views.labels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private float textSize;
    private int textColor;
    private int backgroundColor;
    private float paddingV;
    private float paddingH;
    private float cornerRadius;
    private RectF mBgRect;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float textSize, float paddingV, float paddingH, float cornerRadius){
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.paddingV = paddingV;
        this.paddingH = paddingH;
        this.cornerRadius = cornerRadius;
        mBgRect = new RectF();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt paintFont) {
        // Measured with the incoming paint before draw changes its text size, and without the 2 ×
        // paddingH that draw adds; the font metrics are left unchanged.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The passed paint is modified, and its size and color stay set after this call.
        paint.setTextSize(textSize);

        int strWidth = Math.round(paint.measureText(text, start, end));

        float rectLeft = x;
        // Example: textSize 20, y 100 and paddingV 4 give a top of 70 and a bottom of 74 + 32 + 4
        // = 110 around the baseline.
        float rectBottom = (float)y - textSize * 1.3f;
        float rectTop = rectBottom - paddingV;
        float rectRight = rectLeft + strWidth + 2f * paddingH;
        rectBottom = rectBottom + textSize * 1.6f + paddingV;
        mBgRect.set(rectLeft, rectTop, rectRight, rectBottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(mBgRect, cornerRadius, cornerRadius, paint);

        paint.setColor(textColor);
        // The text is inset by paddingH and its baseline raised by paddingV, to 96 in the example
        // above.
        canvas.drawText(text, start, end, x + paddingH, y - paddingV, paint);
    }

}
