/*
 * Creates banner items from JSON and tells which items shift banner offsets.
 */
package ng.jiji.app.monetize;

public interface IBannerItemFactory<Item> {
    Item newBannerItem(int viewType, String jsonData);
    boolean isItemAffectsBannerOffset(Object item);
}
