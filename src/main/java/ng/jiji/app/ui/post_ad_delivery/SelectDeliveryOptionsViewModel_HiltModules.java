/*
 * Registers SelectDeliveryOptionsViewModel with Hilt's view model lookup through two modules.
 * BindsModule is installed in the ViewModelComponent and puts the view model into the
 * HiltViewModelMap under its class key. KeyModule is installed in the ActivityRetainedComponent
 * and adds the same class key to the key set. Both keys must name the same class so the two
 * entries line up. The outer class only groups the modules; its private constructor blocks
 * instantiation.
 */
package ng.jiji.app.ui.post_ad_delivery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectDeliveryOptionsViewModel_HiltModules {
  private SelectDeliveryOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectDeliveryOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectDeliveryOptionsViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectDeliveryOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is a constant true.
      return true;
    }
  }
}
