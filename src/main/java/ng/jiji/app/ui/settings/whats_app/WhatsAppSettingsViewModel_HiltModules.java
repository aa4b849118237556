/*
 * Registers WhatsAppSettingsViewModel with Hilt's view model lookup in two halves. BindsModule,
 * installed in ViewModelComponent, adds the view model to the map of ViewModel bindings under a
 * lazy class key. KeyModule, installed in ActivityRetainedComponent, adds the same class key to
 * the key set with the value true. Both halves use the same class key, so they must change
 * together.
 */
package ng.jiji.app.ui.settings.whats_app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhatsAppSettingsViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private WhatsAppSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WhatsAppSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WhatsAppSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WhatsAppSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
