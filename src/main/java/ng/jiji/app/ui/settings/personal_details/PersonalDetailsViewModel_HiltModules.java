package ng.jiji.app.ui.settings.personal_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers PersonalDetailsViewModel in the multibound view model maps, keyed lazily by class so
 * the class is not loaded until it is looked up.
 */
public final class PersonalDetailsViewModel_HiltModules {
  private PersonalDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map of ViewModel bindings under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PersonalDetailsViewModel.class)
    public abstract ViewModel binds(PersonalDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the class as present in the key set; the view model map lookup
     * relies on this entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PersonalDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
