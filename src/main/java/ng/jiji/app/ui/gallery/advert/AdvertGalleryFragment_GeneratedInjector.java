/*
 * Declares the method through which the dependency graph injects an AdvertGalleryFragment.
 */
package ng.jiji.app.ui.gallery.advert;

public interface AdvertGalleryFragment_GeneratedInjector {
  void injectAdvertGalleryFragment(AdvertGalleryFragment advertGalleryFragment);
}
