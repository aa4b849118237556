/*
 * Single-value form field holding information about a picked document. Picking is handed to an
 * IFormFieldPickerDelegate, and the result comes back through setFile, which stores it, notifies
 * listeners and redraws. Validation checks required, file type and maximum size in that order.
 * isInitialState separates a field never given a file (UNKNOWN) from one given a file that can't
 * be read (INVALID).
 */
package ng.jiji.app.fields.fields;

import android.net.Uri;

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.file.IAttachedFileView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.texts.Strings;

public class AttachedDocumentField extends BaseSingleValueField<IAttachedFileView, FileUtils.FileUriInfo> implements IFieldViewPickerDelegate {

    /**
     * True while no file is held; setValue recomputes it from whether the new value is null.
     */
    private boolean isInitialState = true;
    private IFormFieldPickerDelegate pickerDelegate;

    public AttachedDocumentField(IFieldParams field) {
        super(field);
    }

    @Override
    protected void setupView(IAttachedFileView view) {
        super.setupView(view);
        // The picker link is made here only if a delegate was set beforehand; setPickerDelegate
        // applies the same link to the view reached through withView.
        if (pickerDelegate != null) {
            view.setDelegate(this);
        }
        view.showFootnotes(Strings.join("<br>", getAttribute().getFootnoteList()));
    }

    /**
     * Returns the failing validator's error, or null when there is no validator of that type or it
     * accepts the value.
     */
    private String validate(Class<? extends ValidatorNew> type, Object value) {
        return findValidator(type).filter(v -> !v.validate(value)).map(ValidatorNew::getError).orElse(null);
    }

    @Override
    public CharSequence findFirstValidationError() {
        // A missing or unreadable file counts as no value, so Required alone decides whether an
        // empty field is an error; the type and size checks run only on a readable file, and the
        // first failure wins.
        Uri uri = (getValue() != null && getValue().isReadable) ? getValue().fileUri : null;
        String error = validate(ValidatorNew.Required.class, uri);
        if (error == null) {
            if (getValue() == null || !getValue().isReadable) {
                return null;
            }
            // The file type is checked against the file's display name, as a picked content URI
            // need not end with the extension.
            error = validate(ValidatorNew.FileTypes.class, getValue().displayName);
            if (error == null) {
                error = validate(ValidatorNew.Max.class, getValue().fileSize);
            }
        }
        return error;
    }

    @Override
    public void showValue() {
        withView(view -> {
            view.showFieldState(getValue() != null && getValue().isReadable ? ValueState.OK : (isInitialState ? ValueState.UNKNOWN : ValueState.INVALID));
            view.showFileDetails(getValue());
        });
    }

    @Override
    public void clearValue() {
        setValue(null);
        isInitialState = true;
        showValue();
    }

    @Override
    public String userReadableValue() {
        return getValue() == null ? "" : getValue().toString();
    }

    public Uri getUri() {
        return getValue() == null ? Uri.EMPTY : getValue().fileUri;
    }

    public void setPickerDelegate(IFormFieldPickerDelegate pickerDelegate) {
        this.pickerDelegate = pickerDelegate;
        if (pickerDelegate != null) {
            withView(view -> view.setDelegate(this));
        }
    }

    @Override
    public void openPicker() {
        if (pickerDelegate != null) {
            pickerDelegate.openFieldValuePicker(this);
        }
    }

    /**
     * The flag set here is then recomputed by setValue, so setFile(null) ends in the UNKNOWN
     * state, while a non-null but unreadable file shows INVALID.
     */
    public void setFile(FileUtils.FileUriInfo fileUriInfo) {
        isInitialState = false;
        setValue(fileUriInfo);
        showValue();
    }

    public boolean hasFile() {
        return getValue() != null && getValue().isReadable;
    }

    public FileUtils.FileUriInfo getFileInfo() {
        return getValue();
    }

    @Override
    public FieldType getType() {
        return FieldType.DOCUMENT;
    }

    /**
     * Listeners are notified on every call, including when the field is cleared to null.
     */
    @Override
    public void setValue(FileUtils.FileUriInfo value) {
        super.setValue(value);
        notifyFieldValueChanged();
        isInitialState = value == null;
    }
}
