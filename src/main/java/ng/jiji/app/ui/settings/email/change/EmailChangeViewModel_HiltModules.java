/*
 * Registers EmailChangeViewModel with Hilt's view-model lookup. BindsModule, installed in the
 * ViewModelComponent, maps the view model's class key to the instance the component builds.
 * KeyModule, installed in the ActivityRetainedComponent, adds the same class key to a key set, so
 * the key is known before that component exists.
 */
package ng.jiji.app.ui.settings.email.change;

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

public final class EmailChangeViewModel_HiltModules {
  /**
   * Private constructor, because this class only groups the two modules.
   */
  private EmailChangeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailChangeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailChangeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailChangeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
