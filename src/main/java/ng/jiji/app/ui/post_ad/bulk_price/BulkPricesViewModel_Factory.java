/*
 * Creates BulkPricesViewModel instances whose only dependency is a GsonProvider. get resolves the
 * stored provider and passes the result to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.post_ad.bulk_price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class BulkPricesViewModel_Factory implements Factory<BulkPricesViewModel> {
    private final Provider<GsonProvider> gsonProvider;

    public BulkPricesViewModel_Factory(Provider<GsonProvider> gsonProvider2) {
        this.gsonProvider = gsonProvider2;
    }

    @Override
    public BulkPricesViewModel get() {
        // A new view model is built on every call, and nothing is cached in the factory.
        return newInstance(this.gsonProvider.get());
    }

    public static BulkPricesViewModel_Factory create(Provider<GsonProvider> gsonProvider2) {
        return new BulkPricesViewModel_Factory(gsonProvider2);
    }

    public static BulkPricesViewModel newInstance(GsonProvider gsonProvider2) {
        return new BulkPricesViewModel(gsonProvider2);
    }
}
