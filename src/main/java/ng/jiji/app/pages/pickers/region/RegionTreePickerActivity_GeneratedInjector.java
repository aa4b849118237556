/*
 * Declares the method a dependency component calls to inject a RegionTreePickerActivity.
 */
package ng.jiji.app.pages.pickers.region;

public interface RegionTreePickerActivity_GeneratedInjector {
  void injectRegionTreePickerActivity(RegionTreePickerActivity regionTreePickerActivity);
}
