/*
 * Registers CVsViewModel with Hilt's view model lookup through two modules. BindsModule puts the
 * view model, keyed by its class, into the ViewModel map of the view model component. KeyModule
 * adds the same class key to a key set in the activity-retained component.
 */
package ng.jiji.app.ui.my_ads.cvs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CVsViewModel_HiltModules {
  private CVsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CVsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CVsViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only fills the map entry; the key itself marks CVsViewModel as available.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CVsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
