/*
 * Registers RegionViewModel for Hilt's view-model lookup through two modules keyed by the same
 * class: KeyModule marks the class as injectable in the activity-retained component, and
 * BindsModule supplies the instance in the view-model component.
 */
package ng.jiji.app.ui.region;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegionViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Only the key carries meaning here; the value is always true.
         */
        @Provides
        @IntoMap
        @LazyClassKey(RegionViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private RegionViewModel_HiltModules() {

    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Uses the same class key as KeyModule, so both maps refer to one view model.
         */
        @Binds
        @IntoMap
        @LazyClassKey(RegionViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(RegionViewModel viewModel);
    }
}
