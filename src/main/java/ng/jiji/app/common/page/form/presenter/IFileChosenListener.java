/*
 * Callback that receives a chosen file's URI with its result key.
 */
package ng.jiji.app.common.page.form.presenter;

import android.net.Uri;

public interface IFileChosenListener {
	void onFileChosen(String resultKey, Uri fileUri);
}
