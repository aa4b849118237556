/*
 * Registers InspectionChecklistViewModel with Hilt's view-model lookup in two halves: a map entry
 * in the view-model component that creates the instance, and a key-set entry in the
 * activity-retained component that marks the class as available there.
 */
package ng.jiji.app.pages.auction.checklist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InspectionChecklistViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of the two nested modules from being instantiated
   * elsewhere.
   */
  private InspectionChecklistViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so the container constructs the view model itself and exposes it
     * under the ViewModel type keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InspectionChecklistViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InspectionChecklistViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InspectionChecklistViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
