// Stand-in for WaveformSeekBar (not served by the registry): draws the sample as vertical bars,
// the part up to the progress in a darker colour, and turns a touch or drag into progress reported
// with fromUser = true.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveformSeekBar extends View {
    private static final int DEFAULT_HEIGHT_DP = 40;
    private static final int DEFAULT_WIDTH_DP = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] sample = new int[0];
    private float progress;
    private float maxProgress = 100f;
    private int waveBackgroundColor = 0xFFBDBDBD;
    /**
     * The colour is fixed here, whereas the library lets callers set the progress colour.
     */
    private final int waveProgressColor = 0xFF424242;
    private SeekBarOnProgressChanged onProgressChanged;

    public WaveformSeekBar(Context context) {
        super(context);
    }

    /**
     * XML attributes are not read here, whereas the library takes its wave styling from them.
     */
    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSampleFrom(int[] samples) {
        sample = samples == null ? new int[0] : samples.clone();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    private void setProgress(float value, boolean fromUser) {
        progress = Math.max(0f, Math.min(maxProgress, value));
        invalidate();
        if (onProgressChanged != null) {
            onProgressChanged.onProgressChanged(this, progress, fromUser);
        }
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getWaveBackgroundColor() {
        return waveBackgroundColor;
    }

    public void setWaveBackgroundColor(int color) {
        waveBackgroundColor = color;
        invalidate();
    }

    public SeekBarOnProgressChanged getOnProgressChanged() {
        return onProgressChanged;
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged listener) {
        onProgressChanged = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (sample.length == 0 || width <= 0 || height <= 0) return;
        int max = 1;
        for (int s : sample) max = Math.max(max, Math.abs(s));
        float step = (float) width / sample.length;
        float barWidth = Math.max(1f, step * 0.6f);
        float progressX = maxProgress > 0 ? width * progress / maxProgress : 0f;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < sample.length; i++) {
            float left = getPaddingLeft() + i * step;
            float half = Math.max(1f, height / 2f * Math.abs(sample[i]) / max);
            paint.setColor(left - getPaddingLeft() < progressX ? waveProgressColor : waveBackgroundColor);
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0) {
                    setProgress(maxProgress * (event.getX() - getPaddingLeft()) / width, true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
