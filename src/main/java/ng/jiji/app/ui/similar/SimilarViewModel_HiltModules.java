package ng.jiji.app.ui.similar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers SimilarViewModel in Hilt's view model maps; this is a holder only and is never
 * instantiated.
 */
public final class SimilarViewModel_HiltModules {
  private SimilarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry that lets the Hilt view model factory create SimilarViewModel by its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SimilarViewModel.class)
    public abstract ViewModel binds(SimilarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A key-only entry that marks SimilarViewModel as injectable; its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SimilarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
