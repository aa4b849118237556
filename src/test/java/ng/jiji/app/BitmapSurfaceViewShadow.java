/*
 * Swaps SurfaceView's holder for one backed by an in-memory bitmap, so code that draws on a
 * surface can run under Robolectric. Two listeners added on attach drive the surface's lifetime.
 * The first global layout with a non-zero size creates the bitmap and fires created, then changed.
 * Detaching fires destroyed and drops the bitmap. Tests read framesPosted to learn whether
 * anything was drawn.
 */
package ng.jiji.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric as the host gives a SurfaceView a holder with no canvas and never creates its
 * surface. Here, as a device's window manager does, the surface is created once the view is laid
 * out in its window: a bitmap of the view's size that the holder's canvas draws into, handed out
 * at a display's pace (60 frames a second), and each frame posted is counted. The surface is
 * destroyed when the view leaves its window.
 */
@Implements(SurfaceView.class)
public class BitmapSurfaceViewShadow extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;

    /**
     * One holder per view, returned by every getHolder call, so callbacks added before layout
     * still receive the created event.
     */
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Global layout fires on every layout pass. The null check creates the surface once
            // per attachment, and a zero size waits for a later pass. Later layouts with a new
            // size keep the first bitmap.
            if (holder.bitmap == null && view.getWidth() > 0 && view.getHeight() > 0) {
                holder.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // Every surfaceCreated call runs before any surfaceChanged, so a callback can rely
                // on setup it did in created.
                for (SurfaceHolder.Callback callback : holder.callbacks) callback.surfaceCreated(holder);
                for (SurfaceHolder.Callback callback : holder.callbacks) {
                    // format is whatever setFormat last stored, or 0 if it was never called.
                    callback.surfaceChanged(holder, holder.format, view.getWidth(), view.getHeight());
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                for (SurfaceHolder.Callback callback : holder.callbacks) callback.surfaceDestroyed(holder);
                // Clearing the bitmap makes lockCanvas return null until the next attach and
                // layout create a new one.
                holder.bitmap = null;
            }
        });
    }

    /** The frames posted to the surface so far. */
    public int framesPosted() {
        return holder.frames;
    }

    private static final class BitmapHolder implements SurfaceHolder {
        /**
         * Copy-on-write lets a callback remove itself while the list is being walked.
         */
        final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        /**
         * volatile, so a drawing thread sees bitmap and frames as the main thread sets them.
         */
        volatile Bitmap bitmap;
        volatile int frames;
        int format;

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { this.format = format; }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() {
            try {
                // The 16 ms sleep paces a render loop at about 60 frames a second (1000/16 ≈ 62).
                // An interrupt cuts the sleep short, and re-setting the flag lets the caller's
                // loop notice it.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Each lock wraps the same bitmap in a new Canvas, so every frame draws over the last.
            // Before creation or after destruction the result is null.
            return bitmap == null ? null : new Canvas(bitmap);
        }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * Only the count changes: the canvas passed in is not checked and no pixels go anywhere.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
        @Override public Rect getSurfaceFrame() {
            return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        /**
         * No Surface object exists, so code that needs one gets null.
         */
        @Override public Surface getSurface() { return null; }
    }
}
