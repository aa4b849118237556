/*
 * Registers PremiumServicesViewModel with Hilt's view model lookup through two modules.
 * BindsModule is installed in the ViewModelComponent and maps the view model's class key to its
 * instance in the HiltViewModelMap. KeyModule is installed in the ActivityRetainedComponent and
 * adds the same class key to the key set. Both keys must name the same class. The outer class only
 * groups the modules and cannot be instantiated.
 */
package ng.jiji.app.ui.premium.services;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PremiumServicesViewModel_HiltModules {
  private PremiumServicesViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PremiumServicesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PremiumServicesViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PremiumServicesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is a constant true.
      return true;
    }
  }
}
