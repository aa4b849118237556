/*
 * Returns a view to its resting state: full alpha, unit scale, no translation or rotation, and a
 * pivot at the centre of its measured size. It also clears the interpolator and start delay on its
 * property animator, so a following animation starts from neutral values.
 */
package ng.jiji.animations.recycleview.internal;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewHelper {
    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // Integer division: a view measured 101 px tall gets a pivot at 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
