package ng.jiji.app.ui.settings.phone_numbers.change.variants;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeVariantsViewModel_HiltModules {
  private PhoneChangeVariantsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Class-keyed map entry lets Hilt's factory build this view model by type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeVariantsViewModel.class)
    public abstract ViewModel binds(PhoneChangeVariantsViewModel vm);
  }

  /**
   * Key presence marks this class as a Hilt view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeVariantsViewModel.class)
    public static boolean provide() {
      // Only the entry matters, so true is always returned.
      return true;
    }
  }
}
