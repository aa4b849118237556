/*
 * Hands KeyModule's true flag to Dagger as a Factory<Boolean>, using a single stateless instance
 * that every create call shares.
 */
package ng.jiji.app.ui.feedbacks.leave;

import dagger.internal.Factory;

public final class LeaveFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeaveFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeaveFeedbackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: the JVM builds INSTANCE on first use of create, once and thread-safely, with
     * no explicit locking.
     */
    private static final LeaveFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaveFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
