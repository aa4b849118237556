/*
 * Registers the adult confirmation view model with Hilt in two parts. The view model component
 * binds the instance into the keyed ViewModel map, and the activity-retained component adds the
 * same class key to the key set. Both entries use the same lazy class key.
 */
package ng.jiji.app.ui.adultconfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdultConfirmationViewModel_HiltModules {
  private AdultConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdultConfirmationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdultConfirmationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdultConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks that the class key is present in the key set.
      return true;
    }
  }
}
