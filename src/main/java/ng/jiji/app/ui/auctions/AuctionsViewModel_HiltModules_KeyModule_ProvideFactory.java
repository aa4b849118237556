/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean for the AuctionsViewModel key set. get
 * boxes the constant, and provide forwards to the module method. create returns a single instance
 * that the nested holder class builds lazily on first access.
 */
package ng.jiji.app.ui.auctions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuctionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so every caller can share one instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating to the module keeps the returned constant defined in one place.
    return AuctionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuctionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuctionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
