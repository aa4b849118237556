/*
 * Builds a mutable HashSet from varargs; duplicates collapse and a null array gives an empty set.
 */
package ng.jiji.utils.collections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Sets {

    @SafeVarargs
    public static <Item> Set<Item> newHashSet(Item... items) {
        Set<Item> list = new HashSet<>();
        if (items != null && items.length > 0) {
            Collections.addAll(list, items);
        }
        return list;
    }

}
