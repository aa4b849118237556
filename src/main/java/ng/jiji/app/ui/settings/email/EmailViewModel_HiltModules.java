/*
 * Registers EmailViewModel with Hilt's view-model lookup. BindsModule, installed in the
 * ViewModelComponent, puts the view model into a map keyed by its class. KeyModule, installed in
 * the ActivityRetainedComponent, adds the same class key to a key set, so the key is known outside
 * any ViewModelComponent.
 */
package ng.jiji.app.ui.settings.email;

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

public final class EmailViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two modules.
   */
  private EmailViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
