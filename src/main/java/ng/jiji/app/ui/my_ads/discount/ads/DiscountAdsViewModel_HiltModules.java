/*
 * Makes DiscountAdsViewModel findable by Hilt's view model machinery. BindsModule, in the view
 * model component, binds the concrete class as a ViewModel under its class key, and KeyModule, in
 * the activity-retained component, records that key in a set.
 */
package ng.jiji.app.ui.my_ads.discount.ads;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscountAdsViewModel_HiltModules {
  private DiscountAdsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only casts the view model to ViewModel; the map entry then lets lookup by class
     * return it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DiscountAdsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscountAdsViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returning true adds an entry whose key marks DiscountAdsViewModel as registered; the value
     * itself is not meaningful.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiscountAdsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
