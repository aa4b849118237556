/*
 * Gets first and last visible item positions when they change.
 */
package ng.jiji.app.views.recyclerview;

import ng.jiji.utils.collections.Range;

public interface IVisibleRangeChangedListener {
    void onCompletelyVisibleItemsChanged(Range<Integer> range, boolean willHandleMore);
}
