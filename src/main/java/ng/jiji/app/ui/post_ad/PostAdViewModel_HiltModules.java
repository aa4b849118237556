package ng.jiji.app.ui.post_ad;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds only nested modules and is never instantiated, which the private constructor enforces.
 */
public final class PostAdViewModel_HiltModules {
    private PostAdViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Adds PostAdViewModel to the ViewModel map under its class key so it can be looked up by
         * class.
         */
        @Binds
        @IntoMap
        @LazyClassKey(PostAdViewModel.class)
        public abstract ViewModel binds(PostAdViewModel viewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Adds a true entry under the same class key, marking PostAdViewModel as available in the
         * key map.
         */
        @Provides
        @IntoMap
        @LazyClassKey(PostAdViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
