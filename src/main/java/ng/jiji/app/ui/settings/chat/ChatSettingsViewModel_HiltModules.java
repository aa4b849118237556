/*
 * Registers ChatSettingsViewModel with Hilt's view-model lookup. KeyModule, in the
 * activity-retained component, adds the class to the set of known view-model keys. BindsModule, in
 * the ViewModel component, maps the same key to the instance as a ViewModel. Both use the same
 * class key, which is what links the two entries.
 */
package ng.jiji.app.ui.settings.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatSettingsViewModel_HiltModules {
  private ChatSettingsViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChatSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the value is a placeholder true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The binding hands the given ChatSettingsViewModel to the map unchanged, with no wrapping.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatSettingsViewModel vm);
  }
}
