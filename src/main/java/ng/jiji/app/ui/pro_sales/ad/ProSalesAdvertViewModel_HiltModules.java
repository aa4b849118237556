/*
 * Registers ProSalesAdvertViewModel with Hilt's view model lookup through a pair of Dagger modules
 * that share one LazyClassKey. KeyModule, in the activity-retained component, adds the class to
 * the key set that marks the view model as known. BindsModule, in the view model component, maps
 * the same key to the concrete instance, so the two keys must match.
 */
package ng.jiji.app.ui.pro_sales.ad;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProSalesAdvertViewModel_HiltModules {
  private ProSalesAdvertViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a set entry under the class key; the returned true is fixed.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProSalesAdvertViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger reuses the ProSalesAdvertViewModel it can already build and exposes
     * it as a ViewModel in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProSalesAdvertViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProSalesAdvertViewModel viewModel);
  }
}
