/*
 * Shows a dialog of form fields and hands their values back as a JSONObject. The Builder creates
 * the dialog at once, so title, button and listener calls act on its views immediately, while
 * fields, attrs and factories are only stored until build(). build() turns attrs into fields when
 * no fields were given, asks a view factory for bound views and appends them to the container. On
 * OK every field is validated, and only if all pass are the values written into a new JSONObject,
 * passed to the listener, and the dialog dismissed.
 */
package ng.jiji.app.windows.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.fields.DefaultFieldViewFactory;
import ng.jiji.app.fields.DefaultFormFieldFactory;
import ng.jiji.app.fields.delegates.IFieldViewFactory;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.IFormFieldFactory;
import ng.jiji.app.fields.fields.MapSnapshotStream;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class FormFieldsDialog extends BaseDialog
        implements View.OnClickListener {

    /**
     * titleView and fieldsContainer are used without null checks, so the layout must contain those
     * ids, while the OK and cancel buttons may be missing.
     */
    private final TextView titleView;
    private final LinearLayout fieldsContainer;
    private final TextView okButton;

    /**
     * Assigned only by Builder.build(), and onClick and validateFields read it, so a usable dialog
     * comes from the Builder.
     */
    private List<? extends BaseFormField<?>> formFields;
    private boolean isFullScreen = false;
    private IFormFieldDialogValuesListener listener;

    private FormFieldsDialog(@NonNull Context context) {
        this(context, R.layout.dialog_fill_quick_message_attr);
    }

    /**
     * Inflates the layout without a parent and wires cancel and OK to this dialog's onClick when
     * present. It then installs the whole view as content, and a touch outside closes the dialog.
     */
    private FormFieldsDialog(@NonNull Context context, int layoutRes) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutRes, null, false);

        titleView = contentView.findViewById(R.id.attr_dialog_title);
        fieldsContainer = contentView.findViewById(R.id.attr_dialog_container);
        View cancelBtn = contentView.findViewById(R.id.but_cancel);
        if (cancelBtn != null)
            cancelBtn.setOnClickListener(this);
        okButton = contentView.findViewById(R.id.but_ok);
        if (okButton != null)
            okButton.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * Turning full screen on keeps outside-touch events, clears the dim behind the window and sets
     * its own background drawable, while the size change waits for onStart. Turning it off only
     * clears the flag that onStart reads and leaves earlier window flags as they are.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        if (fullScreen) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                    window.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setBackgroundDrawableResource(R.drawable.app_presentation_dialog_dim);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isFullScreen) {
            Window window = getWindow();
            if (window != null) {
                // Starts from a copy of the current attributes so that only width and height
                // change; if copying throws, the remaining attributes keep fresh defaults.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                try {
                    params.copyFrom(window.getAttributes());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    private void addFieldViews(@NonNull List<? extends View> fieldViews) {
        // Each non-null view gets full width, wrap-content height and this top margin, and is
        // appended in list order; null entries from the view factory are skipped.
        int hMargin = getContext().getResources().getDimensionPixelSize(R.dimen.field_v_margin);
        for (View fieldView : fieldViews) {
            if (fieldView == null)
                continue;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            fieldView.setLayoutParams(params);
            params.topMargin = hMargin;
            fieldsContainer.addView(fieldView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.but_ok) {
            // Any invalid field keeps the dialog open, and the listener is not called.
            if (!validateFields())
                return;
            JSONObject form = new JSONObject();
            (new MapSnapshotStream(JSON.wrap(form))).writeList(formFields);
            // The listener runs before dismissal; without a listener, OK still validates and
            // closes.
            if (listener != null)
                listener.onOk(form);
            try {
                dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (id == R.id.but_cancel) {
            try {
                dismiss();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean validateFields() {
        // filter plus count visits every field, so validateValue runs on all of them instead of
        // stopping at the first failure; the result is true only when none fail, which includes an
        // empty list.
        return Stream.of(formFields)
                .filter(field -> !field.validateValue())
                .count() == 0L;
    }

    /**
     * Receives the filled values once OK has passed validation.
     */
    public interface IFormFieldDialogValuesListener {

        void onOk(JSONObject filledFields);

    }

    public static class Builder {

        /**
         * Created in the Builder constructor, so withTitle, withOkButton, withCustomButton and
         * fullScreen change it right away.
         */
        private final FormFieldsDialog dialog;
        private Activity activity;
        private List<? extends IFieldParams> attrs;
        private List<? extends BaseFormField<?>> formFields;
        private IFormFieldFactory fieldFactory;
        private IFieldViewFactory fieldViewFactory;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.dialog = new FormFieldsDialog(activity);
        }

        public Builder(@NonNull Activity activity, int layoutRes) {
            this.activity = activity;
            this.dialog = new FormFieldsDialog(activity, layoutRes);
        }

        public Builder withTitle(CharSequence title) {
            dialog.titleView.setText(title);
            return this;
        }

        public Builder withCustomButton(@IdRes int btnId, @NonNull View.OnClickListener listener) {
            // The id must exist in the dialog's layout because the lookup result is used directly.
            // Using the OK or cancel id replaces this dialog's own handling for that button.
            dialog.findViewById(btnId).setOnClickListener(listener);
            return this;
        }

        public Builder withOkButton(@StringRes int labelRes) {
            if (dialog.okButton != null)
                dialog.okButton.setText(labelRes);
            return this;
        }

        public Builder withAttrs(@NonNull List<? extends IFieldParams> attrs) {
            this.attrs = attrs;
            return this;
        }

        public Builder withFields(@NonNull List<? extends BaseFormField<?>> fields) {
            formFields = fields;
            return this;
        }

        public Builder withFieldFactory(IFormFieldFactory factory) {
            fieldFactory = factory;
            return this;
        }

        public Builder withFieldViewFactory(IFieldViewFactory factory) {
            fieldViewFactory = factory;
            return this;
        }

        public Builder withValuesListener(IFormFieldDialogValuesListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder fullScreen() {
            dialog.setFullScreen(true);
            return this;
        }

        /**
         * Order matters here: fields are resolved first, and then a view factory, by default one
         * bound to the activity, creates and binds views for exactly those fields before they are
         * appended.
         */
        public FormFieldsDialog build() {
            // fields
            if (formFields != null)
                dialog.formFields = formFields;
            else {
                // Explicit fields take precedence. Otherwise each attr becomes one field through
                // the given or a default factory, so attrs must be set in that case.
                if (fieldFactory == null)
                    fieldFactory = new DefaultFormFieldFactory();
                dialog.formFields = Stream.of(attrs)
                        .map(fieldFactory::createFormField)
                        .toList();
            }
            // views
            if (fieldViewFactory == null)
                fieldViewFactory = new DefaultFieldViewFactory(activity);
            // field views
            List<? extends View> fieldViews = fieldViewFactory.createAndBindFieldViews(dialog.formFields);
            // add them to the dialog
            dialog.addFieldViews(fieldViews);
            // The dialog is returned without being shown; the caller shows it.
            return dialog;
        }

    }

}
