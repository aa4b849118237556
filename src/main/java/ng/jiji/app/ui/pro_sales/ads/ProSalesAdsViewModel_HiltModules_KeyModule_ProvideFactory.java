/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, with one shared factory instance
 * returned by create.
 */
package ng.jiji.app.ui.pro_sales.ads;

import dagger.internal.Factory;

public final class ProSalesAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every caller receives the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesAdsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on first access to InstanceHolder, that is on the first create call, and the
     * JVM's class initialization makes this thread-safe.
     */
    private static final ProSalesAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesAdsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
