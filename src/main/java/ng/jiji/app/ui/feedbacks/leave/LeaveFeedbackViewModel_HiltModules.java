package ng.jiji.app.ui.feedbacks.leave;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeaveFeedbackViewModel_HiltModules {
  private LeaveFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers LeaveFeedbackViewModel into the ViewModel map under a lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LeaveFeedbackViewModel.class)
    public abstract ViewModel binds(LeaveFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LeaveFeedbackViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
