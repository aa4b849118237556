/*
 * Registers FiltersViewModel with Hilt's ViewModel support through two map contributions keyed by
 * its class: one supplies the instance, the other marks the class as known.
 */
package ng.jiji.app.ui.adverts.filters;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FiltersViewModel_HiltModules {
  private FiltersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes FiltersViewModel as a ViewModel in ViewModelComponent's map, so a lookup by class
     * returns this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FiltersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FiltersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence in the key set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FiltersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
