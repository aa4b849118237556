/*
 * Makes BulkPricesViewModel obtainable through Hilt. BindsModule, installed in the
 * ViewModelComponent, binds the injected instance into the view model map keyed by its class.
 * KeyModule, installed in the ActivityRetainedComponent, records the same class key in the key
 * set.
 */
package ng.jiji.app.ui.post_ad.bulk_price;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BulkPricesViewModel_HiltModules {
    private BulkPricesViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(BulkPricesViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(BulkPricesViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(BulkPricesViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
