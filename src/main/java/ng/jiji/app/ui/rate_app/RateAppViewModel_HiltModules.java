package ng.jiji.app.ui.rate_app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules that register RateAppViewModel in the view model maps.
 */
public final class RateAppViewModel_HiltModules {
  private RateAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts RateAppViewModel into the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    public abstract ViewModel binds(RateAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks RateAppViewModel as a Hilt view model; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RateAppViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
