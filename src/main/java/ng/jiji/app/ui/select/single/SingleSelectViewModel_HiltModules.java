package ng.jiji.app.ui.select.single;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs the two map entries keyed by SingleSelectViewModel; both must use the same class key.
 */
public final class SingleSelectViewModel_HiltModules {
  private SingleSelectViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The map value is only a marker; its presence tells Hilt that SingleSelectViewModel may be
     * built, so it always returns true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SingleSelectViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Exposes the view model as a ViewModel in the map so the map lookup returns this instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SingleSelectViewModel.class)
    public abstract ViewModel binds(SingleSelectViewModel vm);
  }
}
