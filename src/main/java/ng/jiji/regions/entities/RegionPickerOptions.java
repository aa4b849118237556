/*
 * Holds bit flags for region picker options; FLAG_PARENT_ALLOWED is bit 0.
 */
package ng.jiji.regions.entities;

public class RegionPickerOptions {
    public static final int FLAG_PARENT_ALLOWED
            = 0b1;
}
