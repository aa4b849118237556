/*
 * Registers FacebookVideoViewModel with Hilt in two maps that share one class key: BindsModule
 * puts the instance into the ViewModel map of each ViewModelComponent, and KeyModule adds the key
 * to the activity-retained key set that marks the class as injectable.
 */
package ng.jiji.app.ui.video.facebook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookVideoViewModel_HiltModules {
  private FacebookVideoViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FacebookVideoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FacebookVideoViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key is read here; the returned value carries no meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FacebookVideoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
