/*
 * Declares the hook that injects dependencies into an ImagePreviewActivity instance.
 */
package ng.jiji.app.windows.image;

public interface ImagePreviewActivity_GeneratedInjector {
  void injectImagePreviewActivity(ImagePreviewActivity activity);
}
