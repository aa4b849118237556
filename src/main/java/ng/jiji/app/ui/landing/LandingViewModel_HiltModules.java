package ng.jiji.app.ui.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two Hilt modules; the private constructor blocks instantiation.
 */
public final class LandingViewModel_HiltModules {
  private LandingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map entry only marks this class as a Hilt view model key; the value true carries no
     * other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LandingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected instance into the view model map under the same lazy class key as the key
     * module.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LandingViewModel.class)
    public abstract ViewModel binds(LandingViewModel viewModel);
  }
}
