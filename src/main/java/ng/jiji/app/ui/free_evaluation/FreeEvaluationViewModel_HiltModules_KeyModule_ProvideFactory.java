/*
 * Supplies KeyModule's constant boolean to Dagger as a Factory. create returns one shared instance
 * from a nested holder class, which the JVM initializes only on first access. get() and the static
 * provide() both delegate to KeyModule.provide().
 */
package ng.jiji.app.ui.free_evaluation;

import dagger.internal.Factory;

public final class FreeEvaluationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FreeEvaluationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FreeEvaluationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FreeEvaluationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreeEvaluationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
