package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeConfirmCallViewModel_HiltModules {
  private PhoneChangeConfirmCallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Class-keyed ViewModel map entry, resolved lazily by LazyClassKey.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmCallViewModel.class)
    public abstract ViewModel binds(PhoneChangeConfirmCallViewModel vm);
  }

  /**
   * Key entry marking this class as a Hilt view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmCallViewModel.class)
    public static boolean provide() {
      // The value is unused; the entry's presence is what counts.
      return true;
    }
  }
}
