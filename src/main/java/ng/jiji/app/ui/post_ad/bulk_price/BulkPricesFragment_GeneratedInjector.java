/*
 * Declares the hook that the injection component implements to fill the injected fields of a
 * BulkPricesFragment.
 */
package ng.jiji.app.ui.post_ad.bulk_price;

public interface BulkPricesFragment_GeneratedInjector {
    void injectBulkPricesFragment(BulkPricesFragment fragment);
}
