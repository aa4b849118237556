/*
 * Callbacks from a price field for period-picker requests, price and price-type changes, and focus
 * changes.
 */
package ng.jiji.app.views.fields.price;

public interface IPriceChosenListener {

    void openPeriodPicker();

    void onPriceChanged(long price, int priceType);

    void onFocusChanged(boolean focused);
}
