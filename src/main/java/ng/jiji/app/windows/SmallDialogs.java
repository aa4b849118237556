/*
 * Static helpers that build and show Android dialogs: confirmation prompts, plain alerts with one
 * OK button, an image alert, and dialogs wrapping any inflated or given view. Most helpers put a
 * view into a title-less Dialog and show it, and several catch exceptions from show() or dismiss()
 * and print the stack trace instead of passing them on. The nested Builder inflates a layout once
 * and keeps both the Dialog and its body view. Its chained with... methods wire buttons, labels
 * and bindings on that body before show() displays it. The alert variants restyle the message text
 * only on the dialog returned by show().
 */
package ng.jiji.app.windows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.dialogs.BottomDialog;
import ng.jiji.app.views.labels.HtmlTextView;
import ng.jiji.utils.texts.TextUtils;

public abstract class SmallDialogs {

    /**
     * Cancel and confirm buttons share one listener that first dismisses the dialog, then calls
     * confirmListener only when the clicked view is but_unfollow, so cancel just closes. The
     * inflated root is returned so callers can still change the shown content.
     */
    public static View confirmUserDialog(Context ctx, String message, int confirmButtonTextRes, View.OnClickListener confirmListener) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView =
                LayoutInflater.from(ctx).inflate(R.layout.dialog_confirm_user, null, false);

        final View.OnClickListener clickListener = v -> {
            // A failing dismiss is caught and printed so the confirm callback below still runs.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (v.getId() == R.id.but_unfollow) {
                confirmListener.onClick(v);
            }
        };

        HtmlTextView textView = rootView.findViewById(R.id.unfollow_hint);
        textView.setText(message);

        rootView.findViewById(R.id.but_cancel).setOnClickListener(clickListener);
        TextView confirmButton = rootView.findViewById(R.id.but_unfollow);
        confirmButton.setOnClickListener(clickListener);
        // confirmButtonTextRes is a string resource id, so it goes through setText(int), not
        // setText(CharSequence).
        confirmButton.setText(confirmButtonTextRes);

        dialog.setContentView(rootView);
        // A failing show() is printed and swallowed, so callers get rootView even when no dialog
        // appeared.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Unlike Builder.show(), this show() is unguarded, so its exceptions reach the caller. The
     * Dialog is returned so the caller can dismiss it later, as showImageAlert does.
     */
    public static Dialog showDialogWithCustomView(Context ctx, View view) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static Dialog showDialogWithCustomViewFullScreen(Context ctx, View view, int theme) {
        Dialog dialog = new Dialog(ctx, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Set after setContentView so the window fills the screen instead of wrapping its content;
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.show();
        return dialog;
    }

    public static Dialog showAlertWithLayout(Context context, int layoutId, int[] buttonIds, View.OnClickListener buttonListener) {
        // Gives null for a null context; otherwise every found button in buttonIds dismisses the
        // dialog before buttonListener runs.
        return context != null ? new Builder(context, layoutId).withButtons(buttonIds, buttonListener).show() : null;
    }

    public static void confirm(Context context, String title, String message, String confirmLabel, DialogInterface.OnClickListener confirmListener) {
        if (context != null) {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(TextUtils.html(message))
                    .setPositiveButton(confirmLabel, (dialog, which) -> {
                        // Dismisses before the callback, so a null confirmListener makes the
                        // positive button a plain close. The negative button has a null listener
                        // and only closes the dialog.
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(dialog, which);
                        }
                    })
                    .setNegativeButton(context.getString(R.string.cancel), null)
                    .show();
        }
    }

    /**
     * Header and footer are each set to GONE when their text is null, so they take no layout
     * space.
     */
    public static void showImageAlert(Context context,
                                      String pictureLink,
                                      CharSequence headerText,
                                      CharSequence footerText) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_alert, null, false);

        ImageView advertImage = dialogView.findViewById(R.id.advert_image);
        ImageViewExtKt.loadImage(advertImage, pictureLink);

        TextView header = dialogView.findViewById(R.id.header_text);
        if (headerText != null) {
            header.setText(headerText);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        TextView footer = dialogView.findViewById(R.id.footer_text);
        if (footerText != null) {
            footer.setText(footerText);
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }

        Dialog alert = showDialogWithCustomView(context, dialogView);
        // The OK listener is attached after showDialogWithCustomView returns, because it needs the
        // returned Dialog to dismiss it.
        dialogView.findViewById(R.id.but_ok).setOnClickListener(v -> alert.dismiss());
    }

    /**
     * The title is always the app name. The icon is set only for a positive id, so 0 means no
     * icon. The OK listener is empty because the button click already closes the dialog.
     */
    public static void alert(final Context ctx, final CharSequence message, int icon) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
            builder.setTitle(ctx.getString(R.string._app_name));
            builder.setMessage(message);
            if (icon > 0) {
                builder.setIcon(icon);
            }
            builder.setNegativeButton(R.string.ok, (dialog, id) -> {});
            android.app.AlertDialog dialog = builder.show();
            setTypefaceForMessage(ctx, dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the dialog already shown; it finds the built-in message TextView and applies the
     * ff_roboto font resource.
     */
    private static void setTypefaceForMessage(final Context ctx, Dialog dialog) {
        TextView messageText = dialog.findViewById(android.R.id.message);
        Typeface typeface = ResourcesCompat.getFont(ctx, R.font.ff_roboto);
        messageText.setTypeface(typeface);
    }

    public static void alert(Context ctx, CharSequence title, CharSequence message, int icon) {
        alert(ctx, title, message, icon, null);
    }

    /**
     * Same as the app-name alert, but with a caller title, a literal "OK" label and an optional
     * listener. A null listener is replaced by a no-op.
     */
    public static void alert(Context ctx, CharSequence title, CharSequence message, int icon, DialogInterface.OnClickListener listener) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
            builder.setTitle(title);
            builder.setMessage(message);
            if (icon > 0) {
                builder.setIcon(icon);
            }
            builder.setNegativeButton("OK", listener != null ? listener : (dialog, id) -> {});
            android.app.AlertDialog dialog = builder.show();
            setTypefaceForMessage(ctx, dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A title or message id of 0 is treated as absent. The delegate listens to both buttons, so
     * its onClick must tell them apart by the which argument. There is no null check or try/catch
     * here, unlike the other helpers.
     */
    public static void simpleConfirm(Activity activity, int title, int message, IQuestionDialogDelegate delegate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (message != 0) {
            builder.setMessage(message);
        }
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(delegate.yesButtonTitle(), delegate);
        builder.setNegativeButton(delegate.noButtonTitle(), delegate);
        builder.create().show();
    }

    /**
     * Supplies the string resource ids for both button labels and handles clicks on both.
     */
    public interface IQuestionDialogDelegate extends DialogInterface.OnClickListener {
        int yesButtonTitle();

        int noButtonTitle();
    }

    public interface IViewSetup<ViewType extends View> {
        void init(ViewType view);
    }


    /**
     * Holds the dialog and its inflated body. Every with... call works on views inside dialogBody,
     * and nothing is displayed until show().
     */
    public static class Builder {
        private final Dialog dialog;
        private final View dialogBody;

        public Builder(Context context, int layoutId) {
            this(context, layoutId, false);
        }

        /**
         * When bottomDialog is true, the body goes to BottomDialog's constructor. Otherwise the
         * no-title feature is requested before setContentView, since window features must be set
         * before content is added.
         */
        public Builder(Context ctx, int dialogLayoutId, boolean bottomDialog) {
            dialogBody = LayoutInflater.from(ctx)
                    .inflate(dialogLayoutId, null, false);
            if (bottomDialog) {
                dialog = new BottomDialog(ctx, dialogBody);
            } else {
                dialog = new Dialog(ctx);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(dialogBody);
            }
        }

        public Builder withButtons(int[] buttonIds, View.OnClickListener buttonListener) {
            return withButtons(buttonIds, true, buttonListener);
        }

        /**
         * One listener is shared by all ids, and ids missing from the body are skipped silently.
         * With dismissOnClick, the dialog closes before buttonListener runs.
         */
        public Builder withButtons(int[] buttonIds, boolean dismissOnClick, View.OnClickListener buttonListener) {
            View.OnClickListener clickListener =
                    v -> {
                        if (dismissOnClick) {
                            dialog.dismiss();
                        }
                        buttonListener.onClick(v);
                    };
            for (int buttonId : buttonIds) {
                View button = dialogBody.findViewById(buttonId);
                if (button != null) {
                    button.setOnClickListener(clickListener);
                }
            }
            return this;
        }

        /**
         * A missing label id is ignored, so the chain never fails on it.
         */
        public Builder withLabel(int labelId, int resourceId) {
            TextView label = dialogBody.findViewById(labelId);
            if (label != null) {
                label.setText(resourceId);
            }
            return this;
        }

        public Builder withOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setOnCancelListener(listener);
            return this;
        }

        public Builder withLabel(int labelId, CharSequence text) {
            TextView label = dialogBody.findViewById(labelId);
            if (label != null) {
                label.setText(text);
            }
            return this;
        }

        /**
         * No null check here. A view of another type makes cls.cast throw ClassCastException. A
         * missing id passes null to init, because casting null gives null.
         */
        public <ViewType extends View> Builder setupView(int viewId, Class<ViewType> cls, IViewSetup<ViewType> setup) {
            View view = dialogBody.findViewById(viewId);
            setup.init(cls.cast(view));
            return this;
        }

        public interface IViewBinder<T> {
            void onBind(T binding, Dialog dialog);
        }

        public interface IViewBinding<T> {
            T bind(View contentView);
        }

        /**
         * The binding is built from dialogBody, then the binder gets it together with the dialog,
         * so it can act on both.
         */
        public <Binding> Builder withBinding(IViewBinding<Binding> bindingInit, IViewBinder<Binding> binder) {
            Binding binding = bindingInit.bind(dialogBody);
            binder.onBind(binding, dialog);
            return this;
        }

        /**
         * The block must exist, or this throws. GONE removes it from the layout rather than
         * leaving blank space.
         */
        public Builder withOptionalBlock(int blockId, boolean shown) {
            View block = dialogBody.findViewById(blockId);
            block.setVisibility(shown ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * shows dialog immediately
         */
        public Dialog show() {
            // A failing show() is printed and swallowed; the dialog is returned either way.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.dialog;
        }
    }

}
