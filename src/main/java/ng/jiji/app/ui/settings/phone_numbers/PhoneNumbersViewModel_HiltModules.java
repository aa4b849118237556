package ng.jiji.app.ui.settings.phone_numbers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers PhoneNumbersViewModel in the multibound view model maps, keyed lazily by class.
 */
public final class PhoneNumbersViewModel_HiltModules {
  private PhoneNumbersViewModel_HiltModules() {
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
    @LazyClassKey(PhoneNumbersViewModel.class)
    public abstract ViewModel binds(PhoneNumbersViewModel vm);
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
    @LazyClassKey(PhoneNumbersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
