package ng.jiji.utils.collections;

import java.util.Objects;

public class Range<Item> {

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
        if (o == null || getClass() != o.getClass()) return false;
        Range<?> range = (Range<?>) o;
        // Throws NullPointerException when this range has a null from or to, even though hashCode
        // accepts nulls.
        return from.equals(range.from) && to.equals(range.to);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to);
    }
}
