/*
 * Registers GamesViewModel for Hilt through two Dagger modules. BindsModule, scoped to the
 * ViewModelComponent, maps the view model's class key to the instance so the view model factory
 * can create it. KeyModule, in the ActivityRetainedComponent, adds that class key to the key set
 * Hilt uses to recognise the view model.
 */
package ng.jiji.app.ui.games;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GamesViewModel_HiltModules {
  private GamesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        GamesViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(GamesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        GamesViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
