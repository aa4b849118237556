/*
 * Registers PasswordChangeViewModel with Hilt's view-model lookup. BindsModule, installed in the
 * ViewModelComponent, maps the view model's class key to the instance the component builds.
 * KeyModule, installed in the ActivityRetainedComponent, contributes the same class key to a key
 * set, so the key is known outside any ViewModelComponent.
 */
package ng.jiji.app.ui.settings.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PasswordChangeViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two modules.
   */
  private PasswordChangeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PasswordChangeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasswordChangeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasswordChangeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
