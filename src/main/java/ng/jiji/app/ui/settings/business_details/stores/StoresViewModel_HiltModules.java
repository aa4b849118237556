/*
 * Registers StoresViewModel with Hilt's view-model lookup in two matching halves. KeyModule lives
 * in the activity-retained component and adds the class to the set of known view-model keys.
 * BindsModule lives in the ViewModel component and maps the same class key to the StoresViewModel
 * instance, typed as ViewModel.
 */
package ng.jiji.app.ui.settings.business_details.stores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoresViewModel_HiltModules {
  private StoresViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself carries no meaning; only the class key it is stored under is used.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * LazyClassKey keys the entry by class name, so StoresViewModel need not be loaded just to
     * build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StoresViewModel vm);
  }
}
