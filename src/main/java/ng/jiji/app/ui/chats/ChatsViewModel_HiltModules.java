/*
 * Registers ChatsViewModel with Hilt's view model map. BindsModule binds the instance into the map
 * in ViewModelComponent, keyed by the class. KeyModule adds that class key to the key set in
 * ActivityRetainedComponent.
 */
package ng.jiji.app.ui.chats;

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

public final class ChatsViewModel_HiltModules {
  private ChatsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry registers the ChatsViewModel key, and each call returns the same constant true.
      return true;
    }
  }
}
