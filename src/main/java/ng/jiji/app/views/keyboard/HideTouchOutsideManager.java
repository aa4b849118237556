/*
 * Hides the soft keyboard and clears text focus when the user touches outside an editable field in
 * an activity or a dialog. The manager installs itself as touch listener on one view or on a whole
 * tree. On ACTION_DOWN it first lets an optional external interceptor consume the touch; otherwise
 * it moves focus from the focused view to that view's parent and hides the keyboard. A consumed
 * down also swallows the following ACTION_UP. The clickHandled flag and the remembered focus
 * holder are shared across calls on the main thread.
 */
package ng.jiji.app.views.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

import ng.jiji.app.R;

public class HideTouchOutsideManager implements View.OnTouchListener {

    private final @Nullable Activity targetActivity;
    private final @Nullable Dialog targetDialog;
    /**
     * Used for the InputMethodManager lookup; the dialog constructor keeps whatever context was
     * passed in.
     */
    private final Context appContext;
    /**
     * ViewGroup that holds focus in place of a text field. It is weak so the manager does not keep
     * a discarded layout alive, and the reference itself is never null after construction.
     */
    private WeakReference<ViewGroup> anyViewToGetFocus;
    /**
     * Weak so the interceptor's owner can be collected; a cleared reference is dropped on the next
     * ACTION_DOWN.
     */
    private WeakReference<View.OnTouchListener> touchInterceptorRef;
    /**
     * Set on ACTION_DOWN when the touch was consumed, then read and reset on the matching
     * ACTION_UP.
     */
    private boolean clickHandled = false;
    /**
     * When true, onTouch returns false at once and touches pass through.
     */
    private boolean isDisabled = false;

    public HideTouchOutsideManager(@NonNull Activity targetActivity) {
        this.targetActivity = targetActivity;
        this.targetDialog = null;
        this.appContext = targetActivity.getApplicationContext();
        anyViewToGetFocus = new WeakReference<>(null);
    }

    public HideTouchOutsideManager(@NonNull Context context, @NonNull Dialog targetDialog) {
        this.appContext = context;
        this.targetActivity = null;
        this.targetDialog = targetDialog;
        anyViewToGetFocus = new WeakReference<>(null);
    }

    public void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void setExternalTouchInterceptor(@Nullable View.OnTouchListener touchInterceptor) {
        if (touchInterceptor == null) {
            this.touchInterceptorRef = null;
        } else {
            this.touchInterceptorRef = new WeakReference<>(touchInterceptor);
        }
    }

    @MainThread
    public void finishInterceptTouches(@NonNull View targetView) {
        // Input type 0 (TYPE_NULL) means not editable; editable fields never got this listener and
        // are left alone.
        if (targetView instanceof EditText && ((EditText) targetView).getInputType() != 0)
            return;
        // Runs for every other view in the tree, including views interceptTouchesOnSubviews
        // skipped, so any listener set on them is cleared too.
        targetView.setOnTouchListener(null);
        if (targetView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) targetView;
            for (int k = group.getChildCount() - 1; k >= 0; k--) {
                finishInterceptTouches(group.getChildAt(k));
            }
        }
    }

    @MainThread
    public void hideKeyboardOnTouchSubviews(@NonNull View rootView) {
        interceptTouchesOnSubviews(rootView);
    }

    @MainThread
    public void hideKeyboardOnTouchView(@NonNull View targetView) {
        // Only this view gets the listener; its children are not walked.
        targetView.setOnTouchListener(this);
        if (targetView instanceof ViewGroup) {
            // The first ViewGroup seen becomes the fallback focus holder, unless one is still
            // held.
            if (anyViewToGetFocus == null || anyViewToGetFocus.get() == null) {
                anyViewToGetFocus = new WeakReference<>((ViewGroup) targetView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @MainThread
    private void interceptTouchesOnSubviews(@NonNull View targetView) {
        // editable text fields keep their own touch handling
        if (targetView instanceof EditText && (((EditText) targetView).getInputType() != 0))
            return;
        // Material text input wrappers and fields are skipped with their whole subtree, so taps
        // inside them keep focus.
        if (targetView instanceof TextInputLayout || targetView instanceof TextInputEditText)
            return;
        // The snackbar container and its children keep their own touch handling.
        if (targetView.getId() == R.id.snackbar_container)
            return;
        targetView.setOnTouchListener(this);
        if (targetView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) targetView;
            if(anyViewToGetFocus == null || anyViewToGetFocus.get() == null) {
                anyViewToGetFocus = new WeakReference<>(group);
            }
            for (int k = group.getChildCount() - 1; k >= 0; k--) {
                interceptTouchesOnSubviews(group.getChildAt(k));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @MainThread
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isDisabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset here so a flag left from an interrupted gesture cannot swallow a later
                // ACTION_UP.
                clickHandled = false;
                try {
                    if (touchInterceptorRef != null) {
                        View.OnTouchListener interceptor = touchInterceptorRef.get();
                        if (interceptor == null) {
                            touchInterceptorRef = null;
                        } else {
                            // If the interceptor consumes the down, keyboard handling is skipped
                            // for this touch.
                            if (interceptor.onTouch(v, event)) {
                                clickHandled = true;
                                return true;
                            }
                        }
                    }
                    View currentFocus = getCurrentFocus();
                    if (currentFocus == null) {
                        return false;
                    }
                    // After an earlier unfocus the parent group holds focus, so there is nothing
                    // to hide and the touch proceeds normally.
                    if (currentFocus == anyViewToGetFocus.get()) {
                        return false; // do not prevent calls above if already unfocused
                    }
                    // A focused ViewGroup is not a text field, so the touch passes through.
                    if (currentFocus instanceof ViewGroup) {
                        return false;
                    }
                    if (unfocusViewAndHideKeyboard(currentFocus)) {
                        clickHandled = true;
                        return true;
                    }
                } catch (Exception ex){
                    ex.printStackTrace(); // no crashes
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clickHandled) {
                    clickHandled = false;
                    // Consuming the up of a consumed down keeps the tapped view from performing
                    // its click, so the first tap outside only dismisses the keyboard.
                    return true; // don't handle click if touch down was handled
                }
                break;
        }
        return false;
    }

    /**
     * Each constructor sets exactly one target, so the result is that target's focused view, or
     * null when nothing has focus.
     */
    @MainThread
    @Nullable
    private View getCurrentFocus() {
        if (targetActivity != null) {
            return targetActivity.getCurrentFocus();
        }
        if (targetDialog != null) {
            return targetDialog.getCurrentFocus();
        }
        return null;
    }

    /**
     * A null argument means the current focus. Focus passes to the view's parent, which is made
     * focusable in touch mode so requestFocus can take it away from the view. The parent is
     * remembered so later touches see focus as already cleared. Returns false when nothing is
     * focused, the parent is not a ViewGroup, or no InputMethodManager is available.
     */
    @MainThread
    public boolean unfocusViewAndHideKeyboard(@Nullable View unfocusView) {
        if (unfocusView == null) {
            unfocusView = getCurrentFocus();
        }
        if (unfocusView != null) {
            if (unfocusView.getParent() instanceof ViewGroup) {
                final InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return false;
                }
                imm.hideSoftInputFromWindow(unfocusView.getWindowToken(), 0);

                ViewGroup focusedGroup = (ViewGroup) unfocusView.getParent();
                focusedGroup.setFocusable(true);
                focusedGroup.setClickable(true);
                focusedGroup.setFocusableInTouchMode(true);
                focusedGroup.requestFocus();
                anyViewToGetFocus = new WeakReference<>(focusedGroup);
                return true;
            }
        }
        return false;
    }

}
