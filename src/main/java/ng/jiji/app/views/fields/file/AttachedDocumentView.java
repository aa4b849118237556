/*
 * Document attachment field: it shows the stored label as its text only once a file is attached,
 * and swaps its icon between plus and attach. The label is kept from showLabel rather than
 * displayed right away, and showFileDetails later decides whether it appears. Tapping the attach
 * area asks the delegate to open a picker. The clear button's visibility is worked out from the
 * text present when setShowClearButton is called.
 */
package ng.jiji.app.views.fields.file;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.texts.TextUtils;

public class AttachedDocumentView extends SimpleInputView implements IAttachedFileView {
    private TextView textView;
    private TextView footnotesView;
    private View attach;
    private ImageView ivAddIcon;
    /**
     * HTML-parsed label, held until showFileDetails puts it into textView when a file is present.
     */
    private CharSequence label;

    public AttachedDocumentView(Context context) {
        super(context);
    }

    public AttachedDocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachedDocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        textView = findViewById(R.id.text);
        footnotesView = findViewById(R.id.footnote);
        attach = findViewById(R.id.attach);
        ivAddIcon = findViewById(R.id.ivAddIcon);
    }

    @Override
    public void setDelegate(IFieldViewPickerDelegate delegate) {
        // The enabled check runs at click time, so disabling the view after this call still blocks
        // the picker. A null delegate makes taps do nothing.
        attach.setOnClickListener(v -> {
            if (isEnabled() && delegate != null)
                delegate.openPicker();
        });
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_doc;
    }

    @Override
    public void showFieldState(ValueState state) {

    }

    @Override
    public void showLabel(CharSequence label) {
        // Parsing happens once here. A null label stays null, so an attached file then shows empty
        // text.
        this.label = (label == null) ? null : TextUtils.html(label.toString());
    }

    @Override
    public void showPlaceholder(CharSequence placeholder) {
        textView.setHint(placeholder);
    }

    @Override
    public void clearValue() {
        textView.setText(null);
    }

    @Override
    public void setShowClearButton(boolean show) {
        // Looked up on every call instead of being cached in initSubviews.
        View clear = findViewById(R.id.clear_doc_btn);
        // Counts as empty when textView has not been found yet, when its text is null, or when the
        // text has zero length. For example, before any file is attached the text is empty, so the
        // button stays GONE even when show is true.
        boolean isEmpty = (textView == null || textView.getText() == null) || textView.getText().length() == 0;
        // Visible only when show is true and text is present. Visibility is not updated by later
        // text changes, so call this again after showFileDetails or clearValue.
        clear.setVisibility(!show || isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setClearValueDelegate(View.OnClickListener listener) {

    }

    @Override
    public void showFileDetails(FileUtils.FileUriInfo file) {
        // A file counts as attached only when both the info object and its URI are non-null. The
        // text then shows the stored label, not the file's name.
        if (file != null && file.fileUri != null) {
            textView.setText(this.label);
            ivAddIcon.setImageResource(R.drawable.ic_attach);
        } else {
            textView.setText(null);
            ivAddIcon.setImageResource(R.drawable.ic_plus);
        }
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
