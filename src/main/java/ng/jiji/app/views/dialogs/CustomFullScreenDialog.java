/*
 * A full-screen dialog over a caller's layout, set up through Builder before it is shown. On
 * creation it inflates the layout and routes clicks on every registered view id to onClick. Plain
 * handlers run and then the dialog dismisses. Custom handlers receive the dialog and the id, and
 * onClick does not dismiss after them. An optional EditText has its content copied into the public
 * text field as the user types, and it gets focus and asks for the keyboard on each start.
 */
package ng.jiji.app.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CustomFullScreenDialog extends BaseFullScreenDialog implements View.OnClickListener, DialogInterface {
    /**
     * Plain listeners, called with the clicked view; onClick dismisses the dialog after each one.
     */
    private final Map<Integer, View.OnClickListener> buttons = new HashMap<>();
    /**
     * Checked first in onClick, so an id in both maps reaches only this handler.
     */
    private final Map<Integer, OnClickListener> customButtons = new HashMap<>();
    /**
     * Holds the initial text from Builder.textInput and afterwards the latest typed text, or "" if
     * the Editable is null.
     */
    public String text;

    private final int layoutRes;
    /**
     * 0 keeps the window's own background.
     */
    private int dialogBackgroundRes = 0;
    /**
     * 0 means the layout has no text input.
     */
    private int textInputViewId = 0;
    private TextView.OnEditorActionListener editorListener;

    private CustomFullScreenDialog(Context context, int layout) {
        super(context);
        layoutRes = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutRes);
        setupWindow();
        bindSubviews();
        present();
    }

    protected void bindSubviews() {
        // Ids not found in the layout are skipped.
        for (Integer id : buttons.keySet()) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        for (Integer id : customButtons.keySet()) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        EditText editText = (textInputViewId != 0) ? findViewById(textInputViewId) : null;
        if (editText != null) {
            try {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editText.setOnEditorActionListener(editorListener);
            // Filled before the watcher is attached, so this initial fill does not go through
            // afterTextChanged.
            editText.setText(text, TextView.BufferType.NORMAL);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    text = (s == null) ? "" : s.toString();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Repeats on every start, not just on creation, so the background and keyboard request are
        // applied again after the dialog is hidden and shown.
        setupWindow();

        EditText editText = (textInputViewId != 0) ? findViewById(textInputViewId) : null;
        if (editText != null) {
            try {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            editText.setShowSoftInputOnFocus(true);
            editText.requestFocus();
        }
    }

    private void setupWindow() {
        // set overlay background
        try {
            Window window = getWindow();
            if (window != null)
                if (dialogBackgroundRes != 0) {
                    window.setBackgroundDrawableResource(dialogBackgroundRes);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void present() {
    }

    @Override
    public void onClick(View v) {
        // Custom handlers end the click here without a dismiss. Any other registered or
        // unregistered view that routes here dismisses the dialog.
        OnClickListener customHandler = customButtons.get(v.getId());
        if (customHandler != null) {
            customHandler.onClick(this, v.getId());
            return;
        }

        View.OnClickListener handler = buttons.get(v.getId());
        if (handler != null) {
            handler.onClick(v);
        }

        dismiss();
    }

    public static class Builder {
        private final CustomFullScreenDialog dialog;

        public Builder(Context context, int layout) {
            dialog = new CustomFullScreenDialog(context, layout);
        }

        public Builder buttons(int[] ids, View.OnClickListener listener) {
            for (int id: ids) {
                dialog.buttons.put(id, listener);
            }
            return this;
        }

        public Builder button(int id, View.OnClickListener listener) {
            dialog.buttons.put(id, listener);
            return this;
        }

        public Builder customDismissButton(int buttonId, DialogInterface.OnClickListener listener) {
            dialog.customButtons.put(buttonId, listener);
            return this;
        }

        /**
         * 0 keeps the window's own background.
         */
        public Builder dialogBackground(int resId) {
            dialog.dialogBackgroundRes = resId;
            dialog.setCanceledOnTouchOutside(true);
            return this;
        }

        public Builder onDismiss(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * Returns the dialog without showing it, so the caller can show it later.
         */
        public CustomFullScreenDialog getDialog() {
            return dialog;
        }

        public CustomFullScreenDialog show() {
            dialog.show();
            return dialog;
        }

        /**
         * id must name an EditText in the layout; text is its starting content, and listener
         * receives its editor actions.
         */
        public Builder textInput(int id, String text, TextView.OnEditorActionListener listener) {
            dialog.text = text;
            dialog.textInputViewId = id;
            dialog.editorListener = listener;
            return this;
        }
    }
}
