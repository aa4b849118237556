/*
 * A view group that sizes itself to a fixed preview width and height within its parent's limits.
 * It stretches its single SurfaceView child to fill exactly that size. The holder of that surface
 * is where the camera draws.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The ID card camera preview: a view group holding the surface the camera draws on, sized to the
 * preview resolution chosen by the card view.
 */
class Preview extends ViewGroup {
    private final SurfaceView surfaceView;
    private final int previewWidth;
    private final int previewHeight;

    Preview(Context context, AttributeSet attrs, int previewWidth, int previewHeight) {
        super(context, attrs);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    SurfaceView getSurfaceView() {
        return surfaceView;
    }

    SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize applies the parent's spec to the preferred size: EXACTLY uses the spec's
        // size, AT_MOST the smaller of the two and UNSPECIFIED the preferred size. A 640 preview
        // under AT_MOST 480 becomes 480.
        int width = resolveSize(previewWidth, widthMeasureSpec);
        int height = resolveSize(previewHeight, heightMeasureSpec);
        // The surface is measured to exactly the group's size so that it fills the whole group.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to the group, so the surface starts at 0,0 and spans the
        // group's own width and height.
        surfaceView.layout(0, 0, r - l, b - t);
    }
}
