package ng.jiji.app.ui.region;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Dagger modules that let Hilt supply RegionViewModel; the key module and the binds module both
 * key on the same class.
 */
public final class RegionViewModel_HiltModules {
    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Marks RegionViewModel as present in the key set; the value is always true and only its
         * key matters.
         */
        @Provides
        @IntoMap
        @LazyClassKey(RegionViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    private RegionViewModel_HiltModules() {

    }

    /**
     * Adds RegionViewModel to the ViewModel map under the same lazy class key as the key module.
     */
    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(RegionViewModel.class)
        public abstract ViewModel binds(RegionViewModel viewModel);
    }
}
