/*
 * Contract for a screen that starts activities for results and receives picked photo paths; the
 * multi-photo hook returns false unless overridden.
 */
package ng.jiji.app.windows.image;

import android.content.Context;
import android.content.Intent;

public interface IImageUploadPage {

    void startActivityForResult(Intent intent, int requestCode);
    Context getContext();

    void onPhotoReadyToUpload(String filePath);

    default boolean onMultiplePhotosReadyToUpload(String[] photoPaths) {
        return false;
    }

}
