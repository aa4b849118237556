package ng.jiji.app.pages.settings.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackSettingsViewModel_HiltModules {
  private FeedbackSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks FeedbackSettingsViewModel as present in the key map. The boolean carries no other
     * meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeedbackSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts FeedbackSettingsViewModel into the ViewModel map under the same class key used by the
     * key module.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeedbackSettingsViewModel.class)
    public abstract ViewModel binds(FeedbackSettingsViewModel vm);
  }
}
