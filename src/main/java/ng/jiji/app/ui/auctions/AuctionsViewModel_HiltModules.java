package ng.jiji.app.ui.auctions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionsViewModel_HiltModules {
  private AuctionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers AuctionsViewModel in the ViewModel map under its class key for Hilt's view model
     * factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuctionsViewModel.class)
    public abstract ViewModel binds(AuctionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key entry marking AuctionsViewModel as injectable; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuctionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
