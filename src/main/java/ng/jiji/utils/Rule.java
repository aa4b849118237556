/*
 * Yes-or-no test on one item; Lists.removeIf removes the items it accepts.
 */
package ng.jiji.utils;

public interface Rule<Item> {

    boolean test(Item item);

}
