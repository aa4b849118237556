/*
 * Declares the one method through which ImagePickerActivity receives its injected members.
 */
package ng.jiji.app.ui.image_picker;

public interface ImagePickerActivity_GeneratedInjector {
  void injectImagePickerActivity(ImagePickerActivity imagePickerActivity);
}
