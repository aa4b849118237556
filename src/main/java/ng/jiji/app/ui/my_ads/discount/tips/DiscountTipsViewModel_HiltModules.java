/*
 * Registers DiscountTipsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the concrete class into the ViewModel map of the view model component, keyed by
 * its class. KeyModule adds the same class key to the key set held at activity-retained scope.
 */
package ng.jiji.app.ui.my_ads.discount.tips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscountTipsViewModel_HiltModules {
  /**
   * The private constructor stops the holder class from being instantiated; it only groups the two
   * modules.
   */
  private DiscountTipsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscountTipsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscountTipsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscountTipsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true is only the entry stored under the class key; the key itself is what gets
      // collected into the key set.
      return true;
    }
  }
}
