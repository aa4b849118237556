/*
 * Declares the hook that fills injected fields of a WebFragment.
 */
package ng.jiji.app.ui.web;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment WebFragment);
}
