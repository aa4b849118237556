package ng.jiji.app.ui.settings.check_connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers CheckConnectionViewModel in the Hilt view model maps through a marker key and a
 * binding keyed by the same class.
 */
public final class CheckConnectionViewModel_HiltModules {
  private CheckConnectionViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CheckConnectionViewModel.class)
    public static boolean provide() {
      // Marker value only; the key's presence registers the class.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(CheckConnectionViewModel.class)
    public abstract ViewModel binds(CheckConnectionViewModel vm);
  }
}
