/*
 * File attachment field built on a MaterialEditText. It holds a floating label and placeholder,
 * and it shows the chosen file as the toString of its FileUriInfo. Tapping the text asks the
 * delegate to open a picker, while a separate clear button runs a caller-supplied listener instead
 * of clearing the field itself. The error line is hidden whenever the value is cleared or
 * replaced. Field state is forwarded to the edit text.
 */
package ng.jiji.app.views.fields.file;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.texts.TextUtils;

public class AttachedFileView extends SimpleInputView implements IAttachedFileView {
    private MaterialEditText text;
    private TextView error;
    private TextView footnotesView;
    private ImageView clearFileButton;

    public AttachedFileView(Context context) {
        super(context);
    }

    public AttachedFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachedFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        text = findViewById(R.id.text);
        error = findViewById(R.id.error_text);
        footnotesView = findViewById(R.id.footnote);
        clearFileButton = findViewById(R.id.clear_file_btn);
    }

    @Override
    public void setDelegate(IFieldViewPickerDelegate delegate) {
        // The enabled check runs at click time, so disabling later still blocks the picker. A null
        // delegate makes taps do nothing.
        text.setOnClickListener(v -> {
            if (isEnabled() && delegate != null)
                delegate.openPicker();
        });
    }

    @Override
    public void setClearValueDelegate(View.OnClickListener listener) {
        // The view does not clear itself on this click. The listener must do it, for example by
        // calling clearValue.
        clearFileButton.setOnClickListener(listener);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_file;
    }

    @Override
    public void showLabel(CharSequence label) {
        text.setFloatingLabelText(label);
    }

    @Override
    public void showPlaceholder(CharSequence placeholder) {
        text.setPlaceholderText(placeholder);
    }

    @Override
    public void setShowClearButton(boolean show) {
        // The edit text's built-in clear button is always turned off, so only clearFileButton is
        // used. Unlike the document view, its visibility follows show alone, whether or not a file
        // is set.
        text.setShowClearButton(false);
        clearFileButton.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void clearValue() {
        error.setVisibility(View.GONE);
        // The error line is hidden together with the value so an old message does not stay under
        // an empty field.
        text.setText(null, true);
    }

    @Override
    public void showFieldState(ValueState state) {
        // Unlike the document view, state is passed to the edit text.
        text.setState(state);
    }

    @Override
    public void showFileDetails(FileUtils.FileUriInfo file) {
        error.setVisibility(View.GONE);
        // A null file empties the text. Otherwise whatever FileUriInfo.toString returns is shown,
        // and any error line is hidden first.
        text.setText((file == null) ? null : file.toString(), false);
    }

    @Override
    public void showFootnotes(String footnotes) {
        // Null or empty footnotes hide the footnote view; any other text is rendered as HTML and
        // shown.
        if (footnotes != null && !footnotes.isEmpty()) {
            footnotesView.setText(TextUtils.html(footnotes));
            footnotesView.setVisibility(View.VISIBLE);
        } else {
            footnotesView.setVisibility(View.GONE);
        }
    }
}
