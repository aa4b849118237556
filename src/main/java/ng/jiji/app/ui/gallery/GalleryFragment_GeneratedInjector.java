/*
 * Declares the call through which the Hilt component fills a GalleryFragment's injected members.
 */
package ng.jiji.app.ui.gallery;

public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment fragment);
}
