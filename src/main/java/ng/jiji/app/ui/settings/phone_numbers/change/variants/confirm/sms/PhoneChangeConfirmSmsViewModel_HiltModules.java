package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeConfirmSmsViewModel_HiltModules {
  private PhoneChangeConfirmSmsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts this view model into the map of ViewModel bindings, keyed by its class, so the Hilt
     * factory can build it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmSmsViewModel.class)
    public abstract ViewModel binds(PhoneChangeConfirmSmsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that this class key exists in the map; the value itself carries
     * nothing else.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmSmsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
