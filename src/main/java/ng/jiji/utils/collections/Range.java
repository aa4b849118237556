/*
 * Pair of final bounds with value equality, usable as a map key.
 */
package ng.jiji.utils.collections;

import java.util.Objects;

public class Range<Item> {

    /**
     * No order between from and to is checked, and either may be null.
     */
    public final Item from;
    public final Item to;

    public Range(Item from, Item to) {
        this.from = from;
        this.to = to;
    }

    public static <Item> Range<Item> of(Item from, Item to) {
        return new Range<>(from, to);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Range.
        if (o == null || getClass() != o.getClass()) return false;
        Range<?> range = (Range<?>) o;
        // Null from or to bounds are compared null-safely, as hashCode also accepts nulls.
        return Objects.equals(from, range.from) && Objects.equals(to, range.to);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to);
    }
}
