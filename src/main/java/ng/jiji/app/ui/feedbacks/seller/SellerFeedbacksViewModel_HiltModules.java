package ng.jiji.app.ui.feedbacks.seller;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register the view model under its class in Hilt's view-model maps.
 */
public final class SellerFeedbacksViewModel_HiltModules {
  private SellerFeedbacksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map keyed by its class; the lazy key avoids loading
     * the class until it is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SellerFeedbacksViewModel.class)
    public abstract ViewModel binds(SellerFeedbacksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Its presence in the key map, not the true value, is what marks the class as an injectable
     * view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SellerFeedbacksViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
