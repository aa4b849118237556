package ng.jiji.app.ui.settings.phone_numbers.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers PhoneAddViewModel in the multibound view model maps, keyed lazily by class.
 */
public final class PhoneAddViewModel_HiltModules {
  private PhoneAddViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map of ViewModel bindings under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PhoneAddViewModel.class)
    public abstract ViewModel binds(PhoneAddViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only records the class in the key set used for view model lookup.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PhoneAddViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
