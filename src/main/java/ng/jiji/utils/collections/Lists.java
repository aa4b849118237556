/*
 * Small helpers that build a mutable ArrayList from varargs and remove the elements matching a
 * Rule.
 */
package ng.jiji.utils.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ng.jiji.utils.Rule;

public final class Lists {

    @SafeVarargs
    public static <Item> List<Item> newArrayList(Item... items) {
        // A null array yields an empty list with room for five.
        List<Item> list = new ArrayList<>(items == null ? 5 : items.length);
        if (items != null && items.length > 0) {
            Collections.addAll(list, items);
        }
        return list;
    }

    public static <Item> void removeIf(Collection<Item> list, Rule<Item> condition) {
        // Removing through the iterator avoids a ConcurrentModificationException; the collection's
        // iterator must support remove.
        final Iterator<Item> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (condition.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

}
