package ng.jiji.app.ui.auction.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionInfoViewModel_HiltModules {
  private AuctionInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers AuctionInfoViewModel in the ViewModel map under its class key so Hilt can create
     * it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuctionInfoViewModel.class)
    public abstract ViewModel binds(AuctionInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks AuctionInfoViewModel as a known key; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuctionInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
