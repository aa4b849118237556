/*
 * Hands KeyModule's true flag to Dagger as a Factory<Boolean>. The factory has no state, so one
 * lazily built instance serves every create call, and get and provide both forward to
 * KeyModule.provide.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks;

import dagger.internal.Factory;

public final class AdvertsLeaveFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertsLeaveFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvertsLeaveFeedbacksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds INSTANCE on first access through create, once and thread-safely, with no
     * explicit locking.
     */
    private static final AdvertsLeaveFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertsLeaveFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
