/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean and shares one factory instance through
 * create.
 */
package ng.jiji.app.ui.pro_sales.bid;

import dagger.internal.Factory;

public final class ProSalesBidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProSalesBidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the same instance on every call, since the factory holds nothing.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProSalesBidViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds INSTANCE on first use of InstanceHolder, which is the first create call, and
     * its class initialization keeps this thread-safe.
     */
    private static final ProSalesBidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProSalesBidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
