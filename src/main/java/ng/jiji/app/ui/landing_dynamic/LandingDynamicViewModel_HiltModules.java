/*
 * Registers LandingDynamicViewModel with Hilt's view model lookup through two Dagger modules that
 * use the same LazyClassKey. BindsModule, installed in the ViewModelComponent, puts the view model
 * into a ViewModel map keyed by its class so Hilt can construct it on request. KeyModule,
 * installed in the ActivityRetainedComponent, adds the same key to the key set that marks the
 * class as one Hilt supplies.
 */
package ng.jiji.app.ui.landing_dynamic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LandingDynamicViewModel_HiltModules {
  private LandingDynamicViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LandingDynamicViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LandingDynamicViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LandingDynamicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information; only the presence of the class key in the key-set map
      // matters.
      return true;
    }
  }
}
