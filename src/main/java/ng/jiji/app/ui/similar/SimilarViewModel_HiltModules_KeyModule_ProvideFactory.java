/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, with get and the static provide both
 * delegating to it. create returns one shared instance from a lazily loaded holder class.
 */
package ng.jiji.app.ui.similar;

import dagger.internal.Factory;

public final class SimilarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SimilarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SimilarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the instance until create is first called, and class initialization
   * guarantees that only one instance is made.
   */
  private static final class InstanceHolder {
    private static final SimilarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimilarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
