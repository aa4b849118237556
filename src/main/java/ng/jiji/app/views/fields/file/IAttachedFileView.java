/*
 * Contract for file-attachment fields: a picker delegate starts file selection, a click listener
 * handles clearing, and the view displays the chosen file and optional footnotes.
 */
package ng.jiji.app.views.fields.file;

import android.view.View;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.utils.files.FileUtils;

public interface IAttachedFileView extends IFieldView {
    void setDelegate(IFieldViewPickerDelegate delegate);
    void setClearValueDelegate(View.OnClickListener listener);
    void setShowClearButton(boolean show);
    void showFileDetails(FileUtils.FileUriInfo file);
    void showFootnotes(String footnotes);
}
