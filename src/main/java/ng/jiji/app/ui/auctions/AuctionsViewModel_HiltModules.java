/*
 * Registers AuctionsViewModel for Hilt's view-model creation. BindsModule, in the ViewModel
 * component, puts the injected view model into the class-keyed view-model map. KeyModule, in the
 * activity-retained component, adds the same class key to the key set that marks which view models
 * Hilt may create. Both entries must share the AuctionsViewModel key for the lookup to find it.
 */
package ng.jiji.app.ui.auctions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionsViewModel_HiltModules {
  /**
   * The private constructor means this outer class is never instantiated; it only groups the
   * modules.
   */
  private AuctionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuctionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuctionsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuctionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the constant value carries no information.
      return true;
    }
  }
}
