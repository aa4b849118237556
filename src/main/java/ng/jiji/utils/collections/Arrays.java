package ng.jiji.utils.collections;

public final class Arrays {

    /**
     * Parses each trimmed item; empty items are skipped, so {"3", " 7", ""} gives {3, 7}. A
     * malformed item throws NumberFormatException.
     */
    public static int[] parseInts(String[] items) {
        int[] result = new int[items.length];
        int count = 0;
        for (String item : items) {
            String s = item == null ? "" : item.trim();
            if (!s.isEmpty()) {
                result[count++] = Integer.parseInt(s);
            }
        }
        return java.util.Arrays.copyOf(result, count);
    }
}
