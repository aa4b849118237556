/*
 * Supplies the boolean key-set entry for InspectionChecklistViewModel through one shared factory
 * instance, delegating the value to KeyModule.provide().
 */
package ng.jiji.app.pages.auction.checklist;

import dagger.internal.Factory;

public final class InspectionChecklistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InspectionChecklistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InspectionChecklistViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single instance until create() first touches it, relying
   * on class-initialization rules for one-time setup.
   */
  private static final class InstanceHolder {
    private static final InspectionChecklistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspectionChecklistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
