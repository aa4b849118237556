/*
 * Registers SellerViewModel with Hilt in two halves keyed by the same lazy class key. KeyModule,
 * in ActivityRetainedComponent, puts a true entry into the HiltViewModelMap key set to mark the
 * class. BindsModule, in ViewModelComponent, maps that key to the view model instance so it can be
 * created on request.
 */
package ng.jiji.app.ui.seller;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SellerViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; only its nested modules
   * matter.
   */
  private SellerViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SellerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SellerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SellerViewModel vm);
  }
}
