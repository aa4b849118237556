package ng.jiji.app.ui.post_ad.bulk_price;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds only nested modules for BulkPricesViewModel and is never instantiated.
 */
public final class BulkPricesViewModel_HiltModules {
    private BulkPricesViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Adds BulkPricesViewModel to the ViewModel map under its class key for lookup by class.
         */
        @Binds
        @IntoMap
        @LazyClassKey(BulkPricesViewModel.class)
        public abstract ViewModel binds(BulkPricesViewModel viewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Adds a constant true entry under the same key so BulkPricesViewModel is listed in the
         * key map.
         */
        @Provides
        @IntoMap
        @LazyClassKey(BulkPricesViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
