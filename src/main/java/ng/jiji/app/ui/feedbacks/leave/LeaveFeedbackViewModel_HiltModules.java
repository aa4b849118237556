/*
 * Registers LeaveFeedbackViewModel with Hilt's view-model lookup in two halves keyed by the same
 * class. BindsModule, in the ViewModelComponent, maps the key to the view model instance.
 * KeyModule, in the ActivityRetainedComponent, adds the key to the set of classes Hilt may create.
 */
package ng.jiji.app.ui.feedbacks.leave;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeaveFeedbackViewModel_HiltModules {
  /**
   * Cannot be instantiated; it only groups the two modules.
   */
  private LeaveFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeaveFeedbackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LeaveFeedbackViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeaveFeedbackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks the key as present; the class key carries the meaning.
      return true;
    }
  }
}
