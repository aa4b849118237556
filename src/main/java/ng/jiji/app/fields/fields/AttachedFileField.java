/*
 * Form field that stores picked file information directly rather than through a single-value base
 * class, exposing it through IValueHolder. Picking is handed to an IFormFieldPickerDelegate, and
 * the result comes back through setFile. The view's clear button resets the field and then tells
 * an IFieldRemovedListener, so the owner can drop the field. Validation checks required, an
 * extension derived from the MIME type, and maximum size, in that order.
 */
package ng.jiji.app.fields.fields;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.file.IAttachedFileView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.texts.Strings;

public class AttachedFileField extends BaseFormField<IAttachedFileView> implements IValueHolder<FileUtils.FileUriInfo>, IFieldViewPickerDelegate {

    /**
     * Called after the user clears the field with its clear button, so the owner can remove the
     * field.
     */
    public interface IFieldRemovedListener {
        void onFieldRemoved(BaseFormField<?> field);
    }

    private IFormFieldPickerDelegate pickerDelegate;
    private boolean isInitialState = true;

    private FileUtils.FileUriInfo fileInfo = null;
    private IFieldRemovedListener clearValueDelegate;

    public AttachedFileField(IFieldParams field) {
        super(field);
    }

    @Override
    protected void setupView(IAttachedFileView view) {
        super.setupView(view);
        if (pickerDelegate != null) {
            view.setDelegate(this);
        }
        // The attribute's show-clear flag only sets the initial state; each showValue then shows
        // the button exactly when a file is held.
        view.setShowClearButton(getAttribute().isShowClear());
        // The value is cleared and listeners notified before the view resets itself and the
        // removal listener is called.
        view.setClearValueDelegate(v -> {
            clearValue();
            withView(IFieldView::clearValue);
            if (clearValueDelegate != null) {
                clearValueDelegate.onFieldRemoved(this);
            }
        });
        view.showFootnotes(Strings.join("<br>", getAttribute().getFootnoteList()));
    }

    private String validate(Class<? extends ValidatorNew> type, Object value) {
        return findValidator(type).filter(v -> !v.validate(value)).map(ValidatorNew::getError).orElse(null);
    }

    @Override
    public CharSequence findFirstValidationError() {
        Uri uri = (fileInfo != null && fileInfo.isReadable) ? fileInfo.fileUri : null;
        String error = validate(ValidatorNew.Required.class, uri);
        if (error == null) {
            if (fileInfo == null || !fileInfo.isReadable) {
                return null;
            }
            // The type is checked against an extension derived from the MIME type, for example
            // application/pdf gives ".pdf"; a MIME type the map doesn't know yields null, so the
            // string becomes ".null".
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileInfo.mimeType);
            error = validate(ValidatorNew.FileTypes.class, "." + extension);
            if (error == null) {
                error = validate(ValidatorNew.Max.class, fileInfo.fileSize);
            }
        }
        return error;
    }

    @Override
    public void showValue() {
        withView(view -> {
            view.showFieldState(fileInfo != null && fileInfo.isReadable ? ValueState.OK : (isInitialState ? ValueState.UNKNOWN : ValueState.INVALID));
            view.showFileDetails(fileInfo);
            // validateValue is called only once a file is held, so an empty field isn't validated
            // here.
            if (fileInfo != null) {
                validateValue();
            }
            view.setShowClearButton(fileInfo != null);
        });
    }

    @Override
    public void clearValue() {
        fileInfo = null;
        isInitialState = true;
        notifyFieldValueChanged();
        showValue();
    }

    public void setClearValueDelegate(IFieldRemovedListener clearValueDelegate) {
        this.clearValueDelegate = clearValueDelegate;
    }

    @Override
    public String userReadableValue() {
        return fileInfo == null ? "" : fileInfo.toString();
    }

    public Uri getUri() {
        return fileInfo == null ? Uri.EMPTY : fileInfo.fileUri;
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

    public void setFile(FileUtils.FileUriInfo fileUriInfo) {
        isInitialState = false;
        fileInfo = fileUriInfo;
        notifyFieldValueChanged();
        showValue();
    }

    public boolean hasFile() {
        return fileInfo != null && fileInfo.isReadable;
    }

    public FileUtils.FileUriInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * Unlike setFile and setValue, this stores the file without notifying listeners, changing
     * isInitialState or redrawing.
     */
    public void setFileInfo(FileUtils.FileUriInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public FileUtils.FileUriInfo getValue() {
        return fileInfo;
    }

    @Override
    public FieldType getType() {
        return FieldType.FILE;
    }

    /**
     * Notifies listeners but doesn't redraw; setFile also calls showValue.
     */
    @Override
    public void setValue(FileUtils.FileUriInfo value) {
        this.fileInfo = value;
        notifyFieldValueChanged();
        isInitialState = this.fileInfo == null;
    }
}
