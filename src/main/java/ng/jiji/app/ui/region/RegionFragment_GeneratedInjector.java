/*
 * Declares one void method, taking a RegionFragment, for a Dagger component to implement and
 * inject into.
 */
package ng.jiji.app.ui.region;

public interface RegionFragment_GeneratedInjector {
  void injectRegionFragment(RegionFragment fragment);
}
