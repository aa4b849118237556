package com.lanrenix.smileidui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melvadex.libsmileid.core.CameraSourcePreview;

/**
 * Holds the selfie camera preview and hands the overlay settings of the capture config on to it.
 */
public class CameraSourceContainer extends FrameLayout {

    public CameraSourceContainer(Context context) {
        super(context);
    }

    public CameraSourceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CameraSourcePreview getPreview() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CameraSourcePreview) {
                return (CameraSourcePreview) child;
            }
        }
        throw new IllegalStateException("CameraSourceContainer holds no CameraSourcePreview");
    }

    public void setOverlayHeight(int height) {
        getPreview().setOverlayHeight(height);
    }

    public void setOverlayWidth(int width) {
        getPreview().setOverlayWidth(width);
    }

    public void setCapturedProgressStateColor(String color) {
        getPreview().setCapturedProgressStateColor(color);
    }

    public void setCapturingProgressStateColor(String color) {
        getPreview().setCapturingProgressStateColor(color);
    }

    public void setProgressWidth(int width) {
        getPreview().setProgressWidth(width);
    }

    public void setOverlayColor(String color) {
        getPreview().setOverlayColor(color);
    }

    public void setOverlayAlpha(int alpha) {
        getPreview().setOverlayAlpha(alpha);
    }

    public void setOverlayDotted(boolean dotted) {
        getPreview().setOverlayDotted(dotted);
    }
}
