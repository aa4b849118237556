package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round shutter the card overlay draws on its canvas: a white ring with a filled centre that
 * darkens while pressed.
 */
class ShutterButton extends View {
    private static final float RADIUS_DP = 32f;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;
    private boolean pressedDown;

    ShutterButton(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        fill.setStyle(Paint.Style.FILL);
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = RADIUS_DP * scale * getResources().getDisplayMetrics().density;
        ring.setStrokeWidth(radius / 6);
        fill.setColor(pressedDown ? Color.LTGRAY : Color.WHITE);
        canvas.drawCircle(0, 0, radius * 0.75f, fill);
        canvas.drawCircle(0, 0, radius, ring);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        pressedDown = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return true;
    }
}
