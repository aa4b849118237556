/*
 * Contract for computing, asynchronously, how many ads match a set of selected values.
 */
package ng.jiji.app.views.dialogs.multiselect;

import java.util.Set;

import ng.jiji.utils.interfaces.IBaseRequestCallback;

public interface IMultiSelectCountProvider<Item> {
    /**
     * Receives the current selection and reports the count, or a failure, through the callback;
     * the multi-select dialog turns a successful result into its button label.
     */
    void calculateAdsCountForSelectedValues(Set<Item> items, IBaseRequestCallback<Integer> callback);
}
