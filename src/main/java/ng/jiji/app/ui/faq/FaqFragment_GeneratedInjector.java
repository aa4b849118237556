/*
 * Declares one method for injecting dependencies into a FaqFragment instance.
 */
package ng.jiji.app.ui.faq;

public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}
