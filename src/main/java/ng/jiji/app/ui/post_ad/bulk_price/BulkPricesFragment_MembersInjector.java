/*
 * Injects the GsonProvider into an existing BulkPricesFragment. create wraps the provider, and
 * injectMembers resolves it once per call and hands it to the static setter.
 */
package ng.jiji.app.ui.post_ad.bulk_price;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class BulkPricesFragment_MembersInjector implements MembersInjector<BulkPricesFragment> {
    private final Provider<GsonProvider> gsonProvider;

    public BulkPricesFragment_MembersInjector(Provider<GsonProvider> gsonProvider2) {
        this.gsonProvider = gsonProvider2;
    }

    public static MembersInjector<BulkPricesFragment> create(Provider<GsonProvider> gsonProvider2) {
        return new BulkPricesFragment_MembersInjector(gsonProvider2);
    }

    @Override
    public void injectMembers(BulkPricesFragment instance) {
        injectGsonProvider(instance, this.gsonProvider.get());
    }

    public static void injectGsonProvider(BulkPricesFragment instance, GsonProvider gsonProvider2) {
        // This is a direct field assignment, so gsonProvider must be visible within this package.
        // Calling injectMembers again replaces the earlier value.
        instance.gsonProvider = gsonProvider2;
    }
}
