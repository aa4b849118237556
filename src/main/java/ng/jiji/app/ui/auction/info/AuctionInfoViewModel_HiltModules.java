/*
 * Makes AuctionInfoViewModel obtainable through Hilt's view-model map. BindsModule, in the
 * ViewModel component, binds the class key to the injected view model. KeyModule, in the
 * activity-retained component, places the same key in the key set that tells Hilt which view-model
 * classes it may create. A mismatch between the two keys would break the lookup.
 */
package ng.jiji.app.ui.auction.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionInfoViewModel_HiltModules {
  /**
   * The private constructor keeps this class a pure container for the nested modules.
   */
  private AuctionInfoViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuctionInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuctionInfoViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuctionInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no data; only the presence of the key in the map matters.
      return true;
    }
  }
}
