package ng.jiji.app.pages.search_filters.range;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RangeFilterViewModel_HiltModules {
  private RangeFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers RangeFilterViewModel's class in the map of view model keys. The true value only
     * marks presence.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RangeFilterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds RangeFilterViewModel into the ViewModel map under the same class key as the key
     * module.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RangeFilterViewModel.class)
    public abstract ViewModel binds(RangeFilterViewModel vm);
  }
}
