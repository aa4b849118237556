package ng.jiji.app.ui.pro_sales.steps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProSalesStepsViewModel_HiltModules {
  private ProSalesStepsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds into the Hilt ViewModel map under this class, and the lazy key delays loading the
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProSalesStepsViewModel.class)
    public abstract ViewModel binds(ProSalesStepsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class as a Hilt view model. The value is always true, and only the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProSalesStepsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
