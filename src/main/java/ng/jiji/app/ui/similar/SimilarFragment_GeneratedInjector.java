/*
 * Declares the single method a Hilt component implements to inject a SimilarFragment.
 */
package ng.jiji.app.ui.similar;

public interface SimilarFragment_GeneratedInjector {
  void injectSimilarFragment(SimilarFragment similarFragment);
}
