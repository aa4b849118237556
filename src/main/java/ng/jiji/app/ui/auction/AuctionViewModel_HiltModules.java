/*
 * Registers AuctionViewModel with Hilt's view-model lookup in two halves. BindsModule, installed
 * in the ViewModel component, maps the class key to the injected instance. KeyModule, installed in
 * the activity-retained component, records that same key in a key set, so Hilt knows the class is
 * injectable before any view model exists. Both halves must use the same class key.
 */
package ng.jiji.app.ui.auction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated, since it only groups
   * the two modules.
   */
  private AuctionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuctionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ng.jiji.app.ui.auction.AuctionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuctionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the map key carries the meaning.
      return true;
    }
  }
}
