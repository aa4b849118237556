package ng.jiji.app.ui.seller;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs the marker and binding entries keyed by SellerViewModel; the two keys must match.
 */
public final class SellerViewModel_HiltModules {
  private SellerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always true; only the presence of this key matters, since it marks SellerViewModel as
     * injectable.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SellerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Puts the view model into the ViewModel map under the same class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SellerViewModel.class)
    public abstract ViewModel binds(SellerViewModel vm);
  }
}
