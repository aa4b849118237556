/*
 * Base for anchored, non-modal popups built on PopupView. The constructor configures the window
 * once, taking sizes from getPopupDimensions, and subclasses supply the content through getView.
 * showPopup and showPopupToIcon both take content from getView and post the actual show 300 ms
 * later on the main thread. showPopup shows only if the anchor is focused by then, while
 * showPopupToIcon switches to a dark label style and full width. hidePopup dismisses a popup that
 * is showing.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ng.jiji.app.R;

abstract class PopupPresenter {

    /**
     * The defaults wrap the content with no size cap.
     */
    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
    }

    private Context context;
    private PopupView popup;

    PopupPresenter(Context context, View anchor) {
        this.context = context;

        popup = new PopupView(context);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popup.setAnchorView(anchor);
        popup.setModal(false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setElevation(0f);

        // This is called from the constructor, so a subclass override runs before the subclass's
        // own fields are initialised.
        PopupDimensions dimensions = getPopupDimensions();
        popup.setWidth(dimensions.width);
        popup.setHeight(dimensions.height);
        popup.setMaxWidth(dimensions.maxWidth);
        popup.setMaxHeight(dimensions.maxHeight);
    }

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected final Context getContext() {
        return context;
    }

    public void showPopup() {
        // A popup that is already on screen keeps its content, and the call does nothing.
        if (popup.isShowing()) {
            return;
        }

        popup.setView(getView());
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                // If the anchor loses focus during the 300 ms delay, the popup stays hidden.
                if (popup.getAnchorView() != null && popup.getAnchorView().isFocused()) {
                    popup.show();
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopupToIcon() {
        if (popup.isShowing()) {
            return;
        }

        ViewGroup v = getView();
        // The content from getView must contain views with both of these ids.
        TextView label = v.findViewById(R.id.label);
        FrameLayout layout = v.findViewById(R.id.hint_popup_bg);

        label.setTextColor(getContext().getResources().getColor(R.color.white_or_black));
        layout.setBackground(getContext().getResources().getDrawable(R.drawable.hint_popup_bg_dark));

        popup.setView(v);

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (popup.getAnchorView() != null) {
                    // The popup spans the full width.
                    popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                }

                popup.show();
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePopup() {
        // Dismissing only when showing makes a call on a hidden popup do nothing.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    protected abstract ViewGroup getView();
}
