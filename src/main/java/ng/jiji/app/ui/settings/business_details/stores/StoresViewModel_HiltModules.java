package ng.jiji.app.ui.settings.business_details.stores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs a key entry with a binding entry, both keyed lazily by StoresViewModel class, so the view
 * model can be found in the Hilt view model maps.
 */
public final class StoresViewModel_HiltModules {
  private StoresViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    public abstract ViewModel binds(StoresViewModel vm);
  }
}
