/*
 * Hooks DiscountViewModel into Hilt's view model lookup. BindsModule maps the class key to the
 * view model inside the view model component, and KeyModule lists the same key in the
 * activity-retained component's key set.
 */
package ng.jiji.app.ui.my_ads.discount.ad;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscountViewModel_HiltModules {
  private DiscountViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscountViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the boolean true is just the value each entry in the key map
     * needs.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiscountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
