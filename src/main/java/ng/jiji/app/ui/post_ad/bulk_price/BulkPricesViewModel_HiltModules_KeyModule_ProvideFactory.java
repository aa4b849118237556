/*
 * Wraps BulkPricesViewModel_HiltModules.KeyModule.provide in a Factory so the key-set flag can be
 * requested like any other dependency. create hands out a single instance that the holder class
 * builds lazily on first access.
 */
package ng.jiji.app.ui.post_ad.bulk_price;

import dagger.internal.Factory;

public final class BulkPricesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static BulkPricesViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BulkPricesViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        private static final BulkPricesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulkPricesViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
