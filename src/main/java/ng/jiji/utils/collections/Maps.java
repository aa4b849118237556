/*
 * Builds a one-entry HashMap and orders a string-keyed map's values by the number in each key.
 */
package ng.jiji.utils.collections;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Maps {

    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>(1);
        map.put(key, value);
        return map;
    }

    /**
     * Returns the values ordered by the number found in each key; keys without a number go last
     */
    public static <T> List<T> getNaturalOrderedValues(Map<String, T> originalMap) {
        return Stream.of(originalMap.entrySet())
                .map(e -> {
                    // All digits in the key are joined, so "item10b2" becomes "102"; {"item10": a,
                    // "item2": b, "x": c} yields b, a, c.
                    String integer = e.getKey().replaceAll("[^0-9]", "");
                    if (!integer.isEmpty()) {
                        try {
                            // Digits too many for an int, such as "99999999999", make parseInt
                            // throw, and that entry sorts with the number-less ones.
                            return new Pair<>(Integer.parseInt(integer), e.getValue());
                        } catch (Exception e1) {
                            return new Pair<>(Integer.MAX_VALUE, e.getValue());
                        }
                    } else {
                        return new Pair<>(Integer.MAX_VALUE, e.getValue());
                    }
                })
                .sorted((a, b) -> Integer.compare(a.first, b.first))
                .map(v -> v.second)
                .toList();
    }

}
