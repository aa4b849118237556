/*
 * Declares one method that takes a SingleSelectFragment to inject its members into.
 */
package ng.jiji.app.ui.select.single;

public interface SingleSelectFragment_GeneratedInjector {
  void injectSingleSelectFragment(SingleSelectFragment singleSelectFragment);
}
