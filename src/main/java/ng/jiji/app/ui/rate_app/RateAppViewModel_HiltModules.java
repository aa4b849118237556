/*
 * Registers RateAppViewModel with Hilt. BindsModule, in ViewModelComponent, binds the view model
 * into the ViewModel map under its class key. KeyModule, in ActivityRetainedComponent, adds that
 * class key to a key set with value true, so the class is known as injectable outside a
 * ViewModelComponent.
 */
package ng.jiji.app.ui.rate_app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateAppViewModel_HiltModules {
  private RateAppViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RateAppViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key carries the information; the value is the constant true.
      return true;
    }
  }
}
