/*
 * Text view used as a badge. Corner radii and an optional background color come from XML
 * attributes or setCornerRadius, and setBadge later applies border, background and text colors
 * from color strings. A background with any nonzero radius is drawn through RoundedDrawable,
 * otherwise as a plain color. Once setBadge has run, onDraw also paints a thin strip at the left
 * edge in the border color.
 */
package ng.jiji.app.views.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ng.jiji.app.R;
import ng.jiji.app.views.drawables.RoundedDrawable;

public class BadgeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * A parsed background equal to this color is replaced by the app's primary50 resource color in
     * setBadge.
     */
    public static final int BOOST_BADGE_BG = 0xff70b93f;

    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomRightRadius = 0;
    private float bottomLeftRadius = 0;
    private int initialBGColor = Color.TRANSPARENT;
    /**
     * Null until setBadge is called; onDraw draws the strip only after that.
     */
    private Paint linePaint;

    public BadgeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Radii are read as whole pixel sizes; missing attributes give 0, and a missing
            // bgcolor gives transparent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
            try {
                topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.BadgeTextView_topLeftRadius, 0);
                topRightRadius = typedArray.getDimensionPixelSize(R.styleable.BadgeTextView_topRightRadius, 0);
                bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.BadgeTextView_bottomRightRadius, 0);
                bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.BadgeTextView_bottomLeftRadius, 0);
                initialBGColor = typedArray.getColor(R.styleable.BadgeTextView_bgcolor, Color.TRANSPARENT);
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                typedArray.recycle();
            }
        } else {
            topLeftRadius = 0;
            topRightRadius = 0;
            bottomLeftRadius = 0;
            bottomRightRadius = 0;
        }

        // A transparent or absent bgcolor leaves the background from the view's style in place.
        if (initialBGColor != Color.TRANSPARENT) {
            setBadgeBackground(initialBGColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePaint != null) {
            // The rectangle is one pixel wide at x 0, and its vertical bounds come from the view
            // height and the left radii.
            canvas.drawRect(0, getHeight() - topLeftRadius, 1, bottomLeftRadius, linePaint);
        }
    }

    /**
     * New radii only affect backgrounds set afterwards through setBadge; the current background is
     * not rebuilt.
     */
    public void setCornerRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }


    private void setBadgeBackground(@ColorInt int color) {
        // A single nonzero corner is enough to use the rounded drawable; all zero gives a flat
        // color.
        if (topRightRadius > 0 || topLeftRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            setBackground(new RoundedDrawable(color, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
        } else {
            setBackgroundColor(color);
        }
    }

    /**
     * Colors go through Color.parseColor, which throws IllegalArgumentException for unknown
     * strings, so borderColor is required. A null or empty bgColor or textColor leaves that color
     * unchanged, and null text keeps the current text.
     */
    public void setBadge(String borderColor, @Nullable String bgColor, @Nullable String text, @Nullable String textColor) {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor(borderColor));


        if (bgColor != null && !bgColor.isEmpty()) {
            @ColorInt int rawColor = Color.parseColor(bgColor);
            // Compared after parsing, so "#70b93f" and "#ff70b93f" both match.
            if(rawColor == BOOST_BADGE_BG){
                rawColor = ContextCompat.getColor(getContext(), R.color.primary50);
            }
            setBadgeBackground(rawColor);
        }

        if (textColor != null && !textColor.isEmpty()) {
            setTextColor(Color.parseColor(textColor));
        }
        if (text != null) {
            setText(text);
        }
        // invalidate makes the border strip appear even when nothing else changed.
        invalidate();
    }

}
