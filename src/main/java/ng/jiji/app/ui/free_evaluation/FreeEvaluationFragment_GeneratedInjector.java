/*
 * Declares the call through which the Hilt component fills a FreeEvaluationFragment's injected
 * members.
 */
package ng.jiji.app.ui.free_evaluation;

public interface FreeEvaluationFragment_GeneratedInjector {
  void injectFreeEvaluationFragment(FreeEvaluationFragment fragment);
}
