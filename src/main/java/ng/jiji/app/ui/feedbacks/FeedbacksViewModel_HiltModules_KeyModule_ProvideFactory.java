/*
 * Hands KeyModule's true flag to Dagger as a Factory<Boolean>, backed by a single stateless
 * instance that every create call shares.
 */
package ng.jiji.app.ui.feedbacks;

import dagger.internal.Factory;

public final class FeedbacksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbacksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbacksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds INSTANCE when create first touches InstanceHolder, once and thread-safely,
     * with no explicit locking.
     */
    private static final FeedbacksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbacksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
