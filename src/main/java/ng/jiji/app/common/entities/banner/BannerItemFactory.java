/*
 * Inserts banner entries into a mixed list among items of a given class, following the pool's
 * placement method.
 */
package ng.jiji.app.common.entities.banner;

import java.util.List;

import ng.jiji.app.monetize.BaseAdPool;

public class BannerItemFactory {

    private final Class<?> itemClass;

    public BannerItemFactory(Class<?> itemClass) {
        this.itemClass = itemClass;
    }

    public final void mixInBanners(BaseAdPool adPool, List<? super BannerItem> list, int startPosition) {
        if (list == null || list.isEmpty()) return;

        // Only PERIODIC placement inserts anything. Other methods leave the list unchanged.
        switch (adPool.getPlacementMethod()) {
            case PERIODIC:

                int period = adPool.getPeriod();
                // The counter starts at minus the offset and counts only matching items, and
                // period must be nonzero. For example, with start 1 and period 3 the counter
                // begins at -1, so banners go before the 2nd, 5th, 8th matching item.
                int start = -adPool.getStart();

                for (int i = startPosition; i < list.size(); i++) {
                    if (itemClass.isInstance(list.get(i))) {
                        if (start >= 0 && start % period == 0) {
                            list.add(i, new BannerItem(adPool.getSlotId()));
                            // Skips past the item that was pushed right by the insert, so it is
                            // counted once.
                            i++;
                        }
                        start++;
                    }
                }

                // When the counter lands on a slot after the last matching item, the banner is
                // appended at the end.
                if (start >= 0 && start % period == 0)
                    list.add(new BannerItem(adPool.getSlotId()));

                break;
        }

    }

}
