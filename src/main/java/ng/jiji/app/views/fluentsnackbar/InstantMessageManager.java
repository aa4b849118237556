/*
 * Turns text into queued floating snackbars. newMessage returns a Builder whose show() posts it to
 * a MessageQueueHandler, and the handler calls showSnackbar back for the builder at the head of
 * its queue. Each snackbar's dismiss callback posts a dismissed message for its builder, which
 * lets the handler move on to the next. The handler comes from Handler's no-argument constructor,
 * so the manager must be built on a thread with a Looper, and queue work runs on that thread.
 * showMessageWithAction skips the queue.
 */
package ng.jiji.app.views.fluentsnackbar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import ng.jiji.app.R;
import ng.jiji.utils.texts.TextUtils;

public final class InstantMessageManager {
    private final MessageQueueHandler snackbarHandler;
    private final View containerView;

    public InstantMessageManager(View containerView) {
        this.containerView = containerView;
        this.snackbarHandler = new MessageQueueHandler(this);
    }

    private void putToMessageQueue(Builder builder) {
        snackbarHandler.sendMessage(snackbarHandler.obtainMessage(MessageQueueHandler.MESSAGE_NEW, builder));
    }

    public void clearMessageQueue() {
        snackbarHandler.sendMessage(snackbarHandler.obtainMessage(MessageQueueHandler.MESSAGE_CLEAR));
    }

    /**
     * Posted from the snackbar's dismiss callback; the handler acts only if this builder is still
     * the head of its queue.
     */
    private void removeFromMessageQueue(Builder builder) {
        snackbarHandler.sendMessage(snackbarHandler.obtainMessage(MessageQueueHandler.MESSAGE_DISMISSED, builder));
    }

    /** package */ void showSnackbar(Builder builder) {
        FloatingSnackbarView snackbar;
        try {
            // The dismiss callback captures this builder so the handler can match it; an exception
            // while inflating or attaching is printed and nothing is shown.
            snackbar = FloatingSnackbarView.make(containerView, builder.getText(), builder.getDuration(), () -> removeFromMessageQueue(builder));
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (snackbar == null) {
            return;
        }

        if (builder.hasAction()) {
            snackbar.setAction(builder.getActionText(), builder.getActionListener());
        }
        // Zero means no icon and leaves the layout's drawables; a non-zero icon goes on the left.
        if (builder.getIcon() != 0) {
            snackbar.setCompoundDrawables(builder.getIcon(), 0, 0, 0);
        }
        // Likewise a zero padding keeps the layout's padding.
        if (builder.getCompoundDrawablePadding() != 0) {
            snackbar.setCompoundDrawablePadding(builder.getCompoundDrawablePadding());
        }

        // make has already attached the view, so a listener returning false leaves it in the
        // parent, neither animated in nor timed out.
        OnSnackbarShownListener listener = builder.getOnSnackbarShownListener();
        if (listener != null) {
            boolean shouldDisplay = listener.shouldDisplay(snackbar);
            if (!shouldDisplay) {
                return;
            }
        }

        snackbar.show();
        // Stored so a clear request can dismiss the view; it stays null for builders not yet
        // shown.
        builder.displayedMessageView = snackbar;
    }

    public View getView() {
        return containerView;
    }

    public Builder newMessage(@StringRes int stringResId) {
        return newMessage(containerView.getContext().getString(stringResId));
    }

    public Builder newMessage(CharSequence text) {
        return new Builder(text);
    }

    /**
     * An inner class, because it reads containerView's resources for the default and
     * resource-based action texts. Defaults are one line, white text, 2000 ms and the retry string
     * as action text; an action appears only once action() supplies a listener.
     */
    public class Builder {
        private CharSequence text;
        private CharSequence actionText;
        private OnSnackbarShownListener onSnackbarShownListener;
        private View.OnClickListener actionListener;

        private int maxLines;
        private int icon;
        private int compoundDrawablePadding;
        private int textColor;
        private int duration;

        private FloatingSnackbarView displayedMessageView;

        private Builder(CharSequence text){
            this.text = text;
            this.maxLines = 1;
            this.textColor = Color.WHITE;
            this.duration = 2000;
            actionText = containerView.getResources().getString(R.string.retry);
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder compoundDrawablePadding(int padding) {
            this.compoundDrawablePadding = padding;
            return this;
        }

        /**
         * Passed unchanged to FloatingSnackbarView.make, so -2, -1 and 0 take their meanings
         * there.
         */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder action(View.OnClickListener listener) {
            actionListener = listener;
            return this;
        }

        public Builder actionText(String text) {
            actionText = text;
            return this;
        }

        public Builder actionText(int resId) {
            actionText = containerView.getResources().getString(resId);
            return this;
        }

        public void show() {
            putToMessageQueue(this);
        }

        /**
         * The listener is set after posting; called on the handler's thread, the message is
         * handled in a later looper pass, so showSnackbar already sees it.
         */
        public void show(OnSnackbarShownListener l) {
            show();
            onSnackbarShownListener = l;
        }


        CharSequence getText() {
            return text;
        }

        int getMaxLines() {
            return maxLines;
        }

        int getIcon() {
            return icon;
        }

        int getCompoundDrawablePadding() {
            return compoundDrawablePadding;
        }

        int getDuration() {
            return duration;
        }

        OnSnackbarShownListener getOnSnackbarShownListener() {
            return onSnackbarShownListener;
        }

        int getTextColor() {
            return textColor;
        }

        CharSequence getActionText() {
            return actionText;
        }

        View.OnClickListener getActionListener() {
            return actionListener;
        }

        boolean hasAction() {
            return actionListener != null;
        }

        FloatingSnackbarView getDisplayedView() {
            return displayedMessageView;
        }
    }

    /**
     * The text is formatted with args by TextUtils.htmlFormat and queued with the given duration
     * and no action.
     */
    public void showInstantMessage(int duration, String text, Object... args) {
        newMessage(TextUtils.htmlFormat(text, args))
                .duration(duration)
                .show();
    }

    public void showInstantMessage(int duration, @StringRes int resId, Object... args) {
        showInstantMessage(duration, getView().getResources().getString(resId), args);
    }


    /**
     * Bypasses the queue and clear requests, with a 2000 ms duration and a no-op dismiss callback.
     * The cast to MarginLayoutParams holds because make sets FrameLayout.LayoutParams. A click
     * runs the listener and then dismiss(), removing the view without the hide animation.
     */
    @Deprecated//avoid using theese
    public static void showMessageWithAction(View view, String message, String actionText, int bottomMargin, View.OnClickListener listener) {
        FloatingSnackbarView snackbar = FloatingSnackbarView.make(
                view, message, 2000, ()->{});

        if (snackbar == null) {
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) snackbar.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        snackbar.setLayoutParams(lp);
        snackbar.setAction(actionText, clickedView -> {
            if (listener != null) {
                listener.onClick(clickedView);
            }
            snackbar.dismiss();
        });
        snackbar.show();
    }

    public interface OnSnackbarShownListener {
        /**
         * @return true if you want the snackbar to actually show after adding it to the root view
         */
        boolean shouldDisplay(FloatingSnackbarView snackbar);
    }
}
