/*
 * Registers the advert view model with Hilt in two parts. The view model component binds the
 * instance into the keyed ViewModel map under its class, and the activity-retained component
 * publishes the same class in the key set. Both entries use the same lazy class key.
 */
package ng.jiji.app.ui.advert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertViewModel_HiltModules {
  private AdvertViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdvertViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks that the class key is present in the key set.
      return true;
    }
  }
}
