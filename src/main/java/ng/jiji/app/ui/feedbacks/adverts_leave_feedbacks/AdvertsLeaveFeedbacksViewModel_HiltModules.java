/*
 * Registers AdvertsLeaveFeedbacksViewModel with Hilt's view-model lookup in two halves that share
 * one class key. BindsModule, in the ViewModelComponent, maps the key to the instance. KeyModule,
 * in the ActivityRetainedComponent, adds the key to the set of creatable classes; a class key in
 * one half without the other would leave them out of step.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertsLeaveFeedbacksViewModel_HiltModules {
  /**
   * Cannot be instantiated; it only groups the two modules.
   */
  private AdvertsLeaveFeedbacksViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertsLeaveFeedbacksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertsLeaveFeedbacksViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdvertsLeaveFeedbacksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters; true marks it as present.
      return true;
    }
  }
}
