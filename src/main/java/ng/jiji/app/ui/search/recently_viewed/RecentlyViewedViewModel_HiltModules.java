/*
 * Registers RecentlyViewedViewModel with Hilt through two modules sharing one class key. KeyModule
 * adds the key to the activity-retained set that marks a view model as injectable, and BindsModule
 * maps that key to the RecentlyViewedViewModel instance inside the view-model component.
 */
package ng.jiji.app.ui.search.recently_viewed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecentlyViewedViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Contributes the class key with a fixed true value; only the key matters.
         */
        @Provides
        @IntoMap
        @LazyClassKey(RecentlyViewedViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private RecentlyViewedViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Must carry the same class key as KeyModule, or the two maps would name different
         * classes.
         */
        @Binds
        @IntoMap
        @LazyClassKey(RecentlyViewedViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(RecentlyViewedViewModel vm);
    }
}
