/*
 * Draws a bundled logo image, decoded once from a drawable resource, semi-transparently onto a
 * canvas. The logo is scaled to fit a requested box while keeping its proportions, and it is
 * centred on the canvas origin.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.melvadex.libsmileid.R;

class Logo {
    /**
     * Paint alpha is on a 0–255 scale, so 100 gives roughly 39% opacity.
     */
    private static final int ALPHA = 100;
    private final Paint mPaint = new Paint();
    private final Context mContext;

    private Bitmap mLogo;

    public Logo(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(ALPHA);
        mLogo = null;
        mContext = context;
    }

    /**
     * Decodes the resource only on the first call; later calls return at once and keep the cached
     * bitmap.
     */
    void loadLogo() {
        if (mLogo != null) {
            return;
        }

        mLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.smile_logo);
    }

    /**
     * Fits the logo inside width by height and centres it on (0,0), so the caller must translate
     * the canvas to the desired centre first. For a 200x100 logo in a 300x300 box, proportionLogo
     * is 0.5 and proportionCanvas is 1, so the height becomes 150 and the logo covers -150..150 by
     * -75..75.
     */
    public void draw(Canvas canvas, float width, float height) {
        if (mLogo == null) {
            loadLogo();
        }

        canvas.save();

        float proportionLogo = (float) mLogo.getHeight() / (float) mLogo.getWidth();
        float proportionCanvas = height / width;

        // Resize to width or height depending on the proportions of the original image
        if (proportionCanvas < proportionLogo) {
            // Shorter aspect ratio, make the width proportional to height
            width = height / proportionLogo;
        } else {
            // Taller aspect ratio, make the height proportional to width
            height = width * proportionLogo;
        }

        float halfWidth = width / 2;
        float halfHeight = height / 2;

        canvas.drawBitmap(mLogo,
                new Rect(0, 0, mLogo.getWidth(), mLogo.getHeight()),
                new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), mPaint);

        canvas.restore();
    }
}
