/*
 * Exposes KeyModule's constant boolean to Dagger as a Factory. create returns one shared instance
 * held in a nested holder class, which the JVM initializes only on first access. Both get() and
 * the static provide() delegate to KeyModule.provide().
 */
package ng.jiji.app.ui.feedbacks.seller;

import dagger.internal.Factory;

public final class SellerFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SellerFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SellerFeedbacksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SellerFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerFeedbacksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
