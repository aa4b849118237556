package ng.jiji.app.ui.adverts.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the map bindings for AdvertsCategoriesViewModel; the private constructor prevents
 * instances.
 */
public final class AdvertsCategoriesViewModel_HiltModules {
  private AdvertsCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under its class key, so it can be looked up by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdvertsCategoriesViewModel.class)
    public abstract ViewModel binds(AdvertsCategoriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set; only the presence of the entry matters, because the value is
     * always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdvertsCategoriesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
